package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A sticker file kept in external files, a row of NikDataBase; cat_name is its category.
 */
public class BaseStickerModel extends BaseModel {
    private int id;
    private String name;
    private String cat_name;
    private int type;
    private String store_path;

    /**
     * No-argument constructor, used when rows are loaded.
     */
    public BaseStickerModel() {
    }

    public BaseStickerModel(String name, String cat_name, int type, String store_path) {
        this.name = name;
        this.cat_name = cat_name;
        this.type = type;
        // store_path is where the file sits in external files.
        this.store_path = store_path;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getStore_path() {
        return store_path;
    }
}
