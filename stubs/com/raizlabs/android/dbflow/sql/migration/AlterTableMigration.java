// Stand-in for the DBFlow library: adds the columns given in onPreMigrate to a model's table, skipping any the table already has; written from the app's callers.
package com.raizlabs.android.dbflow.sql.migration;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class AlterTableMigration<TModel> extends BaseMigration {
    private final Class<TModel> table;
    private final Map<String, SQLiteType> columns = new LinkedHashMap<>();

    public AlterTableMigration(Class<TModel> table) {
        this.table = table;
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType type, String columnName) {
        columns.put(columnName, type);
        return this;
    }

    @Override
    public final void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        FlowCursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
        // SQLite column names ignore case, so "newFile" already exists when the table has "newFIle".
        String existing = ("," + TextUtils.join(",", cursor.getColumnNames()) + ",").toLowerCase(Locale.ROOT);
        cursor.close();
        for (Map.Entry<String, SQLiteType> column : columns.entrySet()) {
            if (!existing.contains("," + column.getKey().toLowerCase(Locale.ROOT) + ",")) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + QueryBuilder.quoteIfNeeded(column.getKey()) + " " + column.getValue());
            }
        }
    }

    @Override
    public void onPostMigrate() {
        columns.clear();
    }
}
