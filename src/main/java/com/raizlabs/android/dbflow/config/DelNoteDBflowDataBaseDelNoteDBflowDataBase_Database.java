package com.raizlabs.android.dbflow.config;

import com.evrivex.biodynamics.NoteDBflow.DelMigrationData;
import com.evrivex.biodynamics.NoteDBflow.DelNoteDBflowDataBase;
import com.evrivex.biodynamics.NoteDBflow.DelNoteData_Table;
import com.evrivex.biodynamics.NoteDBflow.NoteData;

/**
 * This is generated code. Please do not modify
 */
public final class DelNoteDBflowDataBaseDelNoteDBflowDataBase_Database extends DatabaseDefinition {

  /**
   * Creates an instance of the {@link DatabaseDefinition}, which gets managed by
   * {@link FlowManager}.
   *
   * @param holder        The {@link DatabaseHolder} that managers each {@link DatabaseDefinition}
   */
  public DelNoteDBflowDataBaseDelNoteDBflowDataBase_Database(DatabaseHolder holder) {
    addModelAdapter(new DelNoteData_Table(this), holder);
    // The migration is keyed to version 10, the same value getDatabaseVersion returns. It runs
    // when an older DelNoteData database is upgraded.
    addMigration(10, new DelMigrationData(NoteData.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DelNoteDBflowDataBase.class;
  }

  @Override
  public final int getDatabaseVersion() {
    // Keep this in step with the migration version registered in the constructor.
    return 10;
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
    // This differs from the NoteData database name, so deleted notes are stored in a separate
    // database.
    return "DelNoteData";
  }
}
