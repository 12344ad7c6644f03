/*
 * Stands in for DBFlow's NameAlias: a column name.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {
    private final String name;

    private NameAlias(String name) {
        this.name = name;
    }

    public static NameAlias of(String name) {
        return new NameAlias(name);
    }

    /** The name in backticks, as it goes into SQL. */
    public String name() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    @Override
    public String toString() {
        return name();
    }
}
