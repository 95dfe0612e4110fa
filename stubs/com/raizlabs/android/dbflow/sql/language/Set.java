// Stand-in for the DBFlow library: the SET part of an UPDATE, written from the app's callers.
package com.raizlabs.android.dbflow.sql.language;

public class Set<T> extends Where<T> {
    Set(Class<T> table) {
        super("UPDATE ", table);
    }

    public Where<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) and(condition);
        return this;
    }
}
