/*
 * Defines the DBFlow database NikDataBase, schema version 1, and registers an adapter for each of
 * its nine model tables; GeneratedDatabaseHolder creates it so FlowManager can open the database
 * and map each model class to it.
 */
package com.raizlabs.android.dbflow.config;

import sollebex.nikunj.nikssmanager2.db.NikDataBase;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse_Table;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbFrameModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel_Table;

/**
 * The database "NikDataBase" and its tables.
 */
public final class NikDataBaseNikDataBase_Database extends DatabaseDefinition {
    public NikDataBaseNikDataBase_Database(DatabaseHolder holder) {
        // Each adapter is also entered in holder, which is how a query on a model class such as
        // BaseFrameModel finds this database.
        addModelAdapter(new BaseStickerModel_Table(this), holder);
        addModelAdapter(new BaseBGModel_Table(this), holder);
        addModelAdapter(new BaseFrameModel_Table(this), holder);
        addModelAdapter(new ThumbStickerModel_Table(this), holder);
        addModelAdapter(new ThumbBGModel_Table(this), holder);
        addModelAdapter(new ThumbFrameModel_Table(this), holder);
        addModelAdapter(new DownloadedLenseResponse_Table(this), holder);
        addModelAdapter(new BaseLenseResponse_Table(this), holder);
        addModelAdapter(new BaseTemplateModel_Table(this), holder);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return NikDataBase.class;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        // With false, DBFlow runs no integrity check when the database is opened.
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        return false;
    }

    @Override
    public final String getDatabaseName() {
        return "NikDataBase";
    }

    @Override
    public final int getDatabaseVersion() {
        // DBFlow compares this with the version stored on the device and runs migrations when it
        // is higher, so a changed table needs a higher number.
        return 1;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        return false;
    }
}
