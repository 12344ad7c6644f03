/*
 * Converts NoteData objects to and from a fifteen-column SQLite table for DBFlow: an
 * auto-increment integer id followed by fourteen nullable text columns. The SQL strings returned
 * near the end and the bind methods above them share one column order, id then tabName through
 * equipment, and every placeholder index in a bind method must line up with that order. Adding or
 * moving a column therefore means editing the Property fields, ALL_COLUMN_PROPERTIES, getProperty,
 * every bind method, loadFromCursor and all query strings together. Plain inserts omit id so
 * SQLite assigns it; the compiled insert, the update and the delete carry the model's id.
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

public final class NoteData_Table extends ModelAdapter<NoteData> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(NoteData.class, "id");

  public static final Property<String> tabName = new Property<String>(NoteData.class, "tabName");

  public static final Property<String> uid = new Property<String>(NoteData.class, "uid");

  /**
   * 图标
   */
  public static final Property<String> img = new Property<String>(NoteData.class, "img");

  /**
   * 标题
   */
  public static final Property<String> title = new Property<String>(NoteData.class, "title");

  /**
   * 内容
   */
  public static final Property<String> content = new Property<String>(NoteData.class, "content");

  public static final Property<String> attr_string = new Property<String>(NoteData.class, "attr_string");

  public static final Property<String> day = new Property<String>(NoteData.class, "day");

  /**
   * 周
   */
  public static final Property<String> week = new Property<String>(NoteData.class, "week");

  /**
   * 月
   */
  public static final Property<String> moon = new Property<String>(NoteData.class, "moon");

  /**
   * 时区
   */
  public static final Property<String> timezone = new Property<String>(NoteData.class, "timezone");

  /**
   * 语言
   */
  public static final Property<String> language = new Property<String>(NoteData.class, "language");

  /**
   * 系统版本
   */
  public static final Property<String> system_version = new Property<String>(NoteData.class, "system_version");

  public static final Property<String> app_version = new Property<String>(NoteData.class, "app_version");

  /**
   * 提交数据设备名称
   */
  public static final Property<String> equipment = new Property<String>(NoteData.class, "equipment");

  /**
   * Holds all fifteen properties in the same order as the columns in getCreationQuery, id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,tabName,uid,img,title,content,attr_string,day,week,moon,timezone,language,system_version,app_version,equipment};

  public NoteData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NoteData> getModelClass() {
    return NoteData.class;
  }

  @Override
  public final NoteData newInstance() {
    return new NoteData();
  }

  @Override
  public final Property getProperty(String name) {
    // Backtick-quotes a bare name before matching, so both "title" and "`title`" resolve to the
    // title property. A name outside the fifteen columns, such as "uid2", throws
    // IllegalArgumentException rather than returning null.
    final String nameRef = QueryBuilder.quoteIfNeeded(name);
    switch(nameRef) {
      case "`id`": {
        return id;
      }
      case "`tabName`": {
        return tabName;
      }
      case "`uid`": {
        return uid;
      }
      case "`img`": {
        return img;
      }
      case "`title`": {
        return title;
      }
      case "`content`": {
        return content;
      }
      case "`attr_string`": {
        return attr_string;
      }
      case "`day`": {
        return day;
      }
      case "`week`": {
        return week;
      }
      case "`moon`": {
        return moon;
      }
      case "`timezone`": {
        return timezone;
      }
      case "`language`": {
        return language;
      }
      case "`system_version`": {
        return system_version;
      }
      case "`app_version`": {
        return app_version;
      }
      case "`equipment`": {
        return equipment;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(NoteData model, Number id) {
    // Receives the row id SQLite assigned after an insert; intValue narrows the Number to int, so
    // only its low 32 bits reach the model.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(NoteData model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getTableName() {
    return "`NoteData`";
  }

  @Override
  public final ModelSaver<NoteData> createSingleModelSaver() {
    return new AutoIncrementModelSaver<NoteData>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NoteData model) {
    // Fills the fourteen text columns but not id, so inserting these values lets SQLite choose the
    // key. A null getter result is stored as SQL NULL.
    values.put("`tabName`", model.getTabName());
    values.put("`uid`", model.getUid());
    values.put("`img`", model.getImg());
    values.put("`title`", model.getTitle());
    values.put("`content`", model.getContent());
    values.put("`attr_string`", model.getAttr_string());
    values.put("`day`", model.getDay());
    values.put("`week`", model.getWeek());
    values.put("`moon`", model.getMoon());
    values.put("`timezone`", model.getTimezone());
    values.put("`language`", model.getLanguage());
    values.put("`system_version`", model.getSystem_version());
    values.put("`app_version`", model.getApp_version());
    values.put("`equipment`", model.getEquipment());
  }

  @Override
  public final void bindToContentValues(ContentValues values, NoteData model) {
    // Adds id on top of the insert values, giving all fifteen columns for writes that must keep
    // the model's own key.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NoteData model, int start) {
    // Binds the fourteen text values to positions 1+start through 14+start. With start 0 they fill
    // the fourteen placeholders of getInsertStatementQuery. With start 1, as bindToStatement
    // passes, they shift to positions 2 to 15, after id. bindStringOrNull binds NULL for a null
    // value.
    statement.bindStringOrNull(1 + start, model.getTabName());
    statement.bindStringOrNull(2 + start, model.getUid());
    statement.bindStringOrNull(3 + start, model.getImg());
    statement.bindStringOrNull(4 + start, model.getTitle());
    statement.bindStringOrNull(5 + start, model.getContent());
    statement.bindStringOrNull(6 + start, model.getAttr_string());
    statement.bindStringOrNull(7 + start, model.getDay());
    statement.bindStringOrNull(8 + start, model.getWeek());
    statement.bindStringOrNull(9 + start, model.getMoon());
    statement.bindStringOrNull(10 + start, model.getTimezone());
    statement.bindStringOrNull(11 + start, model.getLanguage());
    statement.bindStringOrNull(12 + start, model.getSystem_version());
    statement.bindStringOrNull(13 + start, model.getApp_version());
    statement.bindStringOrNull(14 + start, model.getEquipment());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, NoteData model) {
    // Binds id at position 1 ahead of the text columns, because id is the first placeholder of
    // getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NoteData model) {
    // Follows the sixteen placeholders of getUpdateStatementQuery. Position 1 sets id, positions 2
    // to 15 set the text columns in table order, and position 16 is the WHERE id. Both id bindings
    // use the model's current id, so the row keeps its key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2 , model.getTabName());
    statement.bindStringOrNull(3 , model.getUid());
    statement.bindStringOrNull(4 , model.getImg());
    statement.bindStringOrNull(5 , model.getTitle());
    statement.bindStringOrNull(6 , model.getContent());
    statement.bindStringOrNull(7 , model.getAttr_string());
    statement.bindStringOrNull(8 , model.getDay());
    statement.bindStringOrNull(9 , model.getWeek());
    statement.bindStringOrNull(10 , model.getMoon());
    statement.bindStringOrNull(11 , model.getTimezone());
    statement.bindStringOrNull(12 , model.getLanguage());
    statement.bindStringOrNull(13 , model.getSystem_version());
    statement.bindStringOrNull(14 , model.getApp_version());
    statement.bindStringOrNull(15 , model.getEquipment());
    statement.bindLong(16 , model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NoteData model) {
    // Fills the only placeholder of getDeleteStatementQuery, so just the row whose id equals the
    // model's id is removed.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NoteData model) {
    // Reads each column by name, so the cursor's column order does not matter. A column that is
    // missing from the cursor or holds NULL falls back to the FlowCursor default: 0 for id and
    // null for the strings.
    model.setId(cursor.getIntOrDefault("id"));
    model.setTabName(cursor.getStringOrDefault("tabName"));
    model.setUid(cursor.getStringOrDefault("uid"));
    model.setImg(cursor.getStringOrDefault("img"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setAttr_string(cursor.getStringOrDefault("attr_string"));
    model.setDay(cursor.getStringOrDefault("day"));
    model.setWeek(cursor.getStringOrDefault("week"));
    model.setMoon(cursor.getStringOrDefault("moon"));
    model.setTimezone(cursor.getStringOrDefault("timezone"));
    model.setLanguage(cursor.getStringOrDefault("language"));
    model.setSystem_version(cursor.getStringOrDefault("system_version"));
    model.setApp_version(cursor.getStringOrDefault("app_version"));
    model.setEquipment(cursor.getStringOrDefault("equipment"));
  }

  @Override
  public final boolean exists(NoteData model, DatabaseWrapper wrapper) {
    // Treats an id of 0 or below as unsaved and returns false without touching the database;
    // otherwise a count query on the primary-key clause decides. Example: id 0 gives false at
    // once, while id 7 gives true only if a row with id 7 exists.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(NoteData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NoteData model) {
    // Builds the single condition id = model id that exists uses as its WHERE clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so columns added here reach installed
    // databases only through a migration such as MigrationData. id is the only INTEGER column; the
    // other fourteen are TEXT.
    return "CREATE TABLE IF NOT EXISTS `NoteData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tabName` TEXT, `uid` TEXT, `img` TEXT, `title` TEXT, `content` TEXT, `attr_string` TEXT, `day` TEXT, `week` TEXT, `moon` TEXT, `timezone` TEXT, `language` TEXT, `system_version` TEXT, `app_version` TEXT, `equipment` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has fourteen placeholders, tabName through equipment, filled by bindToInsertStatement with
    // start 0.
    return "INSERT INTO `NoteData`(`tabName`,`uid`,`img`,`title`,`content`,`attr_string`,`day`,`week`,`moon`,`timezone`,`language`,`system_version`,`app_version`,`equipment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `NoteData` SET `id`=?,`tabName`=?,`uid`=?,`img`=?,`title`=?,`content`=?,`attr_string`=?,`day`=?,`week`=?,`moon`=?,`timezone`=?,`language`=?,`system_version`=?,`app_version`=?,`equipment`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NoteData` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has fifteen placeholders with id first, filled by bindToStatement. Inserting with this query
    // writes the model's own id instead of letting SQLite assign one.
    return "INSERT INTO `NoteData`(`id`,`tabName`,`uid`,`img`,`title`,`content`,`attr_string`,`day`,`week`,`moon`,`timezone`,`language`,`system_version`,`app_version`,`equipment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
