// Stands in for DBFlow 4's FlowManager (not served): keeps the application context and the
// generated holder of the databases and their table adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    private static Context context;
    private static DatabaseHolder databaseHolder;

    /**
     * Called from the Application: a new holder is made, its databases open when first used; the
     * databases of a holder made before are closed.
     */
    public static void init(Context context) {
        if (databaseHolder != null) {
            databaseHolder.closeDatabases();
        }
        FlowManager.context = context.getApplicationContext();
        databaseHolder = new GeneratedDatabaseHolder();
    }

    public static Context getContext() {
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databaseHolder.getDatabase(databaseClass);
    }

    /**
     * An unregistered model class gives null here, where DBFlow throws InvalidDBConfiguration.
     */
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return databaseHolder.getModelAdapter(modelClass);
    }
}
