// Stands in for DBFlow 4's Select (not served): SELECT * of a model's table.
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, false);
    }
}
