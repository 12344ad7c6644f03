/*
 * DBFlow adapter between DataModel objects and the `DataModel` SQLite table, which has an
 * autoincrement integer id and nine text columns. The Property fields name each column for typed
 * queries, and the SQL strings fix the placeholder order. Each bind method fills those
 * placeholders in the same order from the model's getters, and loadFromCursor copies a row back
 * through the setters. Saving goes through AutoIncrementModelSaver, which inserts without the id
 * and writes the new row id back via updateAutoIncrement. A column change must be made in the
 * properties, every bind method, loadFromCursor and every query string together.
 */
package com.evrivex.biodynamics.bean;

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

public final class DataModel_Table extends ModelAdapter<DataModel> {
    /**
     * Column handles used in where clauses, such as DataModel_Table.date.eq(value), and returned
     * by getProperty.
     */
    public static final Property<Long> id = new Property<Long>(DataModel.class, "id");

    public static final Property<String> type = new Property<String>(DataModel.class, "type");

    public static final Property<String> datetime = new Property<String>(DataModel.class, "datetime");

    public static final Property<String> date = new Property<String>(DataModel.class, "date");

    public static final Property<String> seed = new Property<String>(DataModel.class, "seed");

    public static final Property<String> moon = new Property<String>(DataModel.class, "moon");

    public static final Property<String> time = new Property<String>(DataModel.class, "time");

    public static final Property<String> farnear = new Property<String>(DataModel.class, "farnear");

    public static final Property<String> moontime = new Property<String>(DataModel.class, "moontime");

    public static final Property<String> body = new Property<String>(DataModel.class, "body");

    /**
     * Keeps the same order as the columns in getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, type, datetime, date, seed, moon, time, farnear, moontime, body};

    public DataModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DataModel> getModelClass() {
        return DataModel.class;
    }

    @Override
    public final DataModel newInstance() {
        return new DataModel();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "type" and "`type`" both reach the
        // `type` case. Any other name throws, including one that differs only in letter case such
        // as "Type", because string switches are case-sensitive.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {
                return id;
            }
            case "`type`": {
                return type;
            }
            case "`datetime`": {
                return datetime;
            }
            case "`date`": {
                return date;
            }
            case "`seed`": {
                return seed;
            }
            case "`moon`": {
                return moon;
            }
            case "`time`": {
                return time;
            }
            case "`farnear`": {
                return farnear;
            }
            case "`moontime`": {
                return moontime;
            }
            case "`body`": {
                return body;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(DataModel model, Number id) {
        // Called after an insert with the row id SQLite assigned. For example, the first row
        // inserted into an empty table gets 1.
        model.setId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(DataModel model) {
        return model.getId();
    }

    @Override
    public final ModelSaver<DataModel> createSingleModelSaver() {
        // AutoIncrementModelSaver inserts without the id and then stores the generated id through
        // updateAutoIncrement.
        return new AutoIncrementModelSaver<DataModel>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, DataModel model) {

        // The id is left out so SQLite assigns it, and the keys keep backticks to match the quoted
        // column names.
        contentValues.put("`type`", model.getType());
        contentValues.put("`datetime`", model.getDatetime());
        contentValues.put("`date`", model.getDate());
        contentValues.put("`seed`", model.getSeed());
        contentValues.put("`moon`", model.getMoon());
        contentValues.put("`time`", model.getTime());
        contentValues.put("`farnear`", model.getFarnear());
        contentValues.put("`moontime`", model.getMoontime());
        contentValues.put("`body`", model.getBody());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, DataModel model) {
        // The id is put first and the other nine columns follow through bindToInsertValues.
        contentValues.put("`id`", model.getId());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DataModel model, int start) {

        // Positions are shifted by start. With start 0 they fill slots 1 to 9 of
        // getInsertStatementQuery, and bindToStatement passes 1 so they fill slots 2 to 10 after
        // the id.
        statement.bindStringOrNull(1 + start, model.getType());
        statement.bindStringOrNull(2 + start, model.getDatetime());
        statement.bindStringOrNull(3 + start, model.getDate());
        statement.bindStringOrNull(4 + start, model.getSeed());
        statement.bindStringOrNull(5 + start, model.getMoon());
        statement.bindStringOrNull(6 + start, model.getTime());
        statement.bindStringOrNull(7 + start, model.getFarnear());
        statement.bindStringOrNull(8 + start, model.getMoontime());
        statement.bindStringOrNull(9 + start, model.getBody());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DataModel model) {
        // Fills the ten placeholders of getCompiledStatementQuery, with the id at 1 and the rest
        // from bindToInsertStatement.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DataModel model) {
        // Eleven placeholders: the id is written at 1 for the SET list and again at 11 for the
        // WHERE clause of getUpdateStatementQuery.
        statement.bindLong(1, model.getId());
        statement.bindStringOrNull(2, model.getType());
        statement.bindStringOrNull(3, model.getDatetime());
        statement.bindStringOrNull(4, model.getDate());
        statement.bindStringOrNull(5, model.getSeed());
        statement.bindStringOrNull(6, model.getMoon());
        statement.bindStringOrNull(7, model.getTime());
        statement.bindStringOrNull(8, model.getFarnear());
        statement.bindStringOrNull(9, model.getMoontime());
        statement.bindStringOrNull(10, model.getBody());
        statement.bindLong(11, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DataModel model) {
        statement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DataModel model) {
        // A missing column or a NULL value comes back as 0 for id and as null for the strings.
        model.setId(cursor.getLongOrDefault("id"));
        model.setType(cursor.getStringOrDefault("type"));
        model.setDatetime(cursor.getStringOrDefault("datetime"));
        model.setDate(cursor.getStringOrDefault("date"));
        model.setSeed(cursor.getStringOrDefault("seed"));
        model.setMoon(cursor.getStringOrDefault("moon"));
        model.setTime(cursor.getStringOrDefault("time"));
        model.setFarnear(cursor.getStringOrDefault("farnear"));
        model.setMoontime(cursor.getStringOrDefault("moontime"));
        model.setBody(cursor.getStringOrDefault("body"));
    }

    @Override
    public final boolean exists(DataModel model, DatabaseWrapper wrapper) {
        // An id of 0 or less returns false without a query. Otherwise a count of rows matching the
        // id decides.
        return model.getId() > 0 && SQLite.selectCountOf()
                .from(DataModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DataModel model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is id alone, so this single condition selects the row for exists and any
        // other caller of the primary clause.
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike getInsertStatementQuery, this one includes id, and bindToStatement fills its ten
        // slots.
        return "INSERT INTO `DataModel`(`id`,`type`,`datetime`,`date`,`seed`,`moon`,`time`,`farnear`,`moontime`,`body`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS keeps an existing table and its rows when this runs again. AUTOINCREMENT
        // stops SQLite from reusing the ids of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `DataModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `datetime` TEXT, `date` TEXT, `seed` TEXT, `moon` TEXT, `time` TEXT, `farnear` TEXT, `moontime` TEXT, `body` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DataModel` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `DataModel`(`type`,`datetime`,`date`,`seed`,`moon`,`time`,`farnear`,`moontime`,`body`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`DataModel`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `DataModel` SET `id`=?,`type`=?,`datetime`=?,`date`=?,`seed`=?,`moon`=?,`time`=?,`farnear`=?,`moontime`=?,`body`=? WHERE `id`=?";
    }
}
