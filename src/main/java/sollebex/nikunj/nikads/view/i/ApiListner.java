package sollebex.nikunj.nikads.view.i;

/**
 * Outcome of a database call of the library (AdsManager.addUser).
 */
public interface ApiListner {
    /**
     * The call completed.
     */
    void onSuccess();

    /**
     * The call failed; no detail is passed.
     */
    void onFailure();
}
