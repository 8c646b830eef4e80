// Stands in for DBFlow 4's Property (not served): a column of a generated _Table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> {
    private final String name;

    public Property(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Operator eq(T value) {
        return new Operator(name, value);
    }
}
