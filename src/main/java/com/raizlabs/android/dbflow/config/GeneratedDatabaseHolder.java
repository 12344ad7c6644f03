package com.raizlabs.android.dbflow.config;

/**
 * Registers the app's databases; FlowManager.init finds this class by its name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    // Each database registers its tables, and itself, with this holder.
    new DBflowConfigDBflowConfig_Database(this);
    new NoteDBflowDataBaseNoteDBflowDataBase_Database(this);
    new DelNoteDBflowDataBaseDelNoteDBflowDataBase_Database(this);
  }
}
