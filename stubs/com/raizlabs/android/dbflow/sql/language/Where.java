// Stand-in for the DBFlow library: the whole SELECT/UPDATE/DELETE query with its clauses; values are bound as parameters. Written from the app's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Where<T> {
    final Class<T> table;
    private final String head;
    SQLOperator[] set;
    Class<?> join;
    SQLOperator joinOn;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private String groupBy;
    private String orderBy;
    private int limit = -1;
    private int offset = -1;

    Where(String head, Class<T> table) {
        this.head = head;
        this.table = table;
    }

    /**
     * Conditions are only ever joined with AND, unlike DBFlow's Where, which also offers or().
     */
    public Where<T> and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        StringBuilder query = new StringBuilder();
        for (IProperty property : properties) query.append(query.length() > 0 ? "," : "").append(property.getQuery());
        groupBy = query.toString();
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy = (orderBy == null ? "" : orderBy + ",") + property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    private static void append(StringBuilder query, List<Object> args, String separator, List<SQLOperator> operators) {
        for (int i = 0; i < operators.size(); i++) {
            if (i > 0) query.append(separator);
            operators.get(i).appendConditionToQuery(query, args);
        }
    }

    private String toSql(List<Object> args) {
        StringBuilder query = new StringBuilder(head).append(FlowManager.getModelAdapter(table).getTableName());
        if (join != null) {
            query.append(" INNER JOIN ").append(FlowManager.getModelAdapter(join).getTableName()).append(" ON ");
            joinOn.appendConditionToQuery(query, args);
        }
        if (set != null) {
            query.append(" SET ");
            append(query, args, ",", Arrays.asList(set));
        }
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            append(query, args, " AND ", conditions);
        }
        if (groupBy != null) query.append(" GROUP BY ").append(groupBy);
        if (orderBy != null) query.append(" ORDER BY ").append(orderBy);
        if (limit >= 0) query.append(" LIMIT ").append(limit);
        if (offset >= 0) query.append(" OFFSET ").append(offset);
        return query.toString();
    }

    private FlowCursor query(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) selectionArgs[i] = String.valueOf(args.get(i));
        return wrapper.rawQuery(sql, selectionArgs);
    }

    private DatabaseWrapper db() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    public List<T> queryList() {
        return queryList(db());
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        FlowCursor cursor = query(wrapper);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public T querySingle() {
        return querySingle(db());
    }

    public T querySingle(DatabaseWrapper wrapper) {
        limit = 1;
        List<T> list = queryList(wrapper);
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper);
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public void execute() {
        execute(db());
    }

    public void execute(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(toSql(args));
        try {
            for (int i = 0; i < args.size(); i++) {
                Object arg = args.get(i);
                if (arg instanceof Float || arg instanceof Double) statement.bindDouble(i + 1, ((Number) arg).doubleValue());
                else if (arg instanceof Number) statement.bindLong(i + 1, ((Number) arg).longValue());
                else statement.bindStringOrNull(i + 1, String.valueOf(arg));
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this, table);
    }
}
