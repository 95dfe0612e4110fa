/*
 * Maps ContentImage objects to the SQLite table ContentImage for the DBFlow library, with columns
 * contentId (INTEGER) and fileName (TEXT). fileName alone is the primary key, so it drives the
 * update, delete and exists lookups. Neither column needs a type converter, so the constructor
 * takes only the database definition. The bind methods fill the placeholders of the SQL strings at
 * the bottom, so the column order must match in both places.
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

public final class ContentImage_Table extends ModelAdapter<ContentImage> {
  public static final Property<Integer> contentId = new Property<Integer>(ContentImage.class, "contentId");

  public static final Property<String> fileName = new Property<String>(ContentImage.class, "fileName");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{contentId,fileName};

  public ContentImage_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ContentImage> getModelClass() {
    return ContentImage.class;
  }

  @Override
  public final String getTableName() {
    return "`ContentImage`";
  }

  @Override
  public final ContentImage newInstance() {
    return new ContentImage();
  }

  @Override
  public final Property getProperty(String name) {
    // Backtick-quoting first lets quoted and plain column names both match; other names throw
    // IllegalArgumentException.
    final String nameCleaned = QueryBuilder.quoteIfNeeded(name);
    switch (nameCleaned) {
      case "`contentId`": {
        return contentId;
      }
      case "`fileName`": {
        return fileName;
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
  public final void bindToInsertValues(ContentValues values, ContentImage model) {
    values.put("`contentId`", model.getContentId());
    values.put("`fileName`", model.getFileName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ContentImage model, int start) {
    // start offsets both indexes; contentId goes to the first placeholder and fileName to the
    // second, as in the INSERT column list.
    statement.bindLong(1 + start, model.getContentId());
    statement.bindStringOrNull(2 + start, model.getFileName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ContentImage model) {
    // fileName is bound twice: position 2 sets the column and position 3 fills WHERE fileName=?.
    // The row is found by the model's current fileName, so two images with the same name overwrite
    // each other.
    statement.bindLong(1, model.getContentId());
    statement.bindStringOrNull(2, model.getFileName());
    statement.bindStringOrNull(3, model.getFileName());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ContentImage model) {
    // Deletion identifies the row by fileName alone; contentId plays no part.
    statement.bindStringOrNull(1, model.getFileName());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ContentImage model) {
    // Missing or NULL columns fall back to defaults instead of throwing.
    model.setContentId(cursor.getIntOrDefault("contentId"));
    model.setFileName(cursor.getStringOrDefault("fileName"));
  }

  @Override
  public final boolean exists(ContentImage model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(ContentImage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ContentImage model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are matched by fileName only, so two images from different contents that share a name
    // count as the same row for exists and update.
    clause.and(fileName.eq(model.getFileName()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ContentImage`(`contentId` INTEGER, `fileName` TEXT, PRIMARY KEY(`fileName`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ContentImage`(`contentId`,`fileName`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ContentImage` SET `contentId`=?,`fileName`=? WHERE `fileName`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ContentImage` WHERE `fileName`=?";
  }
}
