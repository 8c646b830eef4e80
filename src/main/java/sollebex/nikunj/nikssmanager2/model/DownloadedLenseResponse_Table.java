/*
 * DBFlow adapter for the DownloadedLenseResponse table, built on the database's definition.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The table of DownloadedLenseResponse (its columns are the model's fields).
 */
public final class DownloadedLenseResponse_Table extends ModelAdapter<DownloadedLenseResponse> {
    /**
     * The cat column, through which queries can select the downloaded lenses of one category.
     */
    public static final Property<String> cat = new Property<>("cat");

    public DownloadedLenseResponse_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, DownloadedLenseResponse.class);
    }
}
