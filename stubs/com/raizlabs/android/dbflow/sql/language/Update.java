// Stand-in for the DBFlow library: UPDATE table, written from the app's callers.
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {
    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    public Set<T> set(SQLOperator... values) {
        Set<T> set = new Set<>(table);
        set.set = values;
        return set;
    }
}
