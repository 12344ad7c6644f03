/*
 * Stands in for DBFlow's OrderBy: ascending by one column.
 */
package com.raizlabs.android.dbflow.sql.language;

public class OrderBy {
    private final NameAlias column;

    private OrderBy(NameAlias column) {
        this.column = column;
    }

    public static OrderBy fromNameAlias(NameAlias column) {
        return new OrderBy(column);
    }

    @Override
    public String toString() {
        return column.name() + " ASC";
    }
}
