// Stands in for DBFlow 4's From/Where (not served): a select or delete on one model's table, with
// an optional "column = ?" condition (its value bound as a parameter) and GROUP BY column.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

public class From<T> {
    private final ModelAdapter<T> modelAdapter;
    private final boolean delete;
    private String selection;
    private String[] selectionArgs;
    private String groupBy;

    From(Class<T> table, boolean delete) {
        this.modelAdapter = FlowManager.getModelAdapter(table);
        this.delete = delete;
    }

    public From<T> where(Operator operator) {
        // A second call replaces this condition, where DBFlow joins its conditions with AND.
        selection = "`" + operator.getColumnName() + "` = ?";
        selectionArgs = new String[]{String.valueOf(operator.getValue())};
        return this;
    }

    public From<T> groupBy(Property<?> property) {
        groupBy = "`" + property.getName() + "`";
        return this;
    }

    public List<T> queryList() {
        return modelAdapter.query(selection, selectionArgs, groupBy, null);
    }

    public T querySingle() {
        List<T> models = modelAdapter.query(selection, selectionArgs, groupBy, "1");
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * Runs the delete.
     */
    public void execute() {
        if (delete) {
            modelAdapter.delete(selection, selectionArgs);
        }
    }

    public AsyncQuery async() {
        return new AsyncQuery(this);
    }
}
