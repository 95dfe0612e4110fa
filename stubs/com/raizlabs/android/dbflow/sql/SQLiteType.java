// Stand-in for the DBFlow library: column types for AlterTableMigration.addColumn, written from the app's callers.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, TEXT
}
