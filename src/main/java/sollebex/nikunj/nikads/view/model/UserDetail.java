/*
 * Plain profile holder with all four fields set at construction. Afterwards only email and name
 * can be changed, and email is the only field with a getter.
 */
package sollebex.nikunj.nikads.view.model;

/**
 * The signed-in user's profile under profile/<uid>/detail.
 */
public class UserDetail {
    private String email;
    private String name;
    private String phone;
    private String photo;

    public UserDetail(String email, String name, String phone, String photo) {
        this.email = email;
        this.name = name;
        this.phone = phone;
        this.photo = photo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }
}
