package com.raizlabs.android.dbflow.config;

import com.evrivex.biodynamics.NoteDBflow.MigrationData;
import com.evrivex.biodynamics.NoteDBflow.NoteDBflowDataBase;
import com.evrivex.biodynamics.NoteDBflow.NoteData;
import com.evrivex.biodynamics.NoteDBflow.NoteData_Table;

/**
 * This is generated code. Please do not modify
 */
public final class NoteDBflowDataBaseNoteDBflowDataBase_Database extends DatabaseDefinition {

  /**
   * Creates an instance of the {@link DatabaseDefinition}, which gets managed by
   * {@link FlowManager}.
   *
   * @param holder        The {@link DatabaseHolder} that managers each {@link DatabaseDefinition}
   */
  public NoteDBflowDataBaseNoteDBflowDataBase_Database(DatabaseHolder holder) {
    addModelAdapter(new NoteData_Table(this), holder);
    // The migration is keyed to version 9, matching getDatabaseVersion. It runs when an existing
    // NoteData database below version 9 is upgraded.
    addMigration(9, new MigrationData(NoteData.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return NoteDBflowDataBase.class;
  }

  @Override
  public final int getDatabaseVersion() {
    // Keep this in step with the migration version registered in the constructor.
    return 9;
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
    // The on-device name of the note database. Changing it makes the app use a new, empty
    // database.
    return "NoteData";
  }
}
