package com.raizlabs.android.dbflow.sql;

/**
 * Stands in for DBFlow's SQLiteType: the column types migrations add.
 */
public enum SQLiteType {
    INTEGER
}
