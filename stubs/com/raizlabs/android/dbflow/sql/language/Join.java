// Stand-in for the DBFlow library: the ON part of an INNER JOIN, written from the app's callers.
package com.raizlabs.android.dbflow.sql.language;

public class Join<J, T> {
    private final From<T> from;

    Join(From<T> from) {
        this.from = from;
    }

    public From<T> on(SQLOperator... conditions) {
        OperatorGroup group = OperatorGroup.clause();
        for (SQLOperator condition : conditions) group.and(condition);
        from.joinOn = group;
        return from;
    }
}
