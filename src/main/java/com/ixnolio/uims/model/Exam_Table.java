/*
 * Maps Exam model objects to and from rows of the SQLite table `Exam` through DBFlow's
 * ModelAdapter contract. Static column properties describe the fifteen columns for query building,
 * and the constructor fetches a UUID converter from the database holder. Every bind and load
 * method uses that converter to turn the guid and teacherGuid UUIDs into TEXT and back. The SQL
 * strings for create, insert, update and delete come from the getter methods at the bottom, and
 * the bind methods fill those placeholders by position. The column lists in those strings,
 * ALL_COLUMN_PROPERTIES and the bind index numbers must therefore change together.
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

public final class Exam_Table extends ModelAdapter<Exam> {
    /**
     * The column is TEXT in the database and UUID in the model. The converter is looked up on
     * demand through the adapter FlowManager holds for dbClass, so the property uses that
     * adapter's instance field rather than a static converter. The cast requires the registered
     * adapter to be an Exam_Table.
     */
    public static final TypeConvertedProperty<String, UUID> guid = 
            new TypeConvertedProperty<>(Exam.class, "guid", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> dbClass) {
        return ((Exam_Table)(FlowManager.getInstanceAdapter(dbClass))).uuidConverter;
        }
        });

    public static final Property<String> title =
            new Property<>(Exam.class, "title");

    public static final Property<String> description =
            new Property<>(Exam.class, "description");

    /**
     * Stored as an INTEGER; a NULL or absent column is read back as 0 by loadFromCursor.
     */
    public static final Property<Long> startDate =
            new Property<>(Exam.class, "startDate");

    public static final Property<Long> endDate =
            new Property<>(Exam.class, "endDate");

    public static final Property<String> subjectName =
            new Property<>(Exam.class, "subjectName");

    public static final Property<String> teacherName =
            new Property<>(Exam.class, "teacherName");

    /**
     * Converted through the same adapter-held UUID converter as guid.
     */
    public static final TypeConvertedProperty<String, UUID> teacherGuid = 
            new TypeConvertedProperty<>(Exam.class, "teacherGuid", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> dbClass) {
        return ((Exam_Table)(FlowManager.getInstanceAdapter(dbClass))).uuidConverter;
        }
        });

    /**
     * Booleans such as this one are written as INTEGER 1 or 0 and read back as false when NULL or
     * absent.
     */
    public static final Property<Boolean> isActive =
            new Property<>(Exam.class, "isActive");

    public static final Property<Boolean> containAttach =
            new Property<>(Exam.class, "containAttach");

    public static final Property<Boolean> isDone =
            new Property<>(Exam.class, "isDone");

    public static final Property<String> attachFileUrl =
            new Property<>(Exam.class, "attachFileUrl");

    public static final Property<String> degree =
            new Property<>(Exam.class, "degree");

    public static final Property<Boolean> showResult =
            new Property<>(Exam.class, "showResult");

    public static final Property<String> degreeNote =
            new Property<>(Exam.class, "degreeNote");

    /**
     * The order here matches the column order of the creation, insert and update queries and the
     * bind indexes below.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid,title,description,startDate,endDate,subjectName,teacherName,teacherGuid,isActive,containAttach,isDone,attachFileUrl,degree,showResult,degreeNote};

    /**
     * Shared by all bind, load and key-clause methods and, through the adapter lookup, by the
     * static guid and teacherGuid properties.
     */
    private final UUIDConverter uuidConverter;
    public Exam_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast throws ClassCastException if the holder has a different converter registered
        // for UUID, and the adapter is then never built.
        uuidConverter = (UUIDConverter) holder.getTypeConverterForClass(UUID.class);
    }

    @Override
    public final Class<Exam> getModelClass() {
        return Exam.class;
    }

    @Override
    public final String getTableName() {
        // Returned already backtick-quoted, so callers can place it directly into SQL text.
        return "`Exam`";
    }

    @Override
    public final Exam newInstance() {
        return new Exam();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String name) {
        // Quoting makes plain and quoted names behave alike: "isDone" becomes "`isDone`" and
        // returns isDone, and "`isDone`" is left as is. Any name not listed, including another
        // table's column, falls to the exception.
        final String nameRef = QueryBuilder.quoteIfNeeded(name);
        switch (nameRef) {
      case "`guid`":{
        return guid;
      }
      case "`title`":{
        return title;
      }
      case "`description`":{
        return description;
      }
      case "`startDate`":{
        return startDate;
      }
      case "`endDate`":{
        return endDate;
      }
      case "`subjectName`":{
        return subjectName;
      }
      case "`teacherName`":{
        return teacherName;
      }
      case "`teacherGuid`":{
        return teacherGuid;
      }
      case "`isActive`":{
        return isActive;
      }
      case "`containAttach`":{
        return containAttach;
      }
      case "`isDone`":{
        return isDone;
      }
      case "`attachFileUrl`":{
        return attachFileUrl;
      }
      case "`degree`":{
        return degree;
      }
      case "`showResult`":{
        return showResult;
      }
      case "`degreeNote`":{
        return degreeNote;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Exam model) {
        // ContentValues keys carry the same backtick quoting as the SQL strings. A null UUID is
        // stored as null rather than being passed to the converter.
        values.put("`guid`", model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
        values.put("`title`", model.getTitle());
        values.put("`description`", model.getDescription());
        values.put("`startDate`", model.getStartDate());
        values.put("`endDate`", model.getEndDate());
        values.put("`subjectName`", model.getSubjectName());
        values.put("`teacherName`", model.getTeacherName());
        values.put("`teacherGuid`", model.getTeacherGuid() != null ? uuidConverter.getDBValue(model.getTeacherGuid()) : null);
        // Boolean fields go in as 1 or 0 so they match the INTEGER columns.
        values.put("`isActive`", model.isActive() ? 1 : 0);
        values.put("`containAttach`", model.isContainAttach() ? 1 : 0);
        values.put("`isDone`", model.isDone() ? 1 : 0);
        values.put("`attachFileUrl`", model.getAttachFileUrl());
        values.put("`degree`", model.getDegree());
        values.put("`showResult`", model.isShowResult() ? 1 : 0);
        values.put("`degreeNote`", model.getDegreeNote());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Exam model, int start) {
        // start shifts every placeholder index so this row's values can follow earlier bound
        // arguments; with start 0, guid binds to 1 and degreeNote to 15, matching
        // getCompiledStatementQuery.
        statement.bindStringOrNull(1 + start, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
        statement.bindStringOrNull(2 + start, model.getTitle());
        statement.bindStringOrNull(3 + start, model.getDescription());
        // Dates are bound as raw longs with no conversion, so the stored INTEGER is exactly the
        // model's value.
        statement.bindLong(4 + start, model.getStartDate());
        statement.bindLong(5 + start, model.getEndDate());
        statement.bindStringOrNull(6 + start, model.getSubjectName());
        statement.bindStringOrNull(7 + start, model.getTeacherName());
        statement.bindStringOrNull(8 + start, model.getTeacherGuid() != null ? uuidConverter.getDBValue(model.getTeacherGuid()) : null);
        statement.bindLong(9 + start, model.isActive() ? 1L : 0L);
        statement.bindLong(10 + start, model.isContainAttach() ? 1L : 0L);
        statement.bindLong(11 + start, model.isDone() ? 1L : 0L);
        statement.bindStringOrNull(12 + start, model.getAttachFileUrl());
        statement.bindStringOrNull(13 + start, model.getDegree());
        statement.bindLong(14 + start, model.isShowResult() ? 1L : 0L);
        statement.bindStringOrNull(15 + start, model.getDegreeNote());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Exam model) {
        // Indexes 1 to 15 fill the SET list of getUpdateStatementQuery in column order.
        statement.bindStringOrNull(1, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
        statement.bindStringOrNull(2, model.getTitle());
        statement.bindStringOrNull(3, model.getDescription());
        statement.bindLong(4, model.getStartDate());
        statement.bindLong(5, model.getEndDate());
        statement.bindStringOrNull(6, model.getSubjectName());
        statement.bindStringOrNull(7, model.getTeacherName());
        statement.bindStringOrNull(8, model.getTeacherGuid() != null ? uuidConverter.getDBValue(model.getTeacherGuid()) : null);
        statement.bindLong(9, model.isActive() ? 1L : 0L);
        statement.bindLong(10, model.isContainAttach() ? 1L : 0L);
        statement.bindLong(11, model.isDone() ? 1L : 0L);
        statement.bindStringOrNull(12, model.getAttachFileUrl());
        statement.bindStringOrNull(13, model.getDegree());
        statement.bindLong(14, model.isShowResult() ? 1L : 0L);
        statement.bindStringOrNull(15, model.getDegreeNote());
        // The sixteenth placeholder is the WHERE key and is taken from the model's current guid,
        // the same value as index 1. The row updated is the one whose guid equals the model's
        // guid, so this statement cannot move a row to a new key.
        statement.bindStringOrNull(16, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Exam model) {
        // Only the key is bound. If the model's guid is null, the WHERE compares against NULL,
        // which is never true in SQL, so no row is deleted.
        statement.bindStringOrNull(1, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Exam model) {
        // Columns are found by unquoted name. A column missing from the cursor (-1) or holding
        // NULL resets the field to a default rather than leaving it unchanged. The defaults are
        // null for strings, 0 for dates, false for booleans, and the converter's result for a null
        // input for the UUID fields. A cursor over a partial projection therefore clears the
        // fields it does not carry.
        int index_guid = cursor.getColumnIndex("guid");
        if(index_guid != -1 && !cursor.isNull(index_guid)) {
            // The stored TEXT is turned back into a UUID by the same converter that produced it on
            // insert.
            model.setGuid(uuidConverter.getModelValue(cursor.getString(index_guid)));
        } else {
            model.setGuid(uuidConverter.getModelValue(null));
        }
        int index_title = cursor.getColumnIndex("title");
        if(index_title != -1 && !cursor.isNull(index_title)) {
            model.setTitle(cursor.getString(index_title));
        }
        else {
            model.setTitle((String) null);
        }
        int index_description = cursor.getColumnIndex("description");
        if(index_description != -1 && !cursor.isNull(index_description)) {
            model.setDescription(cursor.getString(index_description));
        }
        else {
            model.setDescription((String) null);
        }
        int index_startDate = cursor.getColumnIndex("startDate");
        if(index_startDate != -1 && !cursor.isNull(index_startDate)) {
            // For example, a stored 1500 sets startDate to 1500, and a NULL sets it to 0.
            model.setStartDate(cursor.getLong(index_startDate));
        }
        else {
            model.setStartDate((long) 0);
        }
        int index_endDate = cursor.getColumnIndex("endDate");
        if(index_endDate != -1 && !cursor.isNull(index_endDate)) {
            model.setEndDate(cursor.getLong(index_endDate));
        }
        else {
            model.setEndDate((long) 0);
        }
        int index_subjectName = cursor.getColumnIndex("subjectName");
        if(index_subjectName != -1 && !cursor.isNull(index_subjectName)) {
            model.setSubjectName(cursor.getString(index_subjectName));
        }
        else {
            model.setSubjectName((String) null);
        }
        int index_teacherName = cursor.getColumnIndex("teacherName");
        if(index_teacherName != -1 && !cursor.isNull(index_teacherName)) {
            model.setTeacherName(cursor.getString(index_teacherName));
        }
        else {
            model.setTeacherName((String) null);
        }
        int index_teacherGuid = cursor.getColumnIndex("teacherGuid");
        if(index_teacherGuid != -1 && !cursor.isNull(index_teacherGuid)) {
            // Read the same way as guid; this column is not a key and may be NULL without
            // affecting lookups.
            model.setTeacherGuid(uuidConverter.getModelValue(cursor.getString(index_teacherGuid)));
        } else {
            model.setTeacherGuid(uuidConverter.getModelValue(null));
        }
        int index_isActive = cursor.getColumnIndex("isActive");
        if(index_isActive != -1 && !cursor.isNull(index_isActive)) {
            // A NULL or missing value falls through to false below.
            model.setActive(cursor.getBoolean(index_isActive));
        } else {
            model.setActive(false);
        }
        int index_containAttach = cursor.getColumnIndex("containAttach");
        if(index_containAttach != -1 && !cursor.isNull(index_containAttach)) {
            model.setContainAttach(cursor.getBoolean(index_containAttach));
        } else {
            model.setContainAttach(false);
        }
        int index_isDone = cursor.getColumnIndex("isDone");
        if(index_isDone != -1 && !cursor.isNull(index_isDone)) {
            model.setDone(cursor.getBoolean(index_isDone));
        } else {
            model.setDone(false);
        }
        int index_attachFileUrl = cursor.getColumnIndex("attachFileUrl");
        if(index_attachFileUrl != -1 && !cursor.isNull(index_attachFileUrl)) {
            model.setAttachFileUrl(cursor.getString(index_attachFileUrl));
        }
        else {
            model.setAttachFileUrl((String) null);
        }
        int index_degree = cursor.getColumnIndex("degree");
        if(index_degree != -1 && !cursor.isNull(index_degree)) {
            model.setDegree(cursor.getString(index_degree));
        }
        else {
            model.setDegree((String) null);
        }
        int index_showResult = cursor.getColumnIndex("showResult");
        if(index_showResult != -1 && !cursor.isNull(index_showResult)) {
            // As with the other flags, a NULL or absent showResult is read as false.
            model.setShowResult(cursor.getBoolean(index_showResult));
        } else {
            model.setShowResult(false);
        }
        int index_degreeNote = cursor.getColumnIndex("degreeNote");
        if(index_degreeNote != -1 && !cursor.isNull(index_degreeNote)) {
            // The last column read; fields are set in the same order as they appear in the table.
            model.setDegreeNote(cursor.getString(index_degreeNote));
        }
        else {
            model.setDegreeNote((String) null);
        }
    }

    @Override
    public final boolean exists(Exam model, DatabaseWrapper wrapper) {
        // Builds a SELECT COUNT over `Exam` restricted by the key clause below and reports whether
        // the query returned data for a row with the model's guid.
        return SQLite.selectCountOf()
        .from(Exam.class)
        .where(getPrimaryConditionClause(model))
        .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Exam model) {
        OperatorGroup clause = OperatorGroup.clause();
        // invertProperty yields the String-typed column, so the comparison uses the converted TEXT
        // form of the UUID, the same form that was bound on insert. A null guid compares against
        // null.
        clause.and(guid.invertProperty().eq(model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // guid is the single TEXT primary key. IF NOT EXISTS lets this run again on an existing
        // database without error.
        return "CREATE TABLE IF NOT EXISTS `Exam`(`guid` TEXT, `title` TEXT, `description` TEXT, `startDate` INTEGER, `endDate` INTEGER, `subjectName` TEXT, `teacherName` TEXT, `teacherGuid` TEXT, `isActive` INTEGER, `containAttach` INTEGER, `isDone` INTEGER, `attachFileUrl` TEXT, `degree` TEXT, `showResult` INTEGER, `degreeNote` TEXT, PRIMARY KEY(`guid`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Fifteen placeholders, filled by bindToInsertStatement at indexes 1 + start through 15 +
        // start.
        return "INSERT INTO `Exam`(`guid`,`title`,`description`,`startDate`,`endDate`,`subjectName`,`teacherName`,`teacherGuid`,`isActive`,`containAttach`,`isDone`,`attachFileUrl`,`degree`,`showResult`,`degreeNote`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Sixteen placeholders: the fifteen SET values, then the guid used in the WHERE, matching
        // bindToUpdateStatement.
        return "UPDATE `Exam` SET `guid`=?,`title`=?,`description`=?,`startDate`=?,`endDate`=?,`subjectName`=?,`teacherName`=?,`teacherGuid`=?,`isActive`=?,`containAttach`=?,`isDone`=?,`attachFileUrl`=?,`degree`=?,`showResult`=?,`degreeNote`=? WHERE `guid`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // One placeholder, bound to the model's guid by bindToDeleteStatement.
        return "DELETE FROM `Exam` WHERE `guid`=?";
    }
}
