// Stands in for DBFlow 4's DatabaseDefinition (not served): one SQLite database file
// ("<name>.db") over android.database.sqlite, holding a table for each model adapter added to it.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseDefinition {
    private final List<ModelAdapter<?>> modelAdapters = new ArrayList<>();
    private SQLiteOpenHelper openHelper;

    protected void addModelAdapter(ModelAdapter<?> modelAdapter, DatabaseHolder holder) {
        holder.putModelAdapter(modelAdapter);
        modelAdapters.add(modelAdapter);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean backupEnabled();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract boolean isForeignKeysSupported();

    public synchronized SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            // The helper never reads backupEnabled or areConsistencyChecksEnabled, which DBFlow
            // uses for a backup database and integrity checks.
            openHelper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onConfigure(SQLiteDatabase db) {
                    db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (ModelAdapter<?> modelAdapter : modelAdapters) {
                        db.execSQL(modelAdapter.getCreationQuery());
                    }
                }

                // An upgrade only creates missing tables; unlike DBFlow, no migrations run, so
                // existing tables keep their old columns.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    onCreate(db);
                }
            };
        }
        return openHelper.getWritableDatabase();
    }

    synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    /**
     * Runs the transaction's saves inside one SQLite transaction: all of them are written or none.
     */
    public void executeTransaction(FastStoreModelTransaction<?> transaction) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            transaction.execute();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
