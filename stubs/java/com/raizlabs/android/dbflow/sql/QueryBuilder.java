/*
 * Stands in for DBFlow's QueryBuilder: only its quoting of names.
 */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** "title" becomes "`title`"; a name already in backticks stays as it is. */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name + "`";
    }
}
