package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The table of ThumbStickerModel (its columns are the model's fields).
 */
public final class ThumbStickerModel_Table extends ModelAdapter<ThumbStickerModel> {
    public ThumbStickerModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, ThumbStickerModel.class);
    }
}
