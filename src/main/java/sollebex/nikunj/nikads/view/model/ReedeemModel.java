package sollebex.nikunj.nikads.view.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * An ad-free period bought with points, a row of AdsWare; block 0 is the active one, 1 one
 * replaced by a later purchase. Dates are "dd/MM/yyyy HH:mm".
 */
public class ReedeemModel extends BaseModel {
    private int id;
    private long points;
    /**
     * Dates are "dd/MM/yyyy HH:mm", unlike the "MM/dd/yyyy" of the daily models.
     */
    private String startdate;
    private String type;
    private String enddate;
    private int block;

    /**
     * The no-argument constructor lets the database layer build rows.
     */
    public ReedeemModel() {
    }

    public ReedeemModel(long points, String startdate, String type, String enddate, int block) {
        this.points = points;
        this.startdate = startdate;
        this.type = type;
        this.enddate = enddate;
        this.block = block;
    }

    public long getPoints() {
        return points;
    }

    public String getType() {
        return type;
    }

    public String getEnddate() {
        return enddate;
    }

    /**
     * Set to 1 to retire this period once a later purchase replaces it.
     */
    public void setBlock(int block) {
        this.block = block;
    }
}
