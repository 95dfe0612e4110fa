// Stand-in for the DBFlow library: the FROM part of a query, written from the app's callers.
package com.raizlabs.android.dbflow.sql.language;

public class From<T> extends Where<T> {
    From(String head, Class<T> table) {
        super(head, table);
    }

    public Where<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) and(condition);
        return this;
    }

    public <J> Join<J, T> innerJoin(Class<J> table) {
        join = table;
        return new Join<>(this);
    }
}
