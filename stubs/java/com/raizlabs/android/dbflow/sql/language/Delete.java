package com.raizlabs.android.dbflow.sql.language;

/**
 * Stands in for DBFlow's Delete.
 */
public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>("DELETE FROM ", table);
    }
}
