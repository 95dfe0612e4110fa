// Stand-in for the DBFlow library: loads the generated GeneratedDatabaseHolder and looks up databases and adapters, written from the app's callers.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class FlowManager {
    private static DatabaseHolder holder;
    static Context context;

    private FlowManager() {
    }

    public static void init(FlowConfig config) {
        context = config.context;
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return getDatabaseForTable(databaseClass);
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        // A class that is not registered gives null here, unlike DBFlow, which throws
        // InvalidDBConfiguration, so callers below fail with NullPointerException instead.
        return holder.databases.get(table);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> table) {
        return getModelAdapter(table);
    }
}
