/*
 * Converts DelNoteData objects to and from a two-column SQLite table for DBFlow: an auto-increment
 * integer id and a nullable text tabName. The SQL strings near the end and the bind methods share
 * one column order, id then tabName. Each placeholder index in a bind method must match its query.
 * Plain inserts omit id so SQLite assigns it, while the compiled insert, the update and the delete
 * carry the model's id.
 */
package com.evrivex.biodynamics.NoteDBflow;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DelNoteData_Table extends ModelAdapter<DelNoteData> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(DelNoteData.class, "id");

  public static final Property<String> tabName = new Property<String>(DelNoteData.class, "tabName");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,tabName};

  public DelNoteData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DelNoteData> getModelClass() {
    return DelNoteData.class;
  }

  @Override
  public final DelNoteData newInstance() {
    return new DelNoteData();
  }

  @Override
  public final Property getProperty(String name) {
    // Backtick-quotes a bare name before matching, so "id" and "`id`" both resolve; any other name
    // throws IllegalArgumentException.
    final String nameRef = QueryBuilder.quoteIfNeeded(name);
    switch(nameRef) {
      case "`id`": {
        return id;
      }
      case "`tabName`": {
        return tabName;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(DelNoteData model, Number id) {
    // Receives the row id SQLite assigned after an insert; intValue narrows it to the model's int
    // id.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(DelNoteData model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getTableName() {
    return "`DelNoteData`";
  }

  @Override
  public final ModelSaver<DelNoteData> createSingleModelSaver() {
    return new AutoIncrementModelSaver<DelNoteData>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DelNoteData model) {
    // Only tabName is put, leaving id out so an insert lets SQLite pick the key.
    values.put("`tabName`", model.getTabName());
  }

  @Override
  public final void bindToContentValues(ContentValues values, DelNoteData model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DelNoteData model,
      int start) {
    // Binds tabName at position 1+start. With start 0 it fills the single placeholder of
    // getInsertStatementQuery; with start 1, as bindToStatement passes, it fills position 2 of
    // getCompiledStatementQuery after id.
    statement.bindStringOrNull(1 + start, model.getTabName());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DelNoteData model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DelNoteData model) {
    // Matches the three placeholders of getUpdateStatementQuery: the id to set, then tabName, then
    // the WHERE id. Both ids come from the model, so the row keeps its key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2 , model.getTabName());
    statement.bindLong(3 , model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DelNoteData model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DelNoteData model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setTabName(cursor.getStringOrDefault("tabName"));
  }

  @Override
  public final boolean exists(DelNoteData model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as unsaved and returns false without any query. Otherwise a count
    // on id = model id decides, e.g. id 3 is true only if row 3 exists.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(DelNoteData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DelNoteData model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table as it was, so a changed column list reaches installed
    // databases only through a migration.
    return "CREATE TABLE IF NOT EXISTS `DelNoteData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tabName` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DelNoteData`(`tabName`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DelNoteData` SET `id`=?,`tabName`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DelNoteData` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DelNoteData`(`id`,`tabName`) VALUES (?,?)";
  }
}
