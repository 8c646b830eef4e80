package sollebex.nikunj.nikssmanager2.model;

import java.util.List;

/**
 * A category of the bucket's sticker index: its name, lock and file names.
 */
public class StickerResponce {
    private String name;
    /**
     * Non-zero marks the category as locked.
     */
    private int lock;
    /**
     * Field names must match the index's JSON keys.
     */
    private List<String> stickers;

    public String getName() {
        return name;
    }

    public int getLock() {
        return lock;
    }

    public List<String> getStickers() {
        return stickers;
    }
}
