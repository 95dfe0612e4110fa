/*
 * Maps Subject objects to and from rows of the Subject SQLite table through the DBFlow
 * ModelAdapter contract. Of the five columns, guid, sectionGuid and stagesGuid hold UUIDs stored
 * as text through one UUIDConverter obtained from the DatabaseHolder in the constructor, while
 * subjectName and sectionName are plain strings. Every bind method writes the columns in the same
 * order as the SQL strings near the end, and loadFromCursor reads them back in that order, then
 * calls the model's getSubjectTeachers. guid is the primary key and the only key used for update,
 * delete and exists. The save, insert and update overrides pass straight to ModelAdapter.
 */
package com.ixnolio.uims.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.converter.UUIDConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.UUID;

public final class Subject_Table extends ModelAdapter<Subject> {
    @Override
    public final Class<Subject> getModelClass() {
        return Subject.class;
    }

    /**
     * Each UUID property fetches its converter on demand from the adapter that FlowManager has
     * registered for Subject, so conversions through these properties need that adapter to be
     * registered first.
     */
    public static final TypeConvertedProperty<String, java.util.UUID> guid = new TypeConvertedProperty<>(
        Subject.class, "guid",
        true,
        new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Subject_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
        }
      });

    public static final TypeConvertedProperty<String, java.util.UUID> sectionGuid = new TypeConvertedProperty<>(
        Subject.class, "sectionGuid",
        true,
        new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Subject_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
        }
      });

    public static final  Property<String> subjectName = new Property<>(
        Subject.class, "subjectName");

    public static final  Property<String> sectionName = new Property<>(
        Subject.class, "sectionName");

    public static final TypeConvertedProperty<String, java.util.UUID> stagesGuid = new TypeConvertedProperty<>(
        Subject.class, "stagesGuid",
        true,
        new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Subject_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
        }
      });

    /**
     * Order matches the column order of the creation, insert and update queries: guid,
     * sectionGuid, subjectName, sectionName, stagesGuid.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid, sectionGuid, subjectName, sectionName, stagesGuid};

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first means "subjectName" and "`subjectName`" resolve alike; a name from another
        // table or a misspelling throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
        case "`guid`": {
            return guid;
        }
        case "`sectionGuid`": {
            return sectionGuid;
        }
        case "`subjectName`": {
            return subjectName;
        }
        case "`sectionName`": {
            return sectionName;
        }
        case "`stagesGuid`": {
            return stagesGuid;
        }
        default: {
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Subject model) {
        // Each UUID field is turned into the converter's string form before being stored, and a
        // null field stays null so the column holds NULL.
        values.put("`guid`", model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
        values.put("`sectionGuid`", model.getSectionGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getSectionGuid()) : null);
        values.put("`subjectName`", model.getSubjectName() != null ? model.getSubjectName() : null);
        values.put("`sectionName`", model.getSectionName() != null ? model.getSectionName() : null);
        values.put("`stagesGuid`", model.getStagesGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getStagesGuid()) : null);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Subject model,
            int start) {
        // start offsets the five placeholders; with start 0 they occupy positions 1 to 5 of the
        // INSERT query.
        statement.bindStringOrNull(1 + start, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
        statement.bindStringOrNull(2 + start, model.getSectionGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getSectionGuid()) : null);
        statement.bindStringOrNull(3 + start, model.getSubjectName() != null ? model.getSubjectName() : null);
        statement.bindStringOrNull(4 + start, model.getSectionName() != null ? model.getSectionName() : null);
        statement.bindStringOrNull(5 + start, model.getStagesGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getStagesGuid()) : null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Subject model) {
        statement.bindStringOrNull(1, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
        statement.bindStringOrNull(2, model.getSectionGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getSectionGuid()) : null);
        statement.bindStringOrNull(3, model.getSubjectName() != null ? model.getSubjectName() : null);
        statement.bindStringOrNull(4, model.getSectionName() != null ? model.getSectionName() : null);
        statement.bindStringOrNull(5, model.getStagesGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getStagesGuid()) : null);
        // Position 6 is the WHERE `guid`=? of the update query; it uses the model's current guid,
        // so position 1 rewrites the key with the same value.
        statement.bindStringOrNull(6, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Subject model) {
        // The key is converted exactly as on insert, so the string compared in the WHERE clause
        // has the same form as the stored one.
        statement.bindStringOrNull(1, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Subject model) {
        java.util.UUID tempGuid;
        // The same pattern is used for all three UUID columns: an index of -1 means the column is
        // absent from the cursor, and both that case and a NULL value hand null to the converter
        // instead of reading a string.
        int index_TempGuid = cursor.getColumnIndex("guid");
        if(index_TempGuid != -1 && !cursor.isNull(index_TempGuid)) {
          tempGuid = global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_TempGuid));
        } else {
          tempGuid = global_typeConverterUUIDConverter.getModelValue(null);
        }
        model.setGuid(((tempGuid != null ? tempGuid : null)));
        java.util.UUID tempSectionGuid;
        int index_TempSectionGuid = cursor.getColumnIndex("sectionGuid");
        if(index_TempSectionGuid != -1 && !cursor.isNull(index_TempSectionGuid)) {
          tempSectionGuid = global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_TempSectionGuid));
        } else {
          tempSectionGuid = global_typeConverterUUIDConverter.getModelValue(null);
        }
        model.setSectionGuid(((tempSectionGuid != null ? tempSectionGuid : null)));
        String tempSubjectName;
        // The two name columns yield null when absent or NULL, without going through the
        // converter.
        model.setSubjectName(((tempSubjectName = cursor.getStringOrDefault("subjectName")) != null ? tempSubjectName : null));
        String tempSectionName;
        model.setSectionName(((tempSectionName = cursor.getStringOrDefault("sectionName")) != null ? tempSectionName : null));
        java.util.UUID tempStagesGuid;
        int index_TempStagesGuid = cursor.getColumnIndex("stagesGuid");
        if(index_TempStagesGuid != -1 && !cursor.isNull(index_TempStagesGuid)) {
          tempStagesGuid = global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_TempStagesGuid));
        } else {
          tempStagesGuid = global_typeConverterUUIDConverter.getModelValue(null);
        }
        model.setStagesGuid(((tempStagesGuid != null ? tempStagesGuid : null)));
        // Called only after all five setters, so the getter runs on a model whose guid and other
        // columns are already loaded; its return value is not used here.
        model.getSubjectTeachers();
    }

    @Override
    public final boolean exists(Subject model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
        .from(Subject.class)
        .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Subject model) {
        OperatorGroup clause = OperatorGroup.clause();
        // invertProperty yields the database-side (String) view of the guid column, so the
        // comparison is against the converted text, matching how guid is stored and bound.
        clause.and(guid.invertProperty().eq(model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // All five columns are TEXT, the UUID ones included; the statement does nothing if the
        // table already exists.
        return "CREATE TABLE IF NOT EXISTS `Subject`(`guid` TEXT, `sectionGuid` TEXT, `subjectName` TEXT, `sectionName` TEXT, `stagesGuid` TEXT, PRIMARY KEY(`guid`))";
    }

    @Override
    public final String getTableName() {
        return "`Subject`";
    }

    @Override
    public final Subject newInstance() {
        return new Subject();
    }

    /**
     * One converter serves the three UUID columns in every bind and load method and in the static
     * properties' getters.
     */
    private final UUIDConverter global_typeConverterUUIDConverter;

    public Subject_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        TypeConverter typeConverter;
        // The converter registered for UUID must be a UUIDConverter, or this cast throws a
        // ClassCastException when the adapter is built.
        typeConverter = holder.getTypeConverterForClass(java.util.UUID.class);
        global_typeConverterUUIDConverter = (UUIDConverter)typeConverter;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Placeholder order must stay in step with bindToInsertStatement positions 1 to 5.
        return "INSERT INTO `Subject`(`guid`,`sectionGuid`,`subjectName`,`sectionName`,`stagesGuid`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Six placeholders: five SET values followed by the guid key, matching
        // bindToUpdateStatement.
        return "UPDATE `Subject` SET `guid`=?,`sectionGuid`=?,`subjectName`=?,`sectionName`=?,`stagesGuid`=? WHERE `guid`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Subject` WHERE `guid`=?";
    }

    /**
     * These overrides add no logic; each one returns whatever the ModelAdapter implementation
     * returns.
     */
    @Override
    public final boolean save(Subject model) {
        return super.save(model);
    }

    @Override
    public final long insert(Subject model) {
        return super.insert(model);
    }

    @Override
    public final boolean update(Subject model) {
        return super.update(model);
    }

    /**
     * The variants taking a DatabaseWrapper run the same operations against the given wrapper.
     */
    @Override
    public final boolean save(Subject model, DatabaseWrapper wrapper) {
        return super.save(model, wrapper);
    }

    @Override
    public final long insert(Subject model, DatabaseWrapper wrapper) {
        return super.insert(model, wrapper);
    }

    @Override
    public final boolean update(Subject model, DatabaseWrapper wrapper) {
        return super.update(model, wrapper);
    }
}
