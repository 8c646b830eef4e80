package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A template of the bucket's template index (read from its JSON by field name), a row of
 * NikDataBase; key is the path of its zip in the bucket, thumb that of its preview.
 */
public class BaseTemplateModel extends BaseModel {
    /**
     * Field names must match the template index's JSON keys, because Gson fills them by name.
     */
    private int id;
    private String name;
    private String thumb;
    private String key;
    /**
     * Non-zero marks the template as locked.
     */
    private int lock;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public int getLock() {
        return lock;
    }
}
