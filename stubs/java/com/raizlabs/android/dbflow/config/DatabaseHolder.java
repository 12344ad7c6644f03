/*
 * Stands in for DBFlow's DatabaseHolder: the generated holder's constructor creates each
 * database, and each database registers its tables here.
 */
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseHolder {
    final Map<Class<?>, DatabaseDefinition> databaseByClass = new HashMap<>();
    final Map<Class<?>, DatabaseDefinition> databaseByTable = new HashMap<>();

    void putDatabaseForTable(Class<?> table, DatabaseDefinition database) {
        databaseByTable.put(table, database);
        databaseByClass.put(database.getAssociatedDatabaseClassFile(), database);
    }
}
