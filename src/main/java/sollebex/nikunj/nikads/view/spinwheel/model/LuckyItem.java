package sollebex.nikunj.nikads.view.spinwheel.model;

/**
 * One slice of the lucky wheel: its label and its fill colour.
 */
public class LuckyItem {
    public String text;
    /**
     * The slice's fill, as an Android colour int.
     */
    public int color;
}
