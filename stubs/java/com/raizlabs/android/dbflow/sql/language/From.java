/*
 * Stands in for DBFlow's From: the table a select or delete works on.
 */
package com.raizlabs.android.dbflow.sql.language;

public class From<T> {
    private final String head;
    private final Class<T> table;

    From(String head, Class<T> table) {
        this.head = head;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(head, table, conditions);
    }
}
