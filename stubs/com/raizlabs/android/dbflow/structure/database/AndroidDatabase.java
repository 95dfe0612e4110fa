// Stand-in for the DBFlow library: DatabaseWrapper over android.database.sqlite, written from the app's callers.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class AndroidDatabase implements DatabaseWrapper {
    private final SQLiteDatabase database;

    public AndroidDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void execSQL(String query) {
        database.execSQL(query);
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public FlowCursor rawQuery(String query, String[] selectionArgs) {
        return new FlowCursor(database.rawQuery(query, selectionArgs));
    }

    @Override
    public DatabaseStatement compileStatement(String rawQuery) {
        final SQLiteStatement statement = database.compileStatement(rawQuery);
        return new DatabaseStatement() {
            @Override
            public void bindStringOrNull(int index, String s) {
                if (s == null) statement.bindNull(index);
                else statement.bindString(index, s);
            }

            @Override
            public void bindLong(int index, long aLong) {
                statement.bindLong(index, aLong);
            }

            @Override
            public void bindDouble(int index, double aDouble) {
                statement.bindDouble(index, aDouble);
            }

            @Override
            public long executeInsert() {
                return statement.executeInsert();
            }

            @Override
            public long executeUpdateDelete() {
                return statement.executeUpdateDelete();
            }

            @Override
            public void close() {
                statement.close();
            }
        };
    }
}
