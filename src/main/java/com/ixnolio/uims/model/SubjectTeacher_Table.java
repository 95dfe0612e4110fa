/*
 * Maps SubjectTeacher objects to and from rows of the SubjectTeacher SQLite table through the
 * DBFlow ModelAdapter contract. The static Property objects name the three columns for query
 * building, the bind methods copy a model's values into insert, update and delete statements, and
 * loadFromCursor copies a row back into a model. subjectGuid holds a UUID kept in the database as
 * text, converted by a UUIDConverter that the constructor takes from the DatabaseHolder. Rows are
 * identified by guid alone: it is the primary key in the creation query and the WHERE key for
 * update, delete and exists.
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

public final class SubjectTeacher_Table extends ModelAdapter<SubjectTeacher> {
    @Override
    public final Class<SubjectTeacher> getModelClass() {
        return SubjectTeacher.class;
    }

    public static final  Property<String> guid = new Property<>(
        SubjectTeacher.class, "guid");

    public static final  Property<String> teacherName = new Property<>(
        SubjectTeacher.class, "teacherName");

    /**
     * The converter is not held by the static property itself; each time it is needed, the getter
     * asks FlowManager for the registered adapter of the model class and uses that adapter's
     * UUIDConverter, so the adapter must be registered before queries convert values through this
     * property.
     */
    public static final TypeConvertedProperty<String, UUID> subjectGuid = new TypeConvertedProperty<>(
        SubjectTeacher.class, "subjectGuid",
        true,
        new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((SubjectTeacher_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
        }
      });

    /**
     * Kept in the same order as the columns in the creation and insert queries: guid, teacherName,
     * subjectGuid.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid, teacherName, subjectGuid};

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both "guid" and "`guid`" reach the same case; any other name,
        // including one from another table, ends in the IllegalArgumentException below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
        case "`guid`": {
            return guid;
        }
        case "`teacherName`": {
            return teacherName;
        }
        case "`subjectGuid`": {
            return subjectGuid;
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
    public final void bindToInsertValues(ContentValues values, SubjectTeacher model) {
        values.put("`guid`", model.getGuid() != null ? model.getGuid() : null);
        values.put("`teacherName`", model.getTeacherName() != null ? model.getTeacherName() : null);
        // The UUID is stored as the converter's string form; a null subjectGuid is put as null,
        // leaving the column NULL.
        values.put("`subjectGuid`", model.getSubjectGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getSubjectGuid()) : null);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, SubjectTeacher model,
            int start) {
        // start shifts all three placeholders so a caller can bind them after earlier parameters;
        // with start 0 they fill the ?s of the INSERT query at positions 1, 2 and 3.
        statement.bindStringOrNull(1 + start, model.getGuid() != null ? model.getGuid() : null);
        statement.bindStringOrNull(2 + start, model.getTeacherName() != null ? model.getTeacherName() : null);
        statement.bindStringOrNull(3 + start, model.getSubjectGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getSubjectGuid()) : null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, SubjectTeacher model) {
        statement.bindStringOrNull(1, model.getGuid() != null ? model.getGuid() : null);
        statement.bindStringOrNull(2, model.getTeacherName() != null ? model.getTeacherName() : null);
        statement.bindStringOrNull(3, model.getSubjectGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getSubjectGuid()) : null);
        // Fourth placeholder is the WHERE `guid`=? of the update query, so the row matched is the
        // one whose key equals the model's current guid, and position 1 writes that same value
        // back.
        statement.bindStringOrNull(4, model.getGuid() != null ? model.getGuid() : null);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, SubjectTeacher model) {
        // Binds the only placeholder of the delete query, so exactly the row with this guid is
        // removed.
        statement.bindStringOrNull(1, model.getGuid() != null ? model.getGuid() : null);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SubjectTeacher model) {
        String tempGuid;
        // A column that is absent from the cursor or NULL comes back as null here, leaving the
        // model field null.
        model.setGuid(((tempGuid = cursor.getStringOrDefault("guid")) != null ? tempGuid : null));
        String tempTeacherName;
        model.setTeacherName(((tempTeacherName = cursor.getStringOrDefault("teacherName")) != null ? tempTeacherName : null));
        UUID tempSubjectGuid;
        // An index of -1 means the cursor has no subjectGuid column; in that case, as for a NULL
        // value, the converter is handed null instead of reading a string.
        int index_TempSubjectGuid = cursor.getColumnIndex("subjectGuid");
        if(index_TempSubjectGuid != -1 && !cursor.isNull(index_TempSubjectGuid)) {
          tempSubjectGuid = global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_TempSubjectGuid));
        } else {
          tempSubjectGuid = global_typeConverterUUIDConverter.getModelValue(null);
        }
        model.setSubjectGuid(((tempSubjectGuid != null ? tempSubjectGuid : null)));
    }

    @Override
    public final boolean exists(SubjectTeacher model, DatabaseWrapper wrapper) {
        // Counts rows matching the guid clause; the result is true when at least one such row is
        // present.
        return SQLite.selectCountOf()
        .from(SubjectTeacher.class)
        .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SubjectTeacher model) {
        OperatorGroup clause = OperatorGroup.clause();
        // guid is a plain String column here, so the model value is compared directly without
        // conversion.
        clause.and(guid.eq(model.getGuid() != null ? model.getGuid() : null));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // Every column is TEXT, including subjectGuid; IF NOT EXISTS makes the statement do
        // nothing when the table is already there.
        return "CREATE TABLE IF NOT EXISTS `SubjectTeacher`(`guid` TEXT, `teacherName` TEXT, `subjectGuid` TEXT, PRIMARY KEY(`guid`))";
    }

    @Override
    public final String getTableName() {
        return "`SubjectTeacher`";
    }

    @Override
    public final SubjectTeacher newInstance() {
        return new SubjectTeacher();
    }

    /**
     * Shared by every bind and load method and by the static subjectGuid property's getter.
     */
    private final UUIDConverter global_typeConverterUUIDConverter;

    public SubjectTeacher_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        TypeConverter typeConverter;
        // The converter registered for UUID is cast to UUIDConverter; a different converter type
        // registered for UUID would make this cast throw a ClassCastException.
        typeConverter = holder.getTypeConverterForClass(java.util.UUID.class);
        global_typeConverterUUIDConverter = (UUIDConverter)typeConverter;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Placeholder order must match bindToInsertStatement positions 1 to 3.
        return "INSERT INTO `SubjectTeacher`(`guid`,`teacherName`,`subjectGuid`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Four placeholders: three SET values and the guid key, bound in that order by
        // bindToUpdateStatement.
        return "UPDATE `SubjectTeacher` SET `guid`=?,`teacherName`=?,`subjectGuid`=? WHERE `guid`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SubjectTeacher` WHERE `guid`=?";
    }
}
