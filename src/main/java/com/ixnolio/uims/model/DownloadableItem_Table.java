/*
 * Maps DownloadableItem objects to the `DownloadableItem` table for DBFlow, keyed by a guid that
 * is stored as TEXT. The UUID is turned into its database string by the UUIDConverter taken from
 * the DatabaseHolder in the constructor. Every bind method, the primary-key clause and
 * loadFromCursor go through that converter, while the other four columns are bound directly. The
 * static guid property finds the same converter at query time by looking up this adapter through
 * FlowManager.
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

public final class DownloadableItem_Table extends ModelAdapter<DownloadableItem> {
  /**
   * Typed as TypeConvertedProperty<String, UUID> so guid queries can work with the stored string;
   * the getter resolves the converter at call time from the registered adapter instance, since a
   * static field cannot reach the instance field.
   */
  public static final TypeConvertedProperty<String, UUID> guid = new TypeConvertedProperty<String, UUID>(DownloadableItem.class,
      "guid",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          // The cast holds only when FlowManager has this class registered as the instance adapter
          // for modelClass.
          return ((DownloadableItem_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
        }
      });

  public static final Property<String> model = new Property<String>(DownloadableItem.class,
      "model");

  public static final Property<Long> downloadReference = new Property<Long>(DownloadableItem.class,
      "downloadReference");

  public static final Property<Integer> state = new Property<Integer>(DownloadableItem.class,
      "state");

  public static final Property<String> url = new Property<String>(DownloadableItem.class,
      "url");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid,model,downloadReference,state,url};

  /**
   * Set once in the constructor, so every bind and read in one adapter uses the same converter
   * instance.
   */
  private final UUIDConverter global_typeConverterUUIDConverter;

  public DownloadableItem_Table(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder to register a UUIDConverter for UUID; any other converter type
    // throws ClassCastException here.
    global_typeConverterUUIDConverter = (UUIDConverter)holder.getTypeConverterForClass(UUID.class);
  }

  @Override
  public final Class<DownloadableItem> getModelClass() {
    return DownloadableItem.class;
  }

  @Override
  public final DownloadableItem newInstance() {
    return new DownloadableItem();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass names with or without backticks; any name other than the
    // five columns reaches the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`guid`": {
        return guid;
      }
      case "`model`": {
        return model;
      }
      case "`downloadReference`": {
        return downloadReference;
      }
      case "`state`": {
        return state;
      }
      case "`url`": {
        return url;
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
  public final void bindToInsertValues(ContentValues values, DownloadableItem model) {
    // A null guid is stored as SQL NULL without calling the converter; otherwise the converter's
    // string for the UUID is stored.
    values.put("`guid`", model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    values.put("`model`", model.getModel());
    values.put("`downloadReference`", model.getDownloadReference());
    values.put("`state`", model.getState());
    values.put("`url`", model.getUrl());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadableItem model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    statement.bindStringOrNull(2 + start, model.getModel());
    // downloadReference and state are bound as longs; start shifts all five indices, so with start
    // 2 the url lands on parameter 7.
    statement.bindLong(3 + start, model.getDownloadReference());
    statement.bindLong(4 + start, model.getState());
    statement.bindStringOrNull(5 + start, model.getUrl());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DownloadableItem model) {
    // The guid is converted once and reused for the SET value at parameter 1 and the WHERE value
    // at parameter 6. A null guid binds NULL to WHERE `guid`=?, which matches no row in SQL.
    String __guidconverterRef = model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null;
    statement.bindStringOrNull(1, __guidconverterRef);
    statement.bindStringOrNull(2, model.getModel());
    statement.bindLong(3, model.getDownloadReference());
    statement.bindLong(4, model.getState());
    statement.bindStringOrNull(5, model.getUrl());
    statement.bindStringOrNull(6, __guidconverterRef);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DownloadableItem model) {
    statement.bindStringOrNull(1, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadableItem model) {
    int index_Guid = cursor.getColumnIndex("guid");
    // getColumnIndex returns -1 when the cursor has no guid column, so a partial projection and a
    // NULL value both take the else branch.
    if(index_Guid != -1 && !cursor.isNull(index_Guid)) {
      model.setGuid(global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_Guid)));
    } else {
      // The missing case still goes through the converter with null instead of setting null
      // directly, so whatever the converter returns for null becomes the guid.
      model.setGuid(global_typeConverterUUIDConverter.getModelValue(null));
    }
    model.setModel(cursor.getStringOrDefault("model"));
    model.setDownloadReference(cursor.getLongOrDefault("downloadReference"));
    model.setState(cursor.getIntOrDefault("state"));
    model.setUrl(cursor.getStringOrDefault("url"));
  }

  @Override
  public final boolean exists(DownloadableItem model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(DownloadableItem.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadableItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // invertProperty gives the string-typed form of the guid column, so the comparison is against
    // the converted database string rather than a UUID.
    clause.and(guid.invertProperty().eq(model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DownloadableItem`(`guid`,`model`,`downloadReference`,`state`,`url`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // guid is the only primary key; as TEXT it is matched by the exact string the converter
    // produces.
    return "CREATE TABLE IF NOT EXISTS `DownloadableItem`(`guid` TEXT, `model` TEXT, `downloadReference` INTEGER, `state` INTEGER, `url` TEXT, PRIMARY KEY(`guid`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadableItem` WHERE `guid`=?";
  }

  @Override
  public final String getTableName() {
    return "`DownloadableItem`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DownloadableItem` SET `guid`=?,`model`=?,`downloadReference`=?,`state`=?,`url`=? WHERE `guid`=?";
  }
}
