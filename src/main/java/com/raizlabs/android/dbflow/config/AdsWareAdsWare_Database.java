/*
 * Registers the DBFlow table adapters for the AdsResponce, ExtraCoins and ReedeemModel models with
 * the shared holder, and describes the database tied to the AdsWare class. That database is named
 * "Adsware", is at version 1, and has consistency checks, backups and foreign-key support all
 * turned off.
 */
package com.raizlabs.android.dbflow.config;

import sollebex.nikunj.nikads.view.model.AdsResponce_Table;
import sollebex.nikunj.nikads.view.model.AdsWare;
import sollebex.nikunj.nikads.view.model.ExtraCoins_Table;
import sollebex.nikunj.nikads.view.model.ReedeemModel_Table;

/**
 * This is generated code. Please do not modify and instead use the annotations
 * mentioned in {@link Database}.
 */
public final class AdsWareAdsWare_Database extends DatabaseDefinition {
  public AdsWareAdsWare_Database(DatabaseHolder holder) {
    // Each adapter gets this definition, so its table belongs to the "Adsware" database.
    addModelAdapter(new AdsResponce_Table(this), holder);
    addModelAdapter(new ExtraCoins_Table(this), holder);
    addModelAdapter(new ReedeemModel_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AdsWare.class;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "Adsware";
  }

  @Override
  public final int getDatabaseVersion() {
    // DBFlow compares this number with the stored database's version, so changing a table's schema
    // means raising it.
    return 1;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }
}
