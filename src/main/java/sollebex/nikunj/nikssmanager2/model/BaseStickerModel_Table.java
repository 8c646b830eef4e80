/*
 * DBFlow adapter for the BaseStickerModel table, built on the database's definition.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The table of BaseStickerModel (its columns are the model's fields).
 */
public final class BaseStickerModel_Table extends ModelAdapter<BaseStickerModel> {
    /**
     * The category column, named after the model's cat_name field, so queries can select the
     * stickers of one category.
     */
    public static final Property<String> cat_name = new Property<>("cat_name");

    public BaseStickerModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, BaseStickerModel.class);
    }
}
