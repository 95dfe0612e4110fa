/*
 * Maps LectureSubject objects to and from rows of the LectureSubject SQLite table through DBFlow's
 * ModelAdapter contract. The three UUID fields are stored as TEXT through one UUIDConverter, taken
 * from the database holder at construction, while the two name fields pass through as plain
 * strings. The static column properties reach that converter through the adapter registered with
 * FlowManager, so that adapter must exist before they convert values. The bind methods fill the
 * placeholders of the insert, update and delete SQL strings below in their column order, and guid
 * is the primary key for update, delete and existence checks.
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
 * The static properties below fetch the instance registered for LectureSubject and read its
 * converter field.
 */
public final class LectureSubject_Table extends ModelAdapter<LectureSubject> {

  /**
   * The database conversion reference.
   */
  private final UUIDConverter typeConverterUUIDConverter;

  /**
   * Creates an instance of this table to be used under the specified database.
   *
   * @param holder   The global database holder reference.
   * @param databaseDefinition The specific database definition reference.
   */
  public LectureSubject_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder registered a UUIDConverter for UUID; every UUID column read and
    // written in this class goes through this one instance.
    typeConverterUUIDConverter = (UUIDConverter) holder.getTypeConverterForClass(UUID.class);
  }

  @Override
  public final Class<LectureSubject> getModelClass() {
    return LectureSubject.class;
  }

  @Override
  public final LectureSubject newInstance() {
    return new LectureSubject();
  }

  /**
   * Column whose Java type is UUID and whose stored type is String; the true flag marks it as a
   * primary-key column, matching PRIMARY KEY(`guid`) in the creation query.
   */
  public static final TypeConvertedProperty<String, UUID> guid = new TypeConvertedProperty<String, UUID>(LectureSubject.class, "guid", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          // The converter is resolved lazily through the registered adapter, since a static field
          // cannot reach the instance field directly.
          LectureSubject_Table adapter = (LectureSubject_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterUUIDConverter;
        }
      }
  );

  /**
   * Same UUID-to-TEXT conversion as guid, but this column is not part of the key.
   */
  public static final TypeConvertedProperty<String, UUID> sectionGuid = new TypeConvertedProperty<String, UUID>(LectureSubject.class, "sectionGuid", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          LectureSubject_Table adapter = (LectureSubject_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterUUIDConverter;
        }
      }
  );

  public static final Property<String> subjectName = new Property<String>(LectureSubject.class, "subjectName");

  public static final Property<String> sectionName = new Property<String>(LectureSubject.class, "sectionName");

  public static final TypeConvertedProperty<String, UUID> stagesGuid = new TypeConvertedProperty<String, UUID>(LectureSubject.class, "stagesGuid", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          LectureSubject_Table adapter = (LectureSubject_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterUUIDConverter;
        }
      }
  );

  @Override
  public final Property getProperty(String name) {
    // Names may arrive quoted or unquoted; quoting first lets both "guid" and "`guid`" reach the
    // same case below.
    String columnName = QueryBuilder.quoteIfNeeded(name);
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
        // Any name outside the five columns is rejected rather than mapped to null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LectureSubject model) {
    // A null UUID stays null, so the column is written as SQL NULL; otherwise the converter turns
    // the UUID into its stored string.
    values.put("`guid`", model.getGuid() != null ? typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    values.put("`sectionGuid`", model.getSectionGuid() != null ? typeConverterUUIDConverter.getDBValue(model.getSectionGuid()) : null);
    values.put("`subjectName`", model.getSubjectName());
    values.put("`sectionName`", model.getSectionName());
    values.put("`stagesGuid`", model.getStagesGuid() != null ? typeConverterUUIDConverter.getDBValue(model.getStagesGuid()) : null);
  }

  /**
   * start shifts every index so these five values can follow earlier placeholders; with start 0
   * they fill ?1 to ?5 of the compiled insert query.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LectureSubject model,
                                          int start) {
    statement.bindStringOrNull(1 + start, model.getGuid() != null ? typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    statement.bindStringOrNull(2 + start, model.getSectionGuid() != null ? typeConverterUUIDConverter.getDBValue(model.getSectionGuid()) : null);
    statement.bindStringOrNull(3 + start, model.getSubjectName());
    statement.bindStringOrNull(4 + start, model.getSectionName());
    statement.bindStringOrNull(5 + start, model.getStagesGuid() != null ? typeConverterUUIDConverter.getDBValue(model.getStagesGuid()) : null);
  }

  /**
   * Indices 1 to 5 fill the SET list of the update query, and index 6 fills its WHERE `guid`=?
   * clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LectureSubject model) {
    statement.bindStringOrNull(1, model.getGuid() != null ? typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    statement.bindStringOrNull(2, model.getSectionGuid() != null ? typeConverterUUIDConverter.getDBValue(model.getSectionGuid()) : null);
    statement.bindStringOrNull(3, model.getSubjectName());
    statement.bindStringOrNull(4, model.getSectionName());
    statement.bindStringOrNull(5, model.getStagesGuid() != null ? typeConverterUUIDConverter.getDBValue(model.getStagesGuid()) : null);
    // The row is located by the model's current guid, the same value that was just bound into the
    // SET list.
    statement.bindStringOrNull(6, model.getGuid() != null ? typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LectureSubject model) {
    // Fills the single placeholder of the delete query with the stored form of guid.
    statement.bindStringOrNull(1, model.getGuid() != null ? typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LectureSubject model) {
    // getColumnIndex returns -1 when a projection leaves out the column; in that case, as for SQL
    // NULL, the converter is asked for the model value of null.
    int index_guid = cursor.getColumnIndex("guid");
    if(index_guid != -1 && !cursor.isNull(index_guid)) {
      model.setGuid(typeConverterUUIDConverter.getModelValue(cursor.getString(index_guid)));
    } else {
      model.setGuid(typeConverterUUIDConverter.getModelValue(null));
    }
    int index_sectionGuid = cursor.getColumnIndex("sectionGuid");
    if(index_sectionGuid != -1 && !cursor.isNull(index_sectionGuid)) {
      model.setSectionGuid(typeConverterUUIDConverter.getModelValue(cursor.getString(index_sectionGuid)));
    } else {
      model.setSectionGuid(typeConverterUUIDConverter.getModelValue(null));
    }
    // These plain string columns fall back to the cursor's default when absent or null, instead of
    // using an explicit index check.
    model.setSubjectName(cursor.getStringOrDefault("subjectName"));
    model.setSectionName(cursor.getStringOrDefault("sectionName"));
    int index_stagesGuid = cursor.getColumnIndex("stagesGuid");
    if(index_stagesGuid != -1 && !cursor.isNull(index_stagesGuid)) {
      model.setStagesGuid(typeConverterUUIDConverter.getModelValue(cursor.getString(index_stagesGuid)));
    } else {
      model.setStagesGuid(typeConverterUUIDConverter.getModelValue(null));
    }
    model.getFiles();
  }

  @Override
  public final boolean exists(LectureSubject model, DatabaseWrapper wrapper) {
    // Runs a count query filtered by the primary-key clause, so existence is decided by guid
    // alone.
    return SQLite.selectCountOf()
    .from(LectureSubject.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LectureSubject model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Uses the same null-preserving conversion as the bind methods, so the lookup compares against
    // the exact text stored in the row.
    String guid_dbValue = model.getGuid() != null ? typeConverterUUIDConverter.getDBValue(model.getGuid()) : null;
    // invertProperty gives the column in its stored String type, so the comparison uses the
    // converted text rather than a UUID.
    clause.and(guid.invertProperty().eq(guid_dbValue));
    return clause;
  }

  @Override
  public final boolean save(LectureSubject model) {
    // These overrides only delegate to ModelAdapter, which performs the writes using the bind
    // methods and queries defined in this class.
    return super.save(model);
  }

  @Override
  public final long insert(LectureSubject model) {
    return super.insert(model);
  }

  @Override
  public final boolean update(LectureSubject model) {
    return super.update(model);
  }

  @Override
  public final boolean save(LectureSubject model, DatabaseWrapper wrapper) {
    return super.save(model, wrapper);
  }

  @Override
  public final long insert(LectureSubject model, DatabaseWrapper wrapper) {
    return super.insert(model, wrapper);
  }

  @Override
  public final boolean update(LectureSubject model, DatabaseWrapper wrapper) {
    return super.update(model, wrapper);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Column order here fixes the placeholder order that bindToInsertStatement follows.
    return "INSERT INTO `LectureSubject`(`guid`,`sectionGuid`,`subjectName`,`sectionName`,`stagesGuid`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Every column is TEXT, including the UUID ones, and IF NOT EXISTS lets the query run again
    // against an existing database without error.
    return "CREATE TABLE IF NOT EXISTS `LectureSubject`(`guid` TEXT, `sectionGuid` TEXT, `subjectName` TEXT, `sectionName` TEXT, `stagesGuid` TEXT, PRIMARY KEY(`guid`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LectureSubject` WHERE `guid`=?";
  }

  @Override
  public final String getTableName() {
    return "`LectureSubject`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The six placeholders are the five SET values followed by the key that finds the row.
    return "UPDATE `LectureSubject` SET `guid`=?,`sectionGuid`=?,`subjectName`=?,`sectionName`=?,`stagesGuid`=? WHERE `guid`=?";
  }

  /**
   * Same column order as the insert query; it is declared after the properties, so their static
   * initializers have already run when the array reads them.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = {guid,sectionGuid,subjectName,sectionName,stagesGuid};

}
