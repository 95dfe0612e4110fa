/*
 * Maps Student objects to and from the SQLite table `Student` for DBFlow. Static properties name
 * each of the fifteen columns for query building. The adapter methods copy model fields into
 * ContentValues or statement parameters, and back out of a cursor. Seven UUID fields are stored as
 * TEXT through one UUIDConverter taken at construction; the other eight are plain strings. Every
 * binding method writes columns in the order used by ALL_COLUMN_PROPERTIES and the SQL strings at
 * the bottom, so any column change must touch all of them. Rows are identified by guid alone.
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
 * Each method here is an override that the framework calls; none of them opens or commits a
 * transaction itself.
 */
public final class Student_Table extends ModelAdapter<Student> {

  /**
   * Primary Key
   */
  public static final TypeConvertedProperty<String, UUID> guid = new TypeConvertedProperty<String, UUID>(Student.class, "guid", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      // Resolves the converter lazily through the adapter registered for the model class, so the
      // property can be declared statically before any Student_Table instance exists; the cast
      // assumes that registered adapter is this class.
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Student_Table) FlowManager.getInstanceAdapter(modelClass)).uuidConverter;
      }
    });

  /**
   * Declared with the same lazy converter lookup as guid; comparisons on this property compare the
   * converter's string form, not UUID objects.
   */
  public static final TypeConvertedProperty<String, UUID> sectionGuid = new TypeConvertedProperty<String, UUID>(Student.class, "sectionGuid", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Student_Table) FlowManager.getInstanceAdapter(modelClass)).uuidConverter;
      }
    });

  /**
   * Plain text columns need no converter; their values pass through the binding methods unchanged,
   * nulls included.
   */
  public static final Property<String> studentCode = new Property<String>(Student.class, "studentCode");

  public static final Property<String> studentFullName = new Property<String>(Student.class, "studentFullName");

  public static final Property<String> studentGander = new Property<String>(Student.class, "studentGander");

  public static final Property<String> stageName = new Property<String>(Student.class, "stageName");

  public static final Property<String> departmentsName = new Property<String>(Student.class, "departmentsName");

  public static final Property<String> sectionName = new Property<String>(Student.class, "sectionName");

  public static final Property<String> teacherSiteDomain = new Property<String>(Student.class, "teacherSiteDomain");

  public static final Property<String> mainSiteDomain = new Property<String>(Student.class, "mainSiteDomain");

  public static final Property<String> studentImage = new Property<String>(Student.class, "studentImage");

  /**
   * The remaining UUID columns use the same lookup, so all seven share the single uuidConverter
   * instance of the registered adapter.
   */
  public static final TypeConvertedProperty<String, UUID> stageGuid = new TypeConvertedProperty<String, UUID>(Student.class, "stageGuid", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Student_Table) FlowManager.getInstanceAdapter(modelClass)).uuidConverter;
      }
    });

  public static final TypeConvertedProperty<String, UUID> departmentGuid = new TypeConvertedProperty<String, UUID>(Student.class, "departmentGuid", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Student_Table) FlowManager.getInstanceAdapter(modelClass)).uuidConverter;
      }
    });

  public static final TypeConvertedProperty<String, UUID> collegeGuid = new TypeConvertedProperty<String, UUID>(Student.class, "collegeGuid", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Student_Table) FlowManager.getInstanceAdapter(modelClass)).uuidConverter;
      }
    });

  public static final TypeConvertedProperty<String, UUID> universityGuid = new TypeConvertedProperty<String, UUID>(Student.class, "universityGuid", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Student_Table) FlowManager.getInstanceAdapter(modelClass)).uuidConverter;
      }
    });

  /**
   * Order matches the column order of the CREATE, INSERT and UPDATE strings below; a column added
   * there must also be added here in the same position.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid,sectionGuid,studentCode,studentFullName,studentGander,stageName,departmentsName,sectionName,teacherSiteDomain,mainSiteDomain,studentImage,stageGuid,departmentGuid,collegeGuid,universityGuid};

  /**
   * Shared by every UUID binding and cursor read in this adapter, and reached by the static
   * properties through FlowManager.
   */
  private final UUIDConverter uuidConverter;

  /**
   * The holder must already have a converter registered for UUID, and it must be a UUIDConverter,
   * or the cast fails and the adapter cannot be built.
   */
  public Student_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    uuidConverter = (UUIDConverter) holder.getTypeConverterForClass(UUID.class);
  }

  @Override
  public final Class<Student> getModelClass() {
    return Student.class;
  }

  @Override
  public final Student newInstance() {
    return new Student();
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so the name is used verbatim in generated SQL.
    return "`Student`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalises the name to its backtick-quoted form, so "guid" and "`guid`" both reach the same
    // case below.
    String identifier = QueryBuilder.quoteIfNeeded(columnName);
    switch(identifier) {
      case "`guid`": {
        return guid;
      }
      case "`sectionGuid`": {
        return sectionGuid;
      }
      case "`studentCode`": {
        return studentCode;
      }
      case "`studentFullName`": {
        return studentFullName;
      }
      case "`studentGander`": {
        return studentGander;
      }
      case "`stageName`": {
        return stageName;
      }
      case "`departmentsName`": {
        return departmentsName;
      }
      case "`sectionName`": {
        return sectionName;
      }
      case "`teacherSiteDomain`": {
        return teacherSiteDomain;
      }
      case "`mainSiteDomain`": {
        return mainSiteDomain;
      }
      case "`studentImage`": {
        return studentImage;
      }
      case "`stageGuid`": {
        return stageGuid;
      }
      case "`departmentGuid`": {
        return departmentGuid;
      }
      case "`collegeGuid`": {
        return collegeGuid;
      }
      case "`universityGuid`": {
        return universityGuid;
      }
      // Any name that is not one of the fifteen columns is rejected rather than mapped to null, so
      // a typo fails at once.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Student model) {
    // Keys carry backticks to match the quoted column names; a null UUID is stored as SQL NULL
    // instead of being passed to the converter.
    values.put("`guid`", model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
    values.put("`sectionGuid`", model.getSectionGuid() != null ? uuidConverter.getDBValue(model.getSectionGuid()) : null);
    values.put("`studentCode`", model.getStudentCode());
    values.put("`studentFullName`", model.getStudentFullName());
    values.put("`studentGander`", model.getStudentGander());
    values.put("`stageName`", model.getStageName());
    values.put("`departmentsName`", model.getDepartmentsName());
    values.put("`sectionName`", model.getSectionName());
    values.put("`teacherSiteDomain`", model.getTeacherSiteDomain());
    values.put("`mainSiteDomain`", model.getMainSiteDomain());
    values.put("`studentImage`", model.getStudentImage());
    values.put("`stageGuid`", model.getStageGuid() != null ? uuidConverter.getDBValue(model.getStageGuid()) : null);
    values.put("`departmentGuid`", model.getDepartmentGuid() != null ? uuidConverter.getDBValue(model.getDepartmentGuid()) : null);
    values.put("`collegeGuid`", model.getCollegeGuid() != null ? uuidConverter.getDBValue(model.getCollegeGuid()) : null);
    values.put("`universityGuid`", model.getUniversityGuid() != null ? uuidConverter.getDBValue(model.getUniversityGuid()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Student model, int start) {
    // Parameter indexes are shifted by start so this row can be bound after other parameters in a
    // larger statement; with start 0, guid binds to 1 and universityGuid to 15, matching
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
    statement.bindStringOrNull(2 + start, model.getSectionGuid() != null ? uuidConverter.getDBValue(model.getSectionGuid()) : null);
    statement.bindStringOrNull(3 + start, model.getStudentCode());
    statement.bindStringOrNull(4 + start, model.getStudentFullName());
    statement.bindStringOrNull(5 + start, model.getStudentGander());
    statement.bindStringOrNull(6 + start, model.getStageName());
    statement.bindStringOrNull(7 + start, model.getDepartmentsName());
    statement.bindStringOrNull(8 + start, model.getSectionName());
    statement.bindStringOrNull(9 + start, model.getTeacherSiteDomain());
    statement.bindStringOrNull(10 + start, model.getMainSiteDomain());
    statement.bindStringOrNull(11 + start, model.getStudentImage());
    statement.bindStringOrNull(12 + start, model.getStageGuid() != null ? uuidConverter.getDBValue(model.getStageGuid()) : null);
    statement.bindStringOrNull(13 + start, model.getDepartmentGuid() != null ? uuidConverter.getDBValue(model.getDepartmentGuid()) : null);
    statement.bindStringOrNull(14 + start, model.getCollegeGuid() != null ? uuidConverter.getDBValue(model.getCollegeGuid()) : null);
    statement.bindStringOrNull(15 + start, model.getUniversityGuid() != null ? uuidConverter.getDBValue(model.getUniversityGuid()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Student model) {
    // Indexes 1 to 15 fill the SET list of getUpdateStatementQuery in column order, so the guid is
    // bound here as well as in the WHERE clause.
    statement.bindStringOrNull(1, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
    statement.bindStringOrNull(2, model.getSectionGuid() != null ? uuidConverter.getDBValue(model.getSectionGuid()) : null);
    statement.bindStringOrNull(3, model.getStudentCode());
    statement.bindStringOrNull(4, model.getStudentFullName());
    statement.bindStringOrNull(5, model.getStudentGander());
    statement.bindStringOrNull(6, model.getStageName());
    statement.bindStringOrNull(7, model.getDepartmentsName());
    statement.bindStringOrNull(8, model.getSectionName());
    statement.bindStringOrNull(9, model.getTeacherSiteDomain());
    statement.bindStringOrNull(10, model.getMainSiteDomain());
    statement.bindStringOrNull(11, model.getStudentImage());
    statement.bindStringOrNull(12, model.getStageGuid() != null ? uuidConverter.getDBValue(model.getStageGuid()) : null);
    statement.bindStringOrNull(13, model.getDepartmentGuid() != null ? uuidConverter.getDBValue(model.getDepartmentGuid()) : null);
    statement.bindStringOrNull(14, model.getCollegeGuid() != null ? uuidConverter.getDBValue(model.getCollegeGuid()) : null);
    statement.bindStringOrNull(15, model.getUniversityGuid() != null ? uuidConverter.getDBValue(model.getUniversityGuid()) : null);
    // Fills the WHERE `guid`=? placeholder with the model's current key, so the update targets
    // whichever row already holds that guid; a model with a null guid binds NULL here.
    statement.bindStringOrNull(16, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Student model) {
    // The only placeholder in getDeleteStatementQuery is the primary key, so deletion needs
    // nothing but the guid.
    statement.bindStringOrNull(1, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Student model) {
    // getColumnIndex gives -1 when the cursor lacks the column, for example with a narrower
    // projection; that case and a stored NULL both take the else branch.
    int index_guid = cursor.getColumnIndex("guid");
    if(index_guid != -1 && !cursor.isNull(index_guid)) {
      model.setGuid(uuidConverter.getModelValue(cursor.getString(index_guid)));
    } else {
      // A missing or NULL column still overwrites the field, so reading into a reused model clears
      // earlier values instead of keeping them; UUID fields pass null through the converter rather
      // than being set to null directly.
      model.setGuid(uuidConverter.getModelValue((String) null));
    }
    int index_sectionGuid = cursor.getColumnIndex("sectionGuid");
    if(index_sectionGuid != -1 && !cursor.isNull(index_sectionGuid)) {
      model.setSectionGuid(uuidConverter.getModelValue(cursor.getString(index_sectionGuid)));
    } else {
      model.setSectionGuid(uuidConverter.getModelValue((String) null));
    }
    // String columns follow the same pattern but set null directly, since they need no conversion.
    int index_studentCode = cursor.getColumnIndex("studentCode");
    if(index_studentCode != -1 && !cursor.isNull(index_studentCode)) {
      model.setStudentCode(cursor.getString(index_studentCode));
    } else {
      model.setStudentCode(null);
    }
    int index_studentFullName = cursor.getColumnIndex("studentFullName");
    if(index_studentFullName != -1 && !cursor.isNull(index_studentFullName)) {
      model.setStudentFullName(cursor.getString(index_studentFullName));
    } else {
      model.setStudentFullName(null);
    }
    int index_studentGander = cursor.getColumnIndex("studentGander");
    if(index_studentGander != -1 && !cursor.isNull(index_studentGander)) {
      model.setStudentGander(cursor.getString(index_studentGander));
    } else {
      model.setStudentGander(null);
    }
    int index_stageName = cursor.getColumnIndex("stageName");
    if(index_stageName != -1 && !cursor.isNull(index_stageName)) {
      model.setStageName(cursor.getString(index_stageName));
    } else {
      model.setStageName(null);
    }
    int index_departmentsName = cursor.getColumnIndex("departmentsName");
    if(index_departmentsName != -1 && !cursor.isNull(index_departmentsName)) {
      model.setDepartmentsName(cursor.getString(index_departmentsName));
    } else {
      model.setDepartmentsName(null);
    }
    int index_sectionName = cursor.getColumnIndex("sectionName");
    if(index_sectionName != -1 && !cursor.isNull(index_sectionName)) {
      model.setSectionName(cursor.getString(index_sectionName));
    } else {
      model.setSectionName(null);
    }
    int index_teacherSiteDomain = cursor.getColumnIndex("teacherSiteDomain");
    if(index_teacherSiteDomain != -1 && !cursor.isNull(index_teacherSiteDomain)) {
      model.setTeacherSiteDomain(cursor.getString(index_teacherSiteDomain));
    } else {
      model.setTeacherSiteDomain(null);
    }
    int index_mainSiteDomain = cursor.getColumnIndex("mainSiteDomain");
    if(index_mainSiteDomain != -1 && !cursor.isNull(index_mainSiteDomain)) {
      model.setMainSiteDomain(cursor.getString(index_mainSiteDomain));
    } else {
      model.setMainSiteDomain(null);
    }
    int index_studentImage = cursor.getColumnIndex("studentImage");
    if(index_studentImage != -1 && !cursor.isNull(index_studentImage)) {
      model.setStudentImage(cursor.getString(index_studentImage));
    } else {
      model.setStudentImage(null);
    }
    int index_stageGuid = cursor.getColumnIndex("stageGuid");
    if(index_stageGuid != -1 && !cursor.isNull(index_stageGuid)) {
      model.setStageGuid(uuidConverter.getModelValue(cursor.getString(index_stageGuid)));
    } else {
      model.setStageGuid(uuidConverter.getModelValue((String) null));
    }
    int index_departmentGuid = cursor.getColumnIndex("departmentGuid");
    if(index_departmentGuid != -1 && !cursor.isNull(index_departmentGuid)) {
      model.setDepartmentGuid(uuidConverter.getModelValue(cursor.getString(index_departmentGuid)));
    } else {
      model.setDepartmentGuid(uuidConverter.getModelValue((String) null));
    }
    int index_collegeGuid = cursor.getColumnIndex("collegeGuid");
    if(index_collegeGuid != -1 && !cursor.isNull(index_collegeGuid)) {
      model.setCollegeGuid(uuidConverter.getModelValue(cursor.getString(index_collegeGuid)));
    } else {
      model.setCollegeGuid(uuidConverter.getModelValue((String) null));
    }
    int index_universityGuid = cursor.getColumnIndex("universityGuid");
    if(index_universityGuid != -1 && !cursor.isNull(index_universityGuid)) {
      model.setUniversityGuid(uuidConverter.getModelValue(cursor.getString(index_universityGuid)));
    } else {
      model.setUniversityGuid(uuidConverter.getModelValue((String) null));
    }
  }

  @Override
  public final boolean exists(Student model, DatabaseWrapper wrapper) {
    // Runs a COUNT query restricted by the primary-key clause, so existence depends on the guid
    // alone and ignores every other field.
    return SQLite.selectCountOf()
    .from(Student.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Student model) {
    OperatorGroup clause = OperatorGroup.clause();
    // invertProperty exposes guid as its stored String column, so the comparison uses the
    // converter's string form of the model's UUID, the same value the binding methods write.
    clause.and(guid.invertProperty().eq(model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // guid is the only primary key and every column is TEXT, including the UUID ones, whose values
    // go through the converter.
    return "CREATE TABLE IF NOT EXISTS `Student`(`guid` TEXT, `sectionGuid` TEXT, `studentCode` TEXT, `studentFullName` TEXT, `studentGander` TEXT, `stageName` TEXT, `departmentsName` TEXT, `sectionName` TEXT, `teacherSiteDomain` TEXT, `mainSiteDomain` TEXT, `studentImage` TEXT, `stageGuid` TEXT, `departmentGuid` TEXT, `collegeGuid` TEXT, `universityGuid` TEXT, PRIMARY KEY(`guid`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Fifteen placeholders in the column order bound by bindToInsertStatement.
    return "INSERT INTO `Student`(`guid`,`sectionGuid`,`studentCode`,`studentFullName`,`studentGander`,`stageName`,`departmentsName`,`sectionName`,`teacherSiteDomain`,`mainSiteDomain`,`studentImage`,`stageGuid`,`departmentGuid`,`collegeGuid`,`universityGuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sixteen placeholders: fifteen SET values and one key in WHERE, all filled by
    // bindToUpdateStatement.
    return "UPDATE `Student` SET `guid`=?,`sectionGuid`=?,`studentCode`=?,`studentFullName`=?,`studentGander`=?,`stageName`=?,`departmentsName`=?,`sectionName`=?,`teacherSiteDomain`=?,`mainSiteDomain`=?,`studentImage`=?,`stageGuid`=?,`departmentGuid`=?,`collegeGuid`=?,`universityGuid`=? WHERE `guid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, filled by bindToDeleteStatement.
    return "DELETE FROM `Student` WHERE `guid`=?";
  }
}
