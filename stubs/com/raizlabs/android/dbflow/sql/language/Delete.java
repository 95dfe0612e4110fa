// Stand-in for the DBFlow library: DELETE FROM, written from the app's callers.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {
    public <T> From<T> from(Class<T> table) {
        return new From<>("DELETE FROM ", table);
    }
}
