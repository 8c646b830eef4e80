/*
 * An immutable holder: the constructor sets all seven fields and only getters follow, so any
 * change to the streak means building a new object.
 */
package sollebex.nikunj.nikads.view.model;

/**
 * The five-day check-in streak under daily_ckeck_in: its dates ("MM/dd/yyyy") and 1 for each day
 * already claimed.
 */
public class DailyCheckIn {
    private String current_date;
    private String start_date;
    /**
     * The streak length is fixed by these five fields, so a longer streak needs a new field,
     * constructor argument and getter.
     */
    private int day_1;
    private int day_2;
    private int day_3;
    private int day_4;
    private int day_5;

    /**
     * The arguments are the current date, the start date, then days 1 to 5; a streak begun today
     * with its first day claimed is (today, today, 1, 0, 0, 0, 0).
     */
    public DailyCheckIn(String current_date, String start_date, int day_1, int day_2, int day_3, int day_4, int day_5) {
        this.current_date = current_date;
        this.start_date = start_date;
        this.day_1 = day_1;
        this.day_2 = day_2;
        this.day_3 = day_3;
        this.day_4 = day_4;
        this.day_5 = day_5;
    }

    public String getCurrent_date() {
        return current_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public int getDay_1() {
        return day_1;
    }

    public int getDay_2() {
        return day_2;
    }

    public int getDay_3() {
        return day_3;
    }

    public int getDay_4() {
        return day_4;
    }

    public int getDay_5() {
        return day_5;
    }
}
