package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A sticker file that the bucket's index offers, a row of NikDataBase; key is its path in the
 * bucket.
 */
public class ThumbStickerModel extends BaseModel {
    private int id;
    private String name;
    private String cat;
    private String key;
    private int lock;

    /**
     * No-argument constructor, used when rows are loaded.
     */
    public ThumbStickerModel() {
    }

    public ThumbStickerModel(String name, String cat, String key, int lock) {
        this.name = name;
        this.cat = cat;
        this.key = key;
        // key is the bucket path that the download URL is presigned for. A non-zero lock marks the
        // file as locked.
        this.lock = lock;
    }

    public String getKey() {
        return key;
    }

    public String getCat() {
        return cat;
    }

    public int getLock() {
        return lock;
    }
}
