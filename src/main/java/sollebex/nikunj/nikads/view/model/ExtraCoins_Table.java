/*
 * Supplies DBFlow's adapter for ExtraCoins and the typed column handles used when querying it.
 */
package sollebex.nikunj.nikads.view.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The table of ExtraCoins (its columns are the model's fields).
 */
public final class ExtraCoins_Table extends ModelAdapter<ExtraCoins> {
    /**
     * These handles feed where-clauses, so each string must equal the ExtraCoins field name;
     * otherwise the query names a column that does not exist.
     */
    public static final Property<String> packagename = new Property<>("packagename");
    public static final Property<Integer> type = new Property<>("type");

    public ExtraCoins_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, ExtraCoins.class);
    }
}
