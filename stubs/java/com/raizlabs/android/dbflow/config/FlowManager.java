/*
 * Stands in for DBFlow's FlowManager: init loads the app's GeneratedDatabaseHolder by name and
 * the databases are then found by their class file or by one of their tables.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    private static final String HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";
    private static Context context;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /** Each call starts from a new holder, so the databases are opened again in this context. */
    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        try {
            holder = (DatabaseHolder) Class.forName(HOLDER).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No " + HOLDER, e);
        }
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return find(getHolder().databaseByClass, databaseClass);
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return find(getHolder().databaseByTable, table);
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    static Context getContext() {
        return context;
    }

    private static DatabaseHolder getHolder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return holder;
    }

    private static DatabaseDefinition find(java.util.Map<Class<?>, DatabaseDefinition> map, Class<?> key) {
        DatabaseDefinition database = map.get(key);
        if (database == null) {
            throw new IllegalArgumentException("No database for " + key.getName());
        }
        return database;
    }
}
