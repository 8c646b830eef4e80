package sollebex.nikunj.nikads.view.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The table of ReedeemModel (its columns are the model's fields).
 */
public final class ReedeemModel_Table extends ModelAdapter<ReedeemModel> {
    /**
     * Lets queries select rows by block, for example block 0 for the active ad-free period; the
     * string must match the field name.
     */
    public static final Property<Integer> block = new Property<>("block");

    public ReedeemModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, ReedeemModel.class);
    }
}
