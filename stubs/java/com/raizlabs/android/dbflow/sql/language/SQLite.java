/*
 * Stands in for DBFlow's SQLite: where the app's queries start.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /** With no properties, every column. */
    public static Select select(IProperty... properties) {
        return new Select(columns(properties));
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select("COUNT(" + columns(properties) + ")");
    }

    /**
     * No update or insert here, unlike DBFlow's SQLite, which starts those queries too.
     */
    public static Delete delete() {
        return new Delete();
    }

    private static String columns(IProperty... properties) {
        if (properties.length == 0) {
            return "*";
        }
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() > 0 ? "," : "").append(property.getNameAlias().name());
        }
        return columns.toString();
    }
}
