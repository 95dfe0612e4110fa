/*
 * Maps ExamItem objects to the three-column ExamItem SQLite table for DBFlow. Static properties
 * name guid, text and examControlGuid, and the SQL strings fix that order. The bind methods copy
 * model getters into placeholders or ContentValues, while loadFromCursor fills a model from a row.
 * Both UUID fields go through a UUIDConverter fetched from the DatabaseHolder at construction and
 * are kept as TEXT. Only guid identifies a row for update, delete and existence checks.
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

@SuppressWarnings("ALL")
public final class ExamItem_Table extends ModelAdapter<ExamItem> {
  
  /**
   * The converter getter finds this class's registered adapter through FlowManager to reach its
   * uuidConverter, so the property can only convert values once that adapter exists.
   */
  public static final TypeConvertedProperty<String, UUID> guid = new TypeConvertedProperty<String, UUID>(ExamItem.class,
    "guid",true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((ExamItem_Table) FlowManager.getInstanceAdapter(modelClass)).uuidConverter;
      }
    });
  
  public static final Property<String> text = new Property<String>(ExamItem.class, "text");
  /**
   * Holds a UUID as TEXT. The creation query declares no foreign key, so the schema does not check
   * this value against any other table.
   */
  public static final TypeConvertedProperty<String, UUID> examControlGuid = new TypeConvertedProperty<String, UUID>(ExamItem.class,
      "examControlGuid",true,
      new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((ExamItem_Table) FlowManager.getInstanceAdapter(modelClass)).uuidConverter;
      }
    });

  private final UUIDConverter uuidConverter;

  /**
   * Same order as the column lists of the creation and insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid, text, examControlGuid};
  
  public final Property getProperty(String columnName) {
    // Bare names are backtick-quoted first, so text and `text` both match, and any other name
    // throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`guid`": {
        return guid;
      }
      case "`text`": {
        return text;
      }
      case "`examControlGuid`": {
        return examControlGuid;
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
  
  public ExamItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder registers a UUIDConverter for UUID.
    uuidConverter = (UUIDConverter) holder.getTypeConverterForClass(UUID.class);
  }
  
  public final Class<ExamItem> getModelClass() {
    return ExamItem.class;
  }
  
  public final ExamItem newInstance() {
    return new ExamItem();
  }
  
  public final OperatorGroup getPrimaryConditionClause(ExamItem model_) {
    OperatorGroup clause = OperatorGroup.clause();
    // Compares against the converted String form of guid. A null guid compares with null.
    clause.and(guid.invertProperty().eq(model_.getGuid() != null ? uuidConverter.getDBValue(model_.getGuid()) : null));
    return clause;
  }
  
  public final String getTableName() {
    return "`ExamItem`";
  }
  
  public final String getCreationQuery() {
    // Only guid is keyed, and with IF NOT EXISTS an older table keeps its existing columns.
    return "CREATE TABLE IF NOT EXISTS `ExamItem`(`guid` TEXT, `text` TEXT, `examControlGuid` TEXT, PRIMARY KEY(`guid`))";
  }
  
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ExamItem`(`guid`,`text`,`examControlGuid`) VALUES (?,?,?)";
  }
  
  public final String getUpdateStatementQuery() {
    // Four placeholders: three SET values and the WHERE guid.
    return "UPDATE `ExamItem` SET `guid`=?,`text`=?,`examControlGuid`=? WHERE `guid`=?";
  }
  
  public final boolean exists(ExamItem model_, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(ExamItem.class).where(getPrimaryConditionClause(model_))
    .hasData(wrapper);
  }
  
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ExamItem` WHERE `guid`=?";
  }
  
  public final void bindToInsertStatement(DatabaseStatement statement_, ExamItem model_, int start_)  {
    // With start_ 0 this binds guid, text and examControlGuid to placeholders 1 to 3. Null UUIDs
    // become SQL NULL rather than reaching the converter.
    statement_.bindStringOrNull(start_+ 1 , model_.getGuid() != null ? uuidConverter.getDBValue(model_.getGuid()) : null);
    statement_.bindStringOrNull(start_+ 2 , model_.getText());
    statement_.bindStringOrNull(start_+ 3, model_.getExamControlGuid() != null ? uuidConverter.getDBValue(model_.getExamControlGuid()) : null);
  }
  
  public final void bindToUpdateStatement(DatabaseStatement statement_, ExamItem model_)  {
    statement_.bindStringOrNull(1 , model_.getGuid() != null ? uuidConverter.getDBValue(model_.getGuid()) : null);
    statement_.bindStringOrNull(2 , model_.getText());
    statement_.bindStringOrNull(3 , model_.getExamControlGuid() != null ? uuidConverter.getDBValue(model_.getExamControlGuid()) : null);
    // Same guid as placeholder 1, so the WHERE clause finds the row by its current key.
    statement_.bindStringOrNull(4 , model_.getGuid() != null ? uuidConverter.getDBValue(model_.getGuid()) : null);
  }
  
  public final void bindToDeleteStatement(DatabaseStatement statement_, ExamItem model_)  {
    statement_.bindStringOrNull(1 , model_.getGuid() != null ? uuidConverter.getDBValue(model_.getGuid()) : null);
  }
  
  public final void bindToInsertValues(ContentValues values, ExamItem model_) {
    values.put("`guid`", model_.getGuid() != null ? uuidConverter.getDBValue(model_.getGuid()) : null);
    values.put("`text`", model_.getText());
    values.put("`examControlGuid`", model_.getExamControlGuid() != null ? uuidConverter.getDBValue(model_.getExamControlGuid()) : null);
  }
  
  public final void loadFromCursor(FlowCursor cursor_, ExamItem model_)  {
    // A -1 index means the column is not in the cursor. In that case, or on NULL, the converter's
    // result for null is set, overwriting any value the model held.
    int index_guid = cursor_.getColumnIndex("guid");
    if(index_guid != -1 && !cursor_.isNull(index_guid)) {
      model_.setGuid(uuidConverter.getModelValue(cursor_.getString(index_guid)));
    } else {
      model_.setGuid(uuidConverter.getModelValue(null));
    }
    // getStringOrDefault yields null when text is absent or NULL.
    model_.setText(cursor_.getStringOrDefault("text"));
    int index_examControlGuid = cursor_.getColumnIndex("examControlGuid");
    if(index_examControlGuid != -1 && !cursor_.isNull(index_examControlGuid)) {
      model_.setExamControlGuid(uuidConverter.getModelValue(cursor_.getString(index_examControlGuid)));
    } else {
      model_.setExamControlGuid(uuidConverter.getModelValue(null));
    }
  }
}
