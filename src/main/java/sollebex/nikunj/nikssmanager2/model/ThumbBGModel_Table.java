package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The table of ThumbBGModel (its columns are the model's fields).
 */
public final class ThumbBGModel_Table extends ModelAdapter<ThumbBGModel> {
    public ThumbBGModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, ThumbBGModel.class);
    }
}
