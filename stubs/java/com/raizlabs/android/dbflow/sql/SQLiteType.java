/*
 * Stands in for DBFlow's SQLiteType: the column types migrations add.
 */
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER
}
