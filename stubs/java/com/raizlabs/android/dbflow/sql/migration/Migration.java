/*
 * Stands in for DBFlow's Migration: run by DatabaseDefinition when the database is upgraded past
 * the version it was added under.
 */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {
    void onPreMigrate();

    void migrate(DatabaseWrapper database);
}
