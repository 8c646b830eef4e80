package sollebex.nikunj.nikads.view.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The table of AdsResponce (its columns are the model's fields).
 */
public final class AdsResponce_Table extends ModelAdapter<AdsResponce> {
    public AdsResponce_Table(DatabaseDefinition databaseDefinition) {
        // Binds the table to AdsResponce, with the model's fields as its columns.
        super(databaseDefinition, AdsResponce.class);
    }
}
