/*
 * Stands in for DBFlow's OperatorGroup: conditions joined by AND.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    /**
     * Only AND is offered; DBFlow's OperatorGroup also joins conditions with or.
     */
    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendTo(StringBuilder query, List<Object> args) {
        query.append("(");
        for (int i = 0; i < conditions.size(); i++) {
            query.append(i > 0 ? " AND " : "");
            conditions.get(i).appendTo(query, args);
        }
        query.append(")");
    }
}
