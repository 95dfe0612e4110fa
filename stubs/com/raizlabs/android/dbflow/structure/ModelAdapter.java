// Stand-in for the DBFlow library: base of the generated *_Table adapters; saves, loads and deletes one model type, written from the app's callers.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract T newInstance();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    private DatabaseWrapper db() {
        return databaseDefinition.getWritableDatabase();
    }

    // The do* helpers are not overridable, so a cascading *_Table override runs once per call.
    private boolean doSave(T model, DatabaseWrapper wrapper) {
        // Uses the same order as DBFlow's saver: check that the row exists, update it, and insert
        // when the update touches no row. Unlike DBFlow, it sends no model-change notification
        // after a successful write.
        return exists(model, wrapper) && doUpdate(model, wrapper) || doInsert(model, wrapper) > -1;
    }

    /**
     * Returns the executeInsert row id, or -1, without writing it back into the model. DBFlow
     * stores it through updateAutoIncrement, so a model with an auto-increment key does not learn
     * its new id here.
     */
    private long doInsert(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getCompiledStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    private boolean doUpdate(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    /**
     * DBFlow resets an auto-increment key to 0 after a delete, but this leaves every field of the
     * model as it was.
     */
    private boolean doDelete(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    public boolean save(T model) {
        return doSave(model, db());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return doSave(model, wrapper);
    }

    public long insert(T model) {
        return doInsert(model, db());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return doInsert(model, wrapper);
    }

    public boolean update(T model) {
        return doUpdate(model, db());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        return doUpdate(model, wrapper);
    }

    public boolean delete(T model) {
        return doDelete(model, db());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        return doDelete(model, wrapper);
    }

    public void saveAll(Collection<T> models) {
        saveAll(models, db());
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) doSave(model, wrapper);
    }

    public void insertAll(Collection<T> models) {
        insertAll(models, db());
    }

    public void insertAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) doInsert(model, wrapper);
    }

    public void updateAll(Collection<T> models) {
        updateAll(models, db());
    }

    public void updateAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) doUpdate(model, wrapper);
    }

    public void deleteAll(Collection<T> models) {
        deleteAll(models, db());
    }

    public void deleteAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) doDelete(model, wrapper);
    }
}
