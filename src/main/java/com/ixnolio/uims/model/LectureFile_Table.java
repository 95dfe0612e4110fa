/*
 * Maps LectureFile objects to and from rows of the `LectureFile` SQLite table through DBFlow's
 * ModelAdapter. Static Property objects name each of the fourteen columns for query building, and
 * getProperty resolves a column name back to one of them. The insert, update and delete statements
 * are fixed SQL strings whose placeholders the bind methods fill in column order, and
 * loadFromCursor reads a row back into a model. The three UUID columns are stored as text through
 * one UUIDConverter, taken from the DatabaseHolder in the constructor and shared by every bind,
 * load and primary-key clause. Rows are keyed by guid alone, so update, delete and exists all
 * match on that column.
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

public final class LectureFile_Table extends ModelAdapter<LectureFile> {
  /**
   * Holds onto a type converter for this class to utilize.
   */
  private final UUIDConverter global_typeConverterUUIDConverter;

  /**
   * TypeConverter for java.util.UUID.
   */
  public static final TypeConvertedProperty<String, UUID> guid = new TypeConvertedProperty<String, UUID>(LectureFile.class,
        "guid",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
        // The adapter is looked up when the converter is needed, so the static property uses the
        // converter this adapter's constructor took from the DatabaseHolder; the cast assumes
        // modelClass maps to this adapter.
        return ((LectureFile_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
      }
    });

  public static final Property<Integer> id = new Property<Integer>(LectureFile.class, "id");

  public static final Property<String> lectureName = new Property<String>(LectureFile.class, "lectureName");

  public static final Property<String> stageName = new Property<String>(LectureFile.class, "stageName");

  public static final Property<String> subjectName = new Property<String>(LectureFile.class, "subjectName");

  public static final Property<Long> date = new Property<Long>(LectureFile.class, "date");

  public static final Property<String> fileUrl = new Property<String>(LectureFile.class, "fileUrl");

  /**
   * TypeConverter for java.util.UUID.
   */
  public static final TypeConvertedProperty<String, UUID> subjectGuid = new TypeConvertedProperty<String, UUID>(LectureFile.class,
        "subjectGuid",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
        // Same lookup as for guid; this is what turns the UUID in a query such as
        // subjectGuid.eq(someUuid) into the text stored in the column.
        return ((LectureFile_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
      }
    });

  /**
   * TypeConverter for java.util.UUID.
   */
  public static final TypeConvertedProperty<String, UUID> stageGuid = new TypeConvertedProperty<String, UUID>(LectureFile.class,
        "stageGuid",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
        // Same converter lookup, applied when stageGuid appears in a query condition.
        return ((LectureFile_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
      }
    });

  public static final Property<Long> fileSize = new Property<Long>(LectureFile.class, "fileSize");

  public static final Property<String> formattedSize = new Property<String>(LectureFile.class, "formattedSize");

  public static final Property<String> extension = new Property<String>(LectureFile.class, "extension");

  public static final Property<Integer> fileType = new Property<Integer>(LectureFile.class, "fileType");

  /**
   * Stored as INTEGER 1 or 0; on load, a missing or NULL column gives false.
   */
  public static final Property<Boolean> newFIle = new Property<Boolean>(LectureFile.class, "newFIle");

  /**
   * Same column order as the insert, update and creation SQL below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid,id,lectureName,stageName,subjectName,date,fileUrl,subjectGuid,stageGuid,fileSize,formattedSize,extension,fileType,newFIle};

  @Override
  public final Class<LectureFile> getModelClass() {
    return LectureFile.class;
  }

  @Override
  public final String getTableName() {
    // Returned already backtick-quoted, ready to be placed straight into SQL.
    return "`LectureFile`";
  }

  @Override
  public final LectureFile newInstance() {
    return new LectureFile();
  }

  /**
   * The converter registered for UUID in the holder is cast to UUIDConverter, so registering any
   * other converter type for UUID makes this constructor throw ClassCastException.
   */
  public LectureFile_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter typeConverterForClass;

    typeConverterForClass = holder.getTypeConverterForClass(UUID.class);
    global_typeConverterUUIDConverter = (UUIDConverter) typeConverterForClass;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either guid or `guid` and reach the same case; any name not
    // in this table falls to the default branch and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`guid`": {
        return guid;
      }
      case "`id`": {
        return id;
      }
      case "`lectureName`": {
        return lectureName;
      }
      case "`stageName`": {
        return stageName;
      }
      case "`subjectName`": {
        return subjectName;
      }
      case "`date`": {
        return date;
      }
      case "`fileUrl`": {
        return fileUrl;
      }
      case "`subjectGuid`": {
        return subjectGuid;
      }
      case "`stageGuid`": {
        return stageGuid;
      }
      case "`fileSize`": {
        return fileSize;
      }
      case "`formattedSize`": {
        return formattedSize;
      }
      case "`extension`": {
        return extension;
      }
      case "`fileType`": {
        return fileType;
      }
      case "`newFIle`": {
        return newFIle;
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
  public final void bindToInsertValues(ContentValues values, LectureFile model) {
    // A null UUID is put as null rather than handed to the converter, and newFIle is written as 1
    // or 0 to fit the INTEGER column.
    values.put("`guid`", model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    values.put("`id`", model.getId());
    values.put("`lectureName`", model.getLectureName());
    values.put("`stageName`", model.getStageName());
    values.put("`subjectName`", model.getSubjectName());
    values.put("`date`", model.getDate());
    values.put("`fileUrl`", model.getFileUrl());
    values.put("`subjectGuid`", model.getSubjectGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getSubjectGuid()) : null);
    values.put("`stageGuid`", model.getStageGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getStageGuid()) : null);
    values.put("`fileSize`", model.getFileSize());
    values.put("`formattedSize`", model.getFormattedSize());
    values.put("`extension`", model.getExtension());
    values.put("`fileType`", model.getFileType());
    values.put("`newFIle`", model.isNewFIle() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LectureFile model,
      int start) {
    // start shifts every index so these fourteen values can follow earlier placeholders; with
    // start 0, guid binds at 1 and newFIle at 14, matching the column order in
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    statement.bindLong(2 + start, model.getId());
    statement.bindStringOrNull(3 + start, model.getLectureName());
    statement.bindStringOrNull(4 + start, model.getStageName());
    statement.bindStringOrNull(5 + start, model.getSubjectName());
    statement.bindLong(6 + start, model.getDate());
    statement.bindStringOrNull(7 + start, model.getFileUrl());
    statement.bindStringOrNull(8 + start, model.getSubjectGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getSubjectGuid()) : null);
    statement.bindStringOrNull(9 + start, model.getStageGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getStageGuid()) : null);
    statement.bindLong(10 + start, model.getFileSize());
    statement.bindStringOrNull(11 + start, model.getFormattedSize());
    statement.bindStringOrNull(12 + start, model.getExtension());
    statement.bindLong(13 + start, model.getFileType());
    statement.bindLong(14 + start, model.isNewFIle() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LectureFile model) {
    // guid is converted once because it fills both SET `guid`=? at index 1 and WHERE `guid`=? at
    // index 15; since both take the model's current guid, an update only reaches a row already
    // stored under that same guid.
    String _global_typeConverterUUIDConverterGuid;
    _global_typeConverterUUIDConverterGuid = model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null;
    statement.bindStringOrNull(1, _global_typeConverterUUIDConverterGuid);
    statement.bindLong(2, model.getId());
    statement.bindStringOrNull(3, model.getLectureName());
    statement.bindStringOrNull(4, model.getStageName());
    statement.bindStringOrNull(5, model.getSubjectName());
    statement.bindLong(6, model.getDate());
    statement.bindStringOrNull(7, model.getFileUrl());
    statement.bindStringOrNull(8, model.getSubjectGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getSubjectGuid()) : null);
    statement.bindStringOrNull(9, model.getStageGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getStageGuid()) : null);
    statement.bindLong(10, model.getFileSize());
    statement.bindStringOrNull(11, model.getFormattedSize());
    statement.bindStringOrNull(12, model.getExtension());
    statement.bindLong(13, model.getFileType());
    statement.bindLong(14, model.isNewFIle() ? 1 : 0);
    statement.bindStringOrNull(15, _global_typeConverterUUIDConverterGuid);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LectureFile model) {
    // Fills the single placeholder of getDeleteStatementQuery, so only the row whose guid matches
    // is removed.
    statement.bindStringOrNull(1, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LectureFile model) {
    // getColumnIndex gives -1 when the cursor lacks the column, for example with a narrower
    // projection; in that case, or when the value is NULL, the converter receives null instead of
    // a string.
    int index_Guid = cursor.getColumnIndex("guid");
    if (index_Guid != -1 && !cursor.isNull(index_Guid)) {
      model.setGuid(global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_Guid)));
    } else {
      model.setGuid(global_typeConverterUUIDConverter.getModelValue((String) null));
    }
    // The OrDefault reads fall back to the cursor's default value when the column is absent or
    // NULL rather than failing.
    model.setId(cursor.getIntOrDefault("id"));
    model.setLectureName(cursor.getStringOrDefault("lectureName"));
    model.setStageName(cursor.getStringOrDefault("stageName"));
    model.setSubjectName(cursor.getStringOrDefault("subjectName"));
    model.setDate(cursor.getLongOrDefault("date"));
    model.setFileUrl(cursor.getStringOrDefault("fileUrl"));
    int index_SubjectGuid = cursor.getColumnIndex("subjectGuid");
    if (index_SubjectGuid != -1 && !cursor.isNull(index_SubjectGuid)) {
      model.setSubjectGuid(global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_SubjectGuid)));
    } else {
      model.setSubjectGuid(global_typeConverterUUIDConverter.getModelValue((String) null));
    }
    int index_StageGuid = cursor.getColumnIndex("stageGuid");
    if (index_StageGuid != -1 && !cursor.isNull(index_StageGuid)) {
      model.setStageGuid(global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_StageGuid)));
    } else {
      model.setStageGuid(global_typeConverterUUIDConverter.getModelValue((String) null));
    }
    model.setFileSize(cursor.getLongOrDefault("fileSize"));
    model.setFormattedSize(cursor.getStringOrDefault("formattedSize"));
    model.setExtension(cursor.getStringOrDefault("extension"));
    model.setFileType(cursor.getIntOrDefault("fileType"));
    // Stored as 1 or 0 by the bind methods; an absent or NULL column leaves the flag false.
    int index_NewFIle = cursor.getColumnIndex("newFIle");
    if (index_NewFIle != -1 && !cursor.isNull(index_NewFIle)) {
      model.setNewFIle(cursor.getBoolean(index_NewFIle));
    } else {
      model.setNewFIle(false);
    }
  }

  @Override
  public final boolean exists(LectureFile model, DatabaseWrapper wrapper) {
    // Runs a count query using the guid clause; hasData is true when that count is above zero.
    return SQLite.selectCountOf()
    .from(LectureFile.class)
    .where(getPrimaryConditionClause(model))
    .hasData( wrapper );
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LectureFile model) {
    OperatorGroup clause = OperatorGroup.clause();
    // invertProperty gives the String side of the converted property, so the guid already
    // converted to text is compared directly with the TEXT column.
    clause.and(guid.invertProperty().eq( model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Placeholder order here must match the index order used in bindToInsertStatement and
    // bindToInsertValues.
    return "INSERT INTO `LectureFile`(`guid`,`id`,`lectureName`,`stageName`,`subjectName`,`date`,`fileUrl`,`subjectGuid`,`stageGuid`,`fileSize`,`formattedSize`,`extension`,`fileType`,`newFIle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Fifteen placeholders: the fourteen columns, then the guid in the WHERE clause, matching
    // bindToUpdateStatement.
    return "UPDATE `LectureFile` SET `guid`=?,`id`=?,`lectureName`=?,`stageName`=?,`subjectName`=?,`date`=?,`fileUrl`=?,`subjectGuid`=?,`stageGuid`=?,`fileSize`=?,`formattedSize`=?,`extension`=?,`fileType`=?,`newFIle`=? WHERE `guid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LectureFile` WHERE `guid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // guid is the only primary key, so inserting a second row with the same guid fails; the other
    // columns carry no constraints.
    return "CREATE TABLE IF NOT EXISTS `LectureFile`(`guid` TEXT, `id` INTEGER, `lectureName` TEXT, `stageName` TEXT, `subjectName` TEXT, `date` INTEGER, `fileUrl` TEXT, `subjectGuid` TEXT, `stageGuid` TEXT, `fileSize` INTEGER, `formattedSize` TEXT, `extension` TEXT, `fileType` INTEGER, `newFIle` INTEGER, PRIMARY KEY(`guid`))";
  }
}
