// Stand-in for the DBFlow library: a compiled statement the *_Table adapters bind values to, written from the app's callers.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {
    void bindStringOrNull(int index, String s);

    void bindLong(int index, long aLong);

    void bindDouble(int index, double aDouble);

    long executeInsert();

    long executeUpdateDelete();

    void close();
}
