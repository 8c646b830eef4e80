package sollebex.nikunj.nikads.view.model;

/**
 * Turns of the dice or the magic spin: the daily ones left, the extra ones earned, and the day
 * ("MM/dd/yyyy") the daily ones were last given.
 */
public class DiceModel {
    private long daily_remaining;
    private long extra;
    private String last_date;

    /**
     * There are no setters, so a change means building a new DiceModel.
     */
    public DiceModel(long daily_remaining, long extra, String last_date) {
        this.daily_remaining = daily_remaining;
        this.extra = extra;
        this.last_date = last_date;
    }

    public long getDaily_remaining() {
        return daily_remaining;
    }

    public long getExtra() {
        return extra;
    }

    public String getLast_date() {
        return last_date;
    }
}
