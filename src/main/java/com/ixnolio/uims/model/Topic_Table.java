/*
 * Maps the Topic model onto a SQLite table named Topic with two text columns, where topic is the
 * primary key and name is a plain value. Through the ModelAdapter contract it supplies the table's
 * SQL for create, insert, update and delete. It binds model getters to the positional placeholders
 * of that SQL, and it reads cursor rows back through the setters. The order of values in each bind
 * method must match the column order written in the matching query string.
 */
package com.ixnolio.uims.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Topic_Table extends ModelAdapter<Topic> {
  /**
   * Primary Key
   */
  public static final Property<String> topic = new Property<String>(Topic.class, "topic");

  public static final Property<String> name = new Property<String>(Topic.class, "name");

  /**
   * Same order as the insert query's column list, topic first, then name.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{topic,name};

  public Topic_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public Class<Topic> getModelClass() {
    return Topic.class;
  }

  @Override
  public String getTableName() {
    return "`Topic`";
  }

  @Override
  public Topic newInstance() {
    return new Topic();
  }

  @Override
  public Property getProperty(String columnName) {
    // Wraps a bare name in backticks so that both "name" and "`name`" reach the same case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`topic`": {
        return topic;
      }
      case "`name`": {
        return name;
      }
      default: {
        // An unknown column fails loudly here, so a caller never receives a null property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public void bindToInsertValues(ContentValues values, Topic model) {
    values.put("`topic`", model.getTopic());
    values.put("`name`", model.getName());
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, Topic model, int start) {
    // The start offset shifts both slots together, so with start 0 topic fills placeholder 1 and
    // name fills placeholder 2 of the insert query.
    statement.bindStringOrNull(start + 1, model.getTopic());
    statement.bindStringOrNull(start + 2, model.getName());
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, Topic model) {
    // Slots 1 and 2 feed the SET list and slot 3 feeds the WHERE clause. Because slots 1 and 3
    // take the same value, the row is found by its current topic and its key stays unchanged.
    statement.bindStringOrNull(1, model.getTopic());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getTopic());
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, Topic model) {
    // Fills the single placeholder of the delete query, so rows are removed by topic alone.
    statement.bindStringOrNull(1, model.getTopic());
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, Topic model) {
    // Columns are looked up by name, so this does not depend on the column order of the query that
    // produced the cursor.
    model.setTopic(cursor.getStringOrDefault("topic"));
    model.setName(cursor.getStringOrDefault("name"));
  }

  @Override
  public boolean exists(Topic model, DatabaseWrapper wrapper) {
    // Counts rows whose topic equals the model's topic, using the same key clause that update and
    // delete rely on.
    return SQLite.selectCountOf()
    .from(Topic.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(Topic model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(topic.eq(model.getTopic()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Topic`(`topic`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With IF NOT EXISTS, running this again leaves an existing table and its rows in place.
    return "CREATE TABLE IF NOT EXISTS `Topic`(`topic` TEXT, `name` TEXT, PRIMARY KEY(`topic`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Topic` WHERE `topic`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Topic` SET `topic`=?,`name`=? WHERE `topic`=?";
  }
}
