package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The table of BaseTemplateModel (its columns are the model's fields).
 */
public final class BaseTemplateModel_Table extends ModelAdapter<BaseTemplateModel> {
    public BaseTemplateModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, BaseTemplateModel.class);
    }
}
