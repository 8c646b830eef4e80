/*
 * Holds one promoted app as read from the backend and stored by DBFlow through BaseModel. Every
 * field is read-only except the package name, which can be set after loading.
 */
package sollebex.nikunj.nikads.view.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A promoted app of appMarketing/applist (read by field name), kept as a row of AdsWare.
 */
public class AdsResponce extends BaseModel {
    private int id;
    private String name;
    private String icon;
    private String cat;
    private String required;
    private String json;
    /**
     * This is the store package id; AdsAdapter and Base_nikss_native pass it to Util.openStore.
     */
    private String packagename;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCat() {
        return cat;
    }

    public String getRequired() {
        return required;
    }

    public String getJson() {
        return json;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }
}
