// Stands in for DBFlow 4's Operator (not served): "column = value" of a where clause.
package com.raizlabs.android.dbflow.sql.language;

public class Operator {
    private final String columnName;
    private final Object value;

    public Operator(String columnName, Object value) {
        this.columnName = columnName;
        this.value = value;
    }

    public String getColumnName() {
        return columnName;
    }

    public Object getValue() {
        return value;
    }
}
