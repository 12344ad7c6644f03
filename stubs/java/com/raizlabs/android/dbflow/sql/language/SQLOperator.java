/*
 * Stands in for DBFlow's SQLOperator: a condition that writes its SQL with a ? for each value and
 * adds the values, in order, to the arguments.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendTo(StringBuilder query, List<Object> args);
}
