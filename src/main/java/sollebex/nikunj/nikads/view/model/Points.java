/*
 * Holds read-only prices for six ad-free lengths: 1, 2, 3, 7, 15 and 30 days. With no constructor
 * arguments or setters, values come only from field-by-field reading, and a missing field stays 0.
 */
package sollebex.nikunj.nikads.view.model;

/**
 * The points each ad-free period costs, read from ads_constant/redeem by field name.
 */
public class Points {
    private long reedeem_1day;
    private long reedeem_2day;
    private long reedeem_3day;
    private long reedeem_7day;
    private long reedeem_15day;
    private long reedeem_30day;

    public long getReedeem_1day() {
        return reedeem_1day;
    }

    public long getReedeem_2day() {
        return reedeem_2day;
    }

    public long getReedeem_3day() {
        return reedeem_3day;
    }

    public long getReedeem_7day() {
        return reedeem_7day;
    }

    public long getReedeem_15day() {
        return reedeem_15day;
    }

    public long getReedeem_30day() {
        return reedeem_30day;
    }
}
