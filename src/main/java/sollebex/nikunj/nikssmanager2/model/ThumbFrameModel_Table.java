package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The table of ThumbFrameModel (its columns are the model's fields).
 */
public final class ThumbFrameModel_Table extends ModelAdapter<ThumbFrameModel> {
    public ThumbFrameModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, ThumbFrameModel.class);
    }
}
