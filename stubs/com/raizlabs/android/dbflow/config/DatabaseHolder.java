// Stands in for DBFlow 4's DatabaseHolder (not served): finds a database by its class and a
// table adapter by its model class.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public class DatabaseHolder {
    private final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    protected void addDatabaseDefinition(DatabaseDefinition databaseDefinition) {
        databases.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }

    void putModelAdapter(ModelAdapter<?> modelAdapter) {
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    void closeDatabases() {
        for (DatabaseDefinition databaseDefinition : databases.values()) {
            databaseDefinition.close();
        }
    }

    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databases.get(databaseClass);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        // An unregistered model class gives null here, where DBFlow's FlowManager.getModelAdapter
        // throws.
        return (ModelAdapter<T>) modelAdapters.get(modelClass);
    }
}
