package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A lens of the bucket's lense index (read from its JSON by field name), a row of NikDataBase;
 * key is its path in the bucket.
 */
public class BaseLenseResponse extends BaseModel {
    /**
     * Field names must match the index's JSON keys, because Gson fills them by name.
     */
    private int id;
    private String name;
    private String cat;
    private String key;
    /**
     * Non-zero marks the lens as locked.
     */
    private int lock;

    public String getCat() {
        return cat;
    }

    public String getKey() {
        return key;
    }

    public int getLock() {
        return lock;
    }
}
