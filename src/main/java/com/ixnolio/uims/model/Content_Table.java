/*
 * Maps Content objects to and from the SQLite table `Content` through DBFlow's ModelAdapter. The
 * static Property fields name the seven columns for query building, and the bind methods copy
 * model getters into insert, update and delete statements. They bind in the same column order as
 * the SQL strings at the end, and loadFromCursor copies a row back into a model. The save, insert,
 * update and delete overrides first act on the Content row. They then pass its ContentImage list,
 * when non-null, to the ContentImage adapter, using the same DatabaseWrapper when one is given.
 */
package com.ixnolio.uims.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Content_Table extends ModelAdapter<Content> {
  /**
   * Column properties are shared static handles used to build typed queries such as id.eq(...);
   * each carries the unquoted column name, and getProperty maps the backtick-quoted form back to
   * them.
   */
  public static final Property<Integer> id = new Property<Integer>(Content.class,
      "id");

  public static final Property<String> title = new Property<String>(Content.class,
      "title");

  public static final Property<String> content = new Property<String>(Content.class,
      "content");

  public static final Property<String> image = new Property<String>(Content.class,
      "image");

  public static final Property<Integer> views = new Property<Integer>(Content.class,
      "views");

  public static final Property<Long> date = new Property<Long>(Content.class,
      "date");

  public static final Property<Integer> langId = new Property<Integer>(Content.class,
      "langId");

  /**
   * The order here matches the column order in the INSERT, CREATE and UPDATE strings and the bind
   * indices 1 to 7 below, so adding a column means changing all of these together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,title,content,image,views,date,langId};

  public Content_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Content> getModelClass() {
    return Content.class;
  }

  @Override
  public final Content newInstance() {
    return new Content();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`, since every switch case is
    // backtick-quoted; the comparison is case-sensitive, so a name like ID falls to the default.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`content`": {
        return content;
      }
      case "`image`": {
        return image;
      }
      case "`views`": {
        return views;
      }
      case "`date`": {
        return date;
      }
      case "`langId`": {
        return langId;
      }
      default:
          // Any name that is not one of the seven columns, including a column of another table, is
          // rejected with an exception rather than returning null.
          throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Content model) {
    // ContentValues keys are quoted column names, matching the quoting used in the SQL strings;
    // the model's id is written as a value like any other column.
    values.put("`id`", model.getId());
    values.put("`title`", model.getTitle());
    values.put("`content`", model.getContent());
    values.put("`image`", model.getImage());
    values.put("`views`", model.getViews());
    values.put("`date`", model.getDate());
    values.put("`langId`", model.getLangId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Content model,
      int start) {
    // Indices are offset by start so the seven values can follow other parameters; with start 0
    // the title goes to parameter 2, matching the second ? of getCompiledStatementQuery. Title,
    // content and image may be null, while the numeric values are bound as longs.
    statement.bindLong(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getTitle());
    statement.bindStringOrNull(3 + start, model.getContent());
    statement.bindStringOrNull(4 + start, model.getImage());
    statement.bindLong(5 + start, model.getViews());
    statement.bindLong(6 + start, model.getDate());
    statement.bindLong(7 + start, model.getLangId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Content model) {
    // Parameters 1 to 7 fill the SET list of getUpdateStatementQuery in column order, and
    // parameter 8 fills WHERE `id`=?, so the id is bound twice and the row is found by the same id
    // it is rewritten with.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getTitle());
    statement.bindStringOrNull(3, model.getContent());
    statement.bindStringOrNull(4, model.getImage());
    statement.bindLong(5, model.getViews());
    statement.bindLong(6, model.getDate());
    statement.bindLong(7, model.getLangId());
    statement.bindLong(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Content model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Content model) {
    // Each getXOrDefault call reads by column name, so the column order of the cursor does not
    // matter, and a column absent from the cursor yields a default value instead of failing.
    model.setId(cursor.getIntOrDefault("id"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setImage(cursor.getStringOrDefault("image"));
    model.setViews(cursor.getIntOrDefault("views"));
    model.setDate(cursor.getLongOrDefault("date"));
    model.setLangId(cursor.getIntOrDefault("langId"));
    // The accessor is called only after id and every other column have been set; its return value
    // is not used here.
    model.getContentImages();
  }

  @Override
  public final boolean exists(Content model, DatabaseWrapper wrapper) {
    // Runs a count on the given wrapper, limited to rows matching the id clause from
    // getPrimaryConditionClause; hasData is true when that count is above zero.
    return SQLite.selectCountOf()
    .from(Content.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Content model) {
    OperatorGroup clause = OperatorGroup.clause();
    // A Content row is identified by id alone, the single PRIMARY KEY column in getCreationQuery.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final boolean delete(Content model) {
    // The Content row is deleted before its images, and the returned flag reflects only the
    // Content delete, not the ContentImage deletes.
    boolean successful = super.delete(model);
    if (model.getContentImages() != null) {
      FlowManager.getModelAdapter(ContentImage.class).deleteAll(model.getContentImages());
    }
    // The list is cleared even when it was already null or the row delete returned false, so the
    // object no longer holds the images just passed to deleteAll.
    model.setContentImages(null);
    return successful;
  }

  @Override
  public final boolean delete(Content model, DatabaseWrapper wrapper) {
    // Same steps as delete(Content), but every statement runs on the given wrapper so the parent
    // row and its images share the caller's transaction.
    boolean successful = super.delete(model, wrapper);
    if (model.getContentImages() != null) {
      FlowManager.getModelAdapter(ContentImage.class).deleteAll(model.getContentImages(), wrapper);
    }
    model.setContentImages(null);
    return successful;
  }

  @Override
  public final boolean save(Content model) {
    // Images are saved after the parent row and only when the list is non-null; an empty list
    // saves nothing, and images that were dropped from the list are not removed here.
    boolean successful = super.save(model);
    if (model.getContentImages() != null) {
      FlowManager.getModelAdapter(ContentImage.class).saveAll(model.getContentImages());
    }
    return successful;
  }

  @Override
  public final long insert(Content model) {
     // The returned value is that of the Content insert alone; results of the image inserts are
     // not reported.
     long result = super.insert(model);
     if (model.getContentImages() != null) {
       FlowManager.getModelAdapter(ContentImage.class).insertAll(model.getContentImages());
     }
     return result;
   }

  @Override
  public final boolean update(Content model) {
   // As with insert, only the Content update decides the returned flag, and the images are updated
   // only when the list is non-null.
   boolean successful = super.update(model);
   if (model.getContentImages() != null) {
     FlowManager.getModelAdapter(ContentImage.class).updateAll(model.getContentImages());
   }
   return successful;
 }

  @Override
  public final boolean save(Content model, DatabaseWrapper wrapper) {
    boolean successful = super.save(model, wrapper);
    if (model.getContentImages() != null) {
      FlowManager.getModelAdapter(ContentImage.class).saveAll(model.getContentImages(), wrapper);
    }
    return successful;
  }

  @Override
  public final long insert(Content model, DatabaseWrapper wrapper) {
    long result = super.insert(model, wrapper);
    if (model.getContentImages() != null) {
      FlowManager.getModelAdapter(ContentImage.class).insertAll(model.getContentImages(), wrapper);
    }
    return result;
  }

  @Override
  public final boolean update(Content model, DatabaseWrapper wrapper) {
    boolean successful = super.update(model, wrapper);
    if (model.getContentImages() != null) {
      FlowManager.getModelAdapter(ContentImage.class).updateAll(model.getContentImages(), wrapper);
    }
    return successful;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seven placeholders are filled in the order bindToInsertStatement binds them when start is 0.
    return "INSERT INTO `Content`(`id`,`title`,`content`,`image`,`views`,`date`,`langId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op on an existing database, so a column change made here does
    // not alter a table that was already created.
    return "CREATE TABLE IF NOT EXISTS `Content`(`id` INTEGER, `title` TEXT, `content` TEXT, `image` TEXT, `views` INTEGER, `date` INTEGER, `langId` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single ? is filled by bindToDeleteStatement with the model's id.
    return "DELETE FROM `Content` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Content`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Content` SET `id`=?,`title`=?,`content`=?,`image`=?,`views`=?,`date`=?,`langId`=? WHERE `id`=?";
  }
}
