/*
 * Maps Alert objects to the SQLite table Alert for the DBFlow library. The five columns are guid,
 * id, title, details and date, and guid, stored as TEXT, is the primary key. A UUIDConverter,
 * fetched from the DatabaseHolder in the constructor, turns the UUID into its string form wherever
 * guid is bound or compared. The bind methods fill the placeholders of the SQL strings at the
 * bottom in the same column order, so changing a column means changing both.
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

public final class Alert_Table extends ModelAdapter<Alert> {
  /**
   * The static property cannot reach the instance converter, so its getter looks up this adapter
   * through FlowManager when a converter is needed.
   */
  public static final TypeConvertedProperty<String, UUID> guid = new TypeConvertedProperty<String, UUID>(Alert.class, "guid", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Alert_Table)FlowManager.getInstanceAdapter(modelClass)).uuidConverter;
        }
      });

  public static final Property<Long> id = new Property<Long>(Alert.class, "id");

  public static final Property<String> title = new Property<String>(Alert.class, "title");

  public static final Property<String> details = new Property<String>(Alert.class, "details");

  public static final Property<Long> date = new Property<Long>(Alert.class, "date");

  private final UUIDConverter uuidConverter;

  /**
   * Same order as the columns in the insert and update SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid,id,title,details,date};

  public Alert_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    uuidConverter = (UUIDConverter) holder.getTypeConverterForClass(UUID.class);
  }

  @Override
  public final Class<Alert> getModelClass() {
    return Alert.class;
  }

  @Override
  public final String getTableName() {
    return "`Alert`";
  }

  @Override
  public final Alert newInstance() {
    return new Alert();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks where needed, so title and `title` select the same property;
    // any other name throws.
    final String nameCleaned = QueryBuilder.quoteIfNeeded(name);
    switch (nameCleaned) {
      case "`guid`": {
        return guid;
      }
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`details`": {
        return details;
      }
      case "`date`": {
        return date;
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
  public final void bindToInsertValues(ContentValues values, Alert model) {
    values.put("`guid`", model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
    values.put("`id`", model.getId());
    values.put("`title`", model.getTitle());
    values.put("`details`", model.getDetails());
    values.put("`date`", model.getDate());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Alert model, int start) {
    // start shifts every index so the values can sit after other bound arguments; positions 1 to 5
    // follow the VALUES list in getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
    statement.bindLong(2 + start, model.getId());
    statement.bindStringOrNull(3 + start, model.getTitle());
    statement.bindStringOrNull(4 + start, model.getDetails());
    statement.bindLong(5 + start, model.getDate());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Alert model) {
    // Positions 1 to 5 fill the SET list. Position 6 binds the same guid for the WHERE clause, so
    // the row is located by the guid it already carries.
    statement.bindStringOrNull(1, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
    statement.bindLong(2, model.getId());
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindStringOrNull(4, model.getDetails());
    statement.bindLong(5, model.getDate());
    statement.bindStringOrNull(6, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Alert model) {
    statement.bindStringOrNull(1, model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Alert model) {
    int index_guid = cursor.getColumnIndex("guid");
    // An index of -1 means the query did not select guid. In that case, as for a NULL value, null
    // goes through the converter.
    if(index_guid != -1 && !cursor.isNull(index_guid)) {
      model.setGuid(uuidConverter.getModelValue(cursor.getString(index_guid)));
    } else {
      model.setGuid(uuidConverter.getModelValue(null));
    }
    // These getters fall back to a default when the column is missing or NULL instead of throwing.
    model.setId(cursor.getLongOrDefault("id"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setDetails(cursor.getStringOrDefault("details"));
    model.setDate(cursor.getLongOrDefault("date"));
  }

  @Override
  public final boolean exists(Alert model, DatabaseWrapper wrapper) {
    // Counts rows that match the guid clause, so a row counts as existing only by primary key.
    return SQLite.selectCountOf().from(Alert.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Alert model) {
    OperatorGroup clause = OperatorGroup.clause();
    // invertProperty gives the String-typed side of guid, so the comparison uses the converted
    // text, not the UUID object.
    clause.and(guid.invertProperty().eq(model.getGuid() != null ? uuidConverter.getDBValue(model.getGuid()) : null));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Alert`(`guid` TEXT, `id` INTEGER, `title` TEXT, `details` TEXT, `date` INTEGER, PRIMARY KEY(`guid`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Alert`(`guid`,`id`,`title`,`details`,`date`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Alert` SET `guid`=?,`id`=?,`title`=?,`details`=?,`date`=? WHERE `guid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Alert` WHERE `guid`=?";
  }
}
