package sollebex.nikunj.nikssmanager2.model;

import java.util.List;

/**
 * A category of the bucket's frame index: its name, lock and file names.
 */
public class FrameResponse {
    private String name;
    /**
     * Non-zero marks the category as locked.
     */
    private int lock;
    /**
     * Field names must match the index's JSON keys.
     */
    private List<String> frame;

    public String getName() {
        return name;
    }

    public int getLock() {
        return lock;
    }

    public List<String> getFrame() {
        return frame;
    }
}
