/*
 * Stands in for DBFlow's Where: the finished query, run on the table's database with its values
 * bound as arguments.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final String head;
    private final Class<T> table;
    private final SQLOperator[] conditions;
    private final List<OrderBy> orderBy = new ArrayList<>();
    private final List<NameAlias> groupBy = new ArrayList<>();

    Where(String head, Class<T> table, SQLOperator[] conditions) {
        this.head = head;
        this.table = table;
        this.conditions = conditions;
    }

    public Where<T> orderBy(OrderBy order) {
        orderBy.add(order);
        return this;
    }

    public Where<T> groupBy(NameAlias... columns) {
        for (NameAlias column : columns) {
            groupBy.add(column);
        }
        return this;
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        // DBFlow writes each value, escaped, into the SQL text; this stub collects the values here
        // and binds them as arguments instead.
        List<Object> args = new ArrayList<>();
        String query = query(args);
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = database().rawQuery(query, strings(args))) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    public void execute() {
        List<Object> args = new ArrayList<>();
        String query = query(args);
        database().execSQL(query, args.toArray());
    }

    /** For a count: true when it is above 0. */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = query(args);
        try (FlowCursor cursor = wrapper.rawQuery(query, strings(args))) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    private String query(List<Object> args) {
        StringBuilder query = new StringBuilder(head).append(FlowManager.getModelAdapter(table).getTableName());
        for (int i = 0; i < conditions.length; i++) {
            query.append(i == 0 ? " WHERE " : " AND ");
            conditions[i].appendTo(query, args);
        }
        // Unlike DBFlow's Where, there are no having, limit or offset calls, so nothing is ever
        // written after ORDER BY.
        append(query, " GROUP BY ", groupBy);
        append(query, " ORDER BY ", orderBy);
        return query.toString();
    }

    private static void append(StringBuilder query, String keyword, List<?> parts) {
        for (int i = 0; i < parts.size(); i++) {
            query.append(i == 0 ? keyword : ",").append(parts.get(i));
        }
    }

    /**
     * Android binds query arguments as text; SQLite turns them back into numbers when compared
     * with an INTEGER column such as id.
     */
    private static String[] strings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }
}
