package com.raizlabs.android.dbflow.config;

import com.evrivex.biodynamics.DBflow.DBflowConfig;
import com.evrivex.biodynamics.bean.DataModel_Table;

/**
 * This is generated code. Please do not modify
 */
public final class DBflowConfigDBflowConfig_Database extends DatabaseDefinition {

  
  /**
   * Creates an instance of the {@link DatabaseDefinition}, which gets managed by
   * {@link FlowManager}.
   *
   * @param holder        The {@link DatabaseHolder} that managers each {@link DatabaseDefinition}
   */
  public DBflowConfigDBflowConfig_Database(DatabaseHolder holder) {
    
      // Registers the DataModel table with this database and with the shared holder.
      this.addModelAdapter(new DataModel_Table(this), holder);
    
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DBflowConfig.class;
  }

  @Override
  public final int getDatabaseVersion() {
    // DBFlow compares this version with the stored one to decide whether an upgrade runs.
    return 2;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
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
    // The on-device database is opened by this name. Changing it makes the app use a separate
    // database.
    return "SWDLF2018DBFLOW";
  }
}
