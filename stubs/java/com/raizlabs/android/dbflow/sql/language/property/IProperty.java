package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

/**
 * Stands in for DBFlow's IProperty: a column of a table.
 */
public interface IProperty {
    NameAlias getNameAlias();
}
