package com.raizlabs.android.dbflow.config;

/**
 * Registers the app's two databases and their tables with FlowManager.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        // Each definition registers its tables with this holder as it is built.
        addDatabaseDefinition(new AdsWareAdsWare_Database(this));
        addDatabaseDefinition(new NikDataBaseNikDataBase_Database(this));
    }
}
