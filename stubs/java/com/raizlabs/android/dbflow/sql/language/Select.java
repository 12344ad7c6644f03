/*
 * Stands in for DBFlow's Select.
 */
package com.raizlabs.android.dbflow.sql.language;

/**
 * No distinct, unlike DBFlow's Select.
 */
public class Select {
    private final String columns;

    Select(String columns) {
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>("SELECT " + columns + " FROM ", table);
    }
}
