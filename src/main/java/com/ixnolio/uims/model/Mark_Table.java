/*
 * Maps Mark objects to and from rows of the SQLite table `Mark` for the DBFlow ORM. Static
 * Property objects name the nine columns for query building. The instance methods bind a Mark's
 * fields into insert, update and delete statements, and read them back from a cursor. Both UUID
 * columns, guid and subjectGuid, pass through the uuidConverter the constructor fetches, so the
 * bind and load paths depend on it being set first. The guid column is the primary key and serves
 * as the WHERE key for update, delete and existence checks.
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

/**
 * Column order is fixed in several places: ALL_COLUMN_PROPERTIES, the INSERT column list, the
 * UPDATE SET list and the 1-based bind positions all run guid, subjectName, teacherName,
 * examMonth, examDate, examDegree, examType, subjectGuid, note. Adding or moving a column means
 * changing all of them together.
 */
public final class Mark_Table extends ModelAdapter<Mark> {
  /**
   * Converts {@link UUID} values to and from their database form.
   */
  private final UUIDConverter uuidConverter;

  /**
   * guid TypeConverter
   */
  public static final TypeConvertedProperty<String, UUID> guid = new TypeConvertedProperty<String, UUID>(Mark.class,
      "guid", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> table) {
          // A static property cannot reach an instance field, so the getter returns the converter
          // of the Mark_Table instance that FlowManager holds for the given table class. The
          // lookup happens when the converter is needed, not when the class loads.
          return ((Mark_Table)FlowManager.getInstanceAdapter(table)).uuidConverter;
        }
      });

  public static final Property<String> subjectName = new Property<String>(Mark.class, "subjectName");

  public static final Property<String> teacherName = new Property<String>(Mark.class, "teacherName");

  public static final Property<String> examMonth = new Property<String>(Mark.class, "examMonth");

  public static final Property<Long> examDate = new Property<Long>(Mark.class, "examDate");

  public static final Property<Float> examDegree = new Property<Float>(Mark.class, "examDegree");

  public static final Property<Integer> examType = new Property<Integer>(Mark.class, "examType");

  /**
   * subjectGuid TypeConverter
   */
  public static final TypeConvertedProperty<String, UUID> subjectGuid = new TypeConvertedProperty<String, UUID>(Mark.class,
      "subjectGuid", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> table) {
          // Same lookup as for guid, so both UUID columns share one converter instance.
          return ((Mark_Table)FlowManager.getInstanceAdapter(table)).uuidConverter;
        }
      });

  public static final Property<String> note = new Property<String>(Mark.class, "note");

  /**
   * Order matches the creation and insert queries. getAllColumnProperties hands out this same
   * array object, so a change to its contents is seen by every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid, subjectName, teacherName, examMonth,examDate,examDegree,examType,subjectGuid,note};

  @Override
  public final Class<Mark> getModelClass() {
    return Mark.class;
  }

  @Override
  public final Mark newInstance() {
    return new Mark();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "examDate" and "`examDate`" reach the same
    // case. A name that matches no case hits the default and throws, including a column of another
    // table or the same name in different letter case.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`guid`":{
        return guid;
      }
      case "`subjectName`":{
        return subjectName;
      }
      case "`teacherName`":{
        return teacherName;
      }
      case "`examMonth`":{
        return examMonth;
      }
      case "`examDate`":{
        return examDate;
      }
      case "`examDegree`":{
        return examDegree;
      }
      case "`examType`":{
        return examType;
      }
      case "`subjectGuid`":{
        return subjectGuid;
      }
      case "`note`":{
        return note;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`Mark`";
  }

  public Mark_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder's registered converter for UUID is a UUIDConverter.
    uuidConverter = (UUIDConverter) holder.getTypeConverterForClass(UUID.class);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      Mark model) {
    // ContentValues keys carry the same backtick quoting as the table definition. A null guid is
    // stored as null instead of being passed to the converter.
    values.put("`guid`", model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
    values.put("`subjectName`", model.getSubjectName());
    values.put("`teacherName`", model.getTeacherName());
    values.put("`examMonth`", model.getExamMonth());
    values.put("`examDate`", model.getExamDate());
    values.put("`examDegree`", model.getExamDegree());
    values.put("`examType`", model.getExamType());
    values.put("`subjectGuid`", model.getSubjectGuid() != null ? uuidConverter.getDBValue(model.getSubjectGuid()) : null);
    values.put("`note`", model.getNote());
  }

  @Override
  public final void bindToInsertStatement(
      DatabaseStatement statement,
      Mark model, int start) {
    // Positions run from 1 + start to 9 + start, matching the column list of
    // getCompiledStatementQuery. start lets the caller bind these after parameters it has already
    // bound; with start 0, guid goes to 1 and note to 9.
    statement.bindStringOrNull(1 + start, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
    statement.bindStringOrNull(2 + start, model.getSubjectName());
    statement.bindStringOrNull(3 + start, model.getTeacherName());
    statement.bindStringOrNull(4 + start, model.getExamMonth());
    statement.bindLong(5 + start, model.getExamDate());
    // The float degree is bound as a double to fill the REAL column.
    statement.bindDouble(6 + start, model.getExamDegree());
    statement.bindLong(7 + start, model.getExamType());
    statement.bindStringOrNull(8 + start, model.getSubjectGuid() != null ? uuidConverter.getDBValue(model.getSubjectGuid()) : null);
    statement.bindStringOrNull(9 + start, model.getNote());
  }

  @Override
  public final void bindToUpdateStatement(
      DatabaseStatement statement,
      Mark model) {
    // Parameters 1 to 9 fill the SET list of getUpdateStatementQuery in column order.
    statement.bindStringOrNull(1, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
    statement.bindStringOrNull(2, model.getSubjectName());
    statement.bindStringOrNull(3, model.getTeacherName());
    statement.bindStringOrNull(4, model.getExamMonth());
    statement.bindLong(5, model.getExamDate());
    statement.bindDouble(6, model.getExamDegree());
    statement.bindLong(7, model.getExamType());
    statement.bindStringOrNull(8, model.getSubjectGuid() != null ? uuidConverter.getDBValue(model.getSubjectGuid()) : null);
    statement.bindStringOrNull(9, model.getNote());
    // Parameter 10 is the WHERE key, so the row is found by the model's current guid. Position 1
    // writes that same guid back, so the key stays unchanged.
    statement.bindStringOrNull(10, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void bindToDeleteStatement(
      DatabaseStatement statement,
      Mark model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Mark model) {
    // Each column is looked up by name, so the cursor may select only some columns or list them in
    // any order. A column that is absent (index -1) or SQL NULL loads as null for strings and 0
    // for numbers, overwriting any value the model held. For the UUID columns, null is handed to
    // the converter instead.
    int index_guid = cursor.getColumnIndex("guid");
    if(index_guid != -1 && !cursor.isNull(index_guid)) {
      model.setGuid(uuidConverter.getModelValue(cursor.getString(index_guid)));
    } else {
      model.setGuid(uuidConverter.getModelValue(null));
    }

    int index_subjectName = cursor.getColumnIndex("subjectName");
    if(index_subjectName != -1 && !cursor.isNull(index_subjectName)) {
      model.setSubjectName(cursor.getString(index_subjectName));
    } else {
      model.setSubjectName(null);
    }

    int index_teacherName = cursor.getColumnIndex("teacherName");
    if(index_teacherName != -1 && !cursor.isNull(index_teacherName)) {
      model.setTeacherName(cursor.getString(index_teacherName));
    } else {
      model.setTeacherName(null);
    }

    int index_examMonth = cursor.getColumnIndex("examMonth");
    if(index_examMonth != -1 && !cursor.isNull(index_examMonth)) {
      model.setExamMonth(cursor.getString(index_examMonth));
    } else {
      model.setExamMonth(null);
    }

    int index_examDate = cursor.getColumnIndex("examDate");
    if(index_examDate != -1 && !cursor.isNull(index_examDate)) {
      model.setExamDate(cursor.getLong(index_examDate));
    } else {
      // A NULL date and a stored 0 both load as 0, so after loading the two cannot be told apart.
      model.setExamDate(0);
    }

    int index_examDegree = cursor.getColumnIndex("examDegree");
    if(index_examDegree != -1 && !cursor.isNull(index_examDegree)) {
      model.setExamDegree(cursor.getFloat(index_examDegree));
    } else {
      model.setExamDegree(0);
    }

    int index_examType = cursor.getColumnIndex("examType");
    if(index_examType != -1 && !cursor.isNull(index_examType)) {
      model.setExamType(cursor.getInt(index_examType));
    } else {
      model.setExamType(0);
    }

    int index_subjectGuid = cursor.getColumnIndex("subjectGuid");
    if(index_subjectGuid != -1 && !cursor.isNull(index_subjectGuid)) {
      model.setSubjectGuid(uuidConverter.getModelValue(cursor.getString(index_subjectGuid)));
    } else {
      model.setSubjectGuid(uuidConverter.getModelValue(null));
    }

    int index_note = cursor.getColumnIndex("note");
    if(index_note != -1 && !cursor.isNull(index_note)) {
      model.setNote(cursor.getString(index_note));
    } else {
      model.setNote(null);
    }
  }

  @Override
  public final boolean exists(Mark model,
      DatabaseWrapper wrapper) {
    // Counts rows whose guid equals this model's and reports whether any such row exists.
    return SQLite.selectCountOf()
    .from(Mark.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      Mark model) {
    OperatorGroup clause = OperatorGroup.clause();
    // invertProperty gives the column's String-typed side, so the guid is compared in the
    // converted database form the bind methods write.
    clause.and(Mark_Table.guid.invertProperty().eq(model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again against an existing table without error. guid is the only
    // primary key column, and no column declares NOT NULL.
    return "CREATE TABLE IF NOT EXISTS `Mark`(`guid` TEXT, `subjectName` TEXT, `teacherName` TEXT, `examMonth` TEXT, `examDate` INTEGER, `examDegree` REAL, `examType` INTEGER, `subjectGuid` TEXT, `note` TEXT, PRIMARY KEY(`guid`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // guid appears in both SET and WHERE, giving the ten placeholders that bindToUpdateStatement
    // fills.
    return "UPDATE `Mark` SET `guid`=?,`subjectName`=?,`teacherName`=?,`examMonth`=?,`examDate`=?,`examDegree`=?,`examType`=?,`subjectGuid`=?,`note`=? WHERE `guid`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Mark`(`guid`,`subjectName`,`teacherName`,`examMonth`,`examDate`,`examDegree`,`examType`,`subjectGuid`,`note`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Mark` WHERE `guid`=?";
  }
}
