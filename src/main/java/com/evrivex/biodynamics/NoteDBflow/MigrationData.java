/*
 * Queues an INTEGER column, named by NoteData_Table.id, for addition to the table passed to the
 * constructor. The parent's onPreMigrate runs first, and the column is queued before the ALTER
 * statements execute.
 */
package com.evrivex.biodynamics.NoteDBflow;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 数据库升级  添加 id 列
 */

public class MigrationData extends AlterTableMigration<NoteData> {

    public MigrationData(Class<NoteData> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, NoteData_Table.id.getNameAlias().name());
    }
}
