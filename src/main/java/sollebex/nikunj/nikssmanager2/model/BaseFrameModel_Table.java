/*
 * DBFlow adapter for the BaseFrameModel table, built on the database's definition.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The table of BaseFrameModel (its columns are the model's fields).
 */
public final class BaseFrameModel_Table extends ModelAdapter<BaseFrameModel> {
    /**
     * The category column, named after the model's cat_name field, so queries can select the
     * frames of one category.
     */
    public static final Property<String> cat_name = new Property<>("cat_name");

    public BaseFrameModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, BaseFrameModel.class);
    }
}
