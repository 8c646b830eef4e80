package sollebex.nikunj.nikads.view.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Coins promised for installing a promoted app, a row of AdsWare until PackageReceiver credits
 * them; type says what they are credited to.
 */
public class ExtraCoins extends BaseModel {
    private int id;
    private String name;
    private String packagename;
    private int extra_coin;
    private int type;

    /**
     * The no-argument constructor lets the database layer build rows.
     */
    public ExtraCoins() {
    }

    /**
     * extra_coin is the amount credited; type picks what it goes to.
     */
    public ExtraCoins(String name, String packagename, int extra_coin, int type) {
        this.name = name;
        this.packagename = packagename;
        this.extra_coin = extra_coin;
        this.type = type;
    }

    public String getPackagename() {
        return packagename;
    }

    public int getExtra_coin() {
        return extra_coin;
    }

    public int getType() {
        return type;
    }
}
