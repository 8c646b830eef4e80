// Stands in for DBFlow 4's FastStoreModelTransaction (not served): saves a list of models through
// their table adapter; DatabaseDefinition.executeTransaction runs it as one SQLite transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FastStoreModelTransaction<T> {
    private final ModelAdapter<T> modelAdapter;
    private final List<T> models;

    private FastStoreModelTransaction(ModelAdapter<T> modelAdapter, List<T> models) {
        this.modelAdapter = modelAdapter;
        this.models = models;
    }

    public static <T> Builder<T> saveBuilder(ModelAdapter<T> modelAdapter) {
        return new Builder<>(modelAdapter);
    }

    /**
     * Saves the models one by one through save(); DBFlow's version takes a database wrapper and
     * saves the list through the adapter's saveAll.
     */
    public void execute() {
        for (T model : models) {
            modelAdapter.save(model);
        }
    }

    public static class Builder<T> {
        private final ModelAdapter<T> modelAdapter;
        private final List<T> models = new ArrayList<>();

        Builder(ModelAdapter<T> modelAdapter) {
            this.modelAdapter = modelAdapter;
        }

        public Builder<T> addAll(Collection<? extends T> models) {
            this.models.addAll(models);
            return this;
        }

        public FastStoreModelTransaction<T> build() {
            return new FastStoreModelTransaction<>(modelAdapter, models);
        }
    }
}
