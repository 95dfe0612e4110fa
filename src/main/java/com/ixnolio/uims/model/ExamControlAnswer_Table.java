/*
 * Maps ExamControlAnswer onto the ExamControlAnswer SQLite table for DBFlow. It names the columns
 * as query properties, binds model values into insert, update and delete statements, reads rows
 * back from cursors, and builds the key clause that exists uses. The UUID owner id is stored as
 * TEXT through a UUIDConverter that each adapter instance holds, and both booleans are stored as
 * INTEGER 0 or 1. Rows are keyed by text and examControlId together, and every statement's
 * placeholders follow the column order text, examControlId, correct, selected.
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

public final class ExamControlAnswer_Table extends ModelAdapter<ExamControlAnswer> {
  public static final Property<String> text = new Property<String>(ExamControlAnswer.class, "text");

  public static final TypeConvertedProperty<String, UUID> examControlId = new TypeConvertedProperty<String, UUID>(ExamControlAnswer.class, "examControlId", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          // The converter is fetched at use time from the registered adapter instance, because
          // this static property is built before any adapter's constructor has run.
          return ((ExamControlAnswer_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
        }
      });

  public static final Property<Boolean> correct = new Property<Boolean>(ExamControlAnswer.class, "correct");

  public static final Property<Boolean> selected = new Property<Boolean>(ExamControlAnswer.class, "selected");

  /**
   * Keeps the same column order as the statements below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{text,examControlId,correct,selected};

  private final UUIDConverter global_typeConverterUUIDConverter;

  public ExamControlAnswer_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Takes the converter the database holder registered for UUID; the cast assumes that converter
    // is a UUIDConverter.
    global_typeConverterUUIDConverter = (UUIDConverter) holder.getTypeConverterForClass(UUID.class);
  }

  @Override
  public final Class<ExamControlAnswer> getModelClass() {
    return ExamControlAnswer.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`ExamControlAnswer`";
  }

  @Override
  public final ExamControlAnswer newInstance() {
    return new ExamControlAnswer();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting comes first so that both text and `text` reach the same case; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`text`": {
        return text;
      }
      case "`examControlId`": {
        return examControlId;
      }
      case "`correct`": {
        return correct;
      }
      case "`selected`": {
        return selected;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ExamControlAnswer model) {
    values.put("`text`", model.getText());
    // A null guid is stored as SQL NULL instead of being passed to the converter.
    values.put("`examControlId`", model.getExamControlId() != null ? global_typeConverterUUIDConverter.getDBValue(model.getExamControlId()) : null);
    values.put("`correct`", model.isCorrect() ? 1 : 0);
    values.put("`selected`", model.isSelected() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ExamControlAnswer model,
      int start) {
    // start shifts the four placeholders so these values can follow others already bound in the
    // statement; with start 0 they fill positions 1 to 4.
    statement.bindStringOrNull(1 + start, model.getText());
    statement.bindStringOrNull(2 + start, model.getExamControlId() != null ? global_typeConverterUUIDConverter.getDBValue(model.getExamControlId()) : null);
    statement.bindLong(3 + start, model.isCorrect() ? 1L : 0L);
    statement.bindLong(4 + start, model.isSelected() ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ExamControlAnswer model) {
    statement.bindStringOrNull(1, model.getText());
    statement.bindStringOrNull(2, model.getExamControlId() != null ? global_typeConverterUUIDConverter.getDBValue(model.getExamControlId()) : null);
    statement.bindLong(3, model.isCorrect() ? 1L : 0L);
    statement.bindLong(4, model.isSelected() ? 1L : 0L);
    // Positions 5 and 6 fill the WHERE clause with the model's current key. A loaded model whose
    // text or guid was changed therefore targets the row with the new key, not the old one.
    statement.bindStringOrNull(5, model.getText());
    statement.bindStringOrNull(6, model.getExamControlId() != null ? global_typeConverterUUIDConverter.getDBValue(model.getExamControlId()) : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ExamControlAnswer model) {
    // Only the two key columns are bound, matching the two placeholders of the delete query.
    statement.bindStringOrNull(1, model.getText());
    statement.bindStringOrNull(2, model.getExamControlId() != null ? global_typeConverterUUIDConverter.getDBValue(model.getExamControlId()) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ExamControlAnswer model) {
    model.setText(cursor.getStringOrDefault("text"));
    // A column that is missing from the cursor or holds NULL falls back: the guid is taken from
    // the converter given null, and correct and selected become false.
    int index_examControlId = cursor.getColumnIndex("examControlId");
    if (index_examControlId != -1 && !cursor.isNull(index_examControlId)) {
      model.setExamControlId(global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_examControlId)));
    } else {
      model.setExamControlId(global_typeConverterUUIDConverter.getModelValue(null));
    }
    int index_correct = cursor.getColumnIndex("correct");
    if (index_correct != -1 && !cursor.isNull(index_correct)) {
      model.setCorrect(cursor.getBoolean(index_correct));
    } else {
      model.setCorrect(false);
    }
    int index_selected = cursor.getColumnIndex("selected");
    if (index_selected != -1 && !cursor.isNull(index_selected)) {
      model.setSelected(cursor.getBoolean(index_selected));
    } else {
      model.setSelected(false);
    }
  }

  @Override
  public final boolean exists(ExamControlAnswer model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(ExamControlAnswer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ExamControlAnswer model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(text.eq(model.getText()));
    // invertProperty compares the column with the converted TEXT value rather than a UUID, so the
    // key lookup uses the same string form that was stored.
    clause.and(examControlId.invertProperty().eq(model.getExamControlId() != null ? global_typeConverterUUIDConverter.getDBValue(model.getExamControlId()) : null));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Because of the composite primary key, one question can hold at most one row for each answer
    // text.
    return "CREATE TABLE IF NOT EXISTS `ExamControlAnswer`(`text` TEXT, `examControlId` TEXT, `correct` INTEGER, `selected` INTEGER, PRIMARY KEY(`text`, `examControlId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return  "INSERT INTO `ExamControlAnswer`(`text`,`examControlId`,`correct`,`selected`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The key columns appear both in SET and in WHERE, which gives the six placeholders that
    // bindToUpdateStatement fills in this order.
    return  "UPDATE `ExamControlAnswer` SET `text`=?,`examControlId`=?,`correct`=?,`selected`=? WHERE `text`=? AND `examControlId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return  "DELETE FROM `ExamControlAnswer` WHERE `text`=? AND `examControlId`=?";
  }
}
