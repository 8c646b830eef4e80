package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The table of BaseLenseResponse (its columns are the model's fields).
 */
public final class BaseLenseResponse_Table extends ModelAdapter<BaseLenseResponse> {
    public BaseLenseResponse_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, BaseLenseResponse.class);
    }
}
