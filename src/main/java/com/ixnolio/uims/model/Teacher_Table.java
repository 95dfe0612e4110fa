/*
 * Maps Teacher objects to and from rows of the `Teacher` SQLite table for DBFlow's ModelAdapter
 * machinery. Static Property fields name the six columns for query building. The instance methods
 * bind a model's fields into the SQL returned by the query getters and read them back from a
 * cursor. The guid UUID is the primary key and is turned into its stored String form by the one
 * UUIDConverter the constructor fetches; every bind, cursor load and key clause goes through that
 * converter. Each bind method's placeholder order must stay in step with the column order of its
 * matching SQL string.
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

public final class Teacher_Table extends ModelAdapter<Teacher> {


  /**
   * Primary Key
   */
  public static final TypeConvertedProperty<String, UUID> guid = new TypeConvertedProperty<>(Teacher.class, "guid", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          // The static property cannot reach the converter instance field directly, so it looks up
          // the adapter registered for the model class at use time. This cast throws
          // ClassCastException if that adapter is not a Teacher_Table.
          return ((Teacher_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
        }
      });

  public static final Property<String> teacherCode = new Property<String>(Teacher.class, "teacherCode");

  public static final Property<String> teacherName = new Property<String>(Teacher.class, "teacherName");

  public static final Property<String> studentSiteDomain = new Property<String>(Teacher.class, "studentSiteDomain");

  public static final Property<String> mainSiteDomain = new Property<String>(Teacher.class, "mainSiteDomain");

  public static final Property<String> teacherImage = new Property<String>(Teacher.class, "teacherImage");

  /**
   * Column order here matches the column list in the insert query and the bind indices, with guid
   * first and teacherImage last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid,teacherCode,teacherName,studentSiteDomain,mainSiteDomain,teacherImage};

  @Override
  public final Class<Teacher> getModelClass() {
    return Teacher.class;
  }

  @Override
  public final String getTableName() {
    return "`Teacher`";
  }

  @Override
  public final Teacher newInstance() {
    return new Teacher();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "teacherName" and "`teacherName`" reach the
    // same case. Any other name, including a column of another table, lands in the default and
    // throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`guid`": {
        return guid;
      }
      case "`teacherCode`": {
        return teacherCode;
      }
      case "`teacherName`": {
        return teacherName;
      }
      case "`studentSiteDomain`": {
        return studentSiteDomain;
      }
      case "`mainSiteDomain`": {
        return mainSiteDomain;
      }
      case "`teacherImage`": {
        return teacherImage;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Teacher model) {
    // A null guid is stored as null rather than passed to the converter; a non-null UUID is stored
    // as the converter's String form. Keys carry backticks to match the quoted column names.
    values.put("`guid`", model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    values.put("`teacherCode`", model.getTeacherCode());
    values.put("`teacherName`", model.getTeacherName());
    values.put("`studentSiteDomain`", model.getStudentSiteDomain());
    values.put("`mainSiteDomain`", model.getMainSiteDomain());
    values.put("`teacherImage`", model.getTeacherImage());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Teacher model, int start) {
    // Indices are offset by start, so with start 0 guid binds to the first ? of the insert query
    // and teacherImage to the sixth. Reordering these lines without reordering the query would put
    // values in the wrong columns.
    statement.bindStringOrNull(1 + start, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    statement.bindStringOrNull(2 + start, model.getTeacherCode());
    statement.bindStringOrNull(3 + start, model.getTeacherName());
    statement.bindStringOrNull(4 + start, model.getStudentSiteDomain());
    statement.bindStringOrNull(5 + start, model.getMainSiteDomain());
    statement.bindStringOrNull(6 + start, model.getTeacherImage());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Teacher model) {
    // Placeholders 1 to 6 fill the SET list of the update query in column order, and 7 fills its
    // WHERE clause. The row is found by the model's current guid, and guid is rewritten with the
    // same value.
    statement.bindStringOrNull(1, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    statement.bindStringOrNull(2, model.getTeacherCode());
    statement.bindStringOrNull(3, model.getTeacherName());
    statement.bindStringOrNull(4, model.getStudentSiteDomain());
    statement.bindStringOrNull(5, model.getMainSiteDomain());
    statement.bindStringOrNull(6, model.getTeacherImage());
    statement.bindStringOrNull(7, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Teacher model) {
    // Binds the only placeholder of the delete query, which is the guid in its stored String form.
    statement.bindStringOrNull(1, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Teacher model) {
    // Each column is looked up by its unquoted name. A column absent from the cursor (index -1) or
    // holding NULL sets the field to null, so a partial projection clears the fields it did not
    // select rather than keeping earlier values.
    int index_guid = cursor.getColumnIndex("guid");
    if(index_guid != -1 && !cursor.isNull(index_guid)) {
      model.setGuid(global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_guid)));
    } else  {
      model.setGuid(global_typeConverterUUIDConverter.getModelValue(null));
    }
    int index_teacherCode = cursor.getColumnIndex("teacherCode");
    if(index_teacherCode != -1 && !cursor.isNull(index_teacherCode)) {
      model.setTeacherCode(cursor.getString(index_teacherCode));
    } else  {
      model.setTeacherCode(null);
    }
    int index_teacherName = cursor.getColumnIndex("teacherName");
    if(index_teacherName != -1 && !cursor.isNull(index_teacherName)) {
      model.setTeacherName(cursor.getString(index_teacherName));
    } else  {
      model.setTeacherName(null);
    }
    int index_studentSiteDomain = cursor.getColumnIndex("studentSiteDomain");
    if(index_studentSiteDomain != -1 && !cursor.isNull(index_studentSiteDomain)) {
      model.setStudentSiteDomain(cursor.getString(index_studentSiteDomain));
    } else  {
      model.setStudentSiteDomain(null);
    }
    int index_mainSiteDomain = cursor.getColumnIndex("mainSiteDomain");
    if(index_mainSiteDomain != -1 && !cursor.isNull(index_mainSiteDomain)) {
      model.setMainSiteDomain(cursor.getString(index_mainSiteDomain));
    } else  {
      model.setMainSiteDomain(null);
    }
    int index_teacherImage = cursor.getColumnIndex("teacherImage");
    if(index_teacherImage != -1 && !cursor.isNull(index_teacherImage)) {
      model.setTeacherImage(cursor.getString(index_teacherImage));
    } else  {
      model.setTeacherImage(null);
    }
  }

  @Override
  public final boolean exists(Teacher model, DatabaseWrapper wrapper) {
    // Runs a count query limited by the primary key clause and reports whether it finds a matching
    // row.
    return SQLite.selectCountOf().from(Teacher.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Teacher model) {
    OperatorGroup clause = OperatorGroup.clause();
    // invertProperty gives the guid column typed as its stored String. The comparison therefore
    // uses the converter's String for the model's UUID, the same form the bind methods write.
    clause.and(guid.invertProperty().eq(model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null));
    return clause;
  }

  /**
   * Remember, this affects all columns in DB, not just what's in {@link #getAllColumnProperties} 
   * if you overrode it.
   */
  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op on an existing table, so changing the column list here does
    // not alter a table already on disk. All six columns are TEXT, including guid in its converted
    // form.
    return "CREATE TABLE IF NOT EXISTS `Teacher`(`guid` TEXT, `teacherCode` TEXT, `teacherName` TEXT, `studentSiteDomain` TEXT, `mainSiteDomain` TEXT, `teacherImage` TEXT, PRIMARY KEY(`guid`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Teacher`(`guid`,`teacherCode`,`teacherName`,`studentSiteDomain`,`mainSiteDomain`,`teacherImage`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Teacher` SET `guid`=?,`teacherCode`=?,`teacherName`=?,`studentSiteDomain`=?,`mainSiteDomain`=?,`teacherImage`=? WHERE `guid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Teacher` WHERE `guid`=?";
  }

  /**
   * Set once in the constructor and shared by every bind, cursor load and key clause. The static
   * guid property also reaches it through the registered adapter.
   */
  private final UUIDConverter global_typeConverterUUIDConverter;

  public Teacher_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder supplies the converter registered for UUID. The cast requires that converter to
    // be a UUIDConverter; otherwise construction fails with ClassCastException.
    global_typeConverterUUIDConverter = (UUIDConverter)holder.getTypeConverterForClass(UUID.class);
  }
}
