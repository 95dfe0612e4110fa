/*
 * Maps VouchersTotalAmount onto the VouchersTotalAmount table, with an integer id as the primary
 * key and three long amount columns. It supplies the SQL for create, insert, update and delete,
 * and it binds model getters to that SQL's positional placeholders in column order. Rows are read
 * back into models through the setters. All four columns are numeric, so every value is bound with
 * bindLong.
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

public final class VouchersTotalAmount_Table extends ModelAdapter<VouchersTotalAmount> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(VouchersTotalAmount.class, "id");

  public static final Property<Long> remainingAmount = new Property<Long>(VouchersTotalAmount.class, "remainingAmount");

  public static final Property<Long> totalDept = new Property<Long>(VouchersTotalAmount.class, "totalDept");

  public static final Property<Long> totalCredit = new Property<Long>(VouchersTotalAmount.class, "totalCredit");

  /**
   * Order id, remainingAmount, totalDept, totalCredit, which is the same as the insert query's
   * column list.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,remainingAmount,totalDept,totalCredit};

  public VouchersTotalAmount_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public Class<VouchersTotalAmount> getModelClass() {
    return VouchersTotalAmount.class;
  }

  @Override
  public String getTableName() {
    return "`VouchersTotalAmount`";
  }

  @Override
  public VouchersTotalAmount newInstance() {
    return new VouchersTotalAmount();
  }

  @Override
  public Property getProperty(String columnName) {
    // Adds backticks when missing, so "totalDept" and "`totalDept`" resolve to the same property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`remainingAmount`": {
        return remainingAmount;
      }
      case "`totalDept`": {
        return totalDept;
      }
      case "`totalCredit`": {
        return totalCredit;
      }
      default: {
        // Any name other than the four columns throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public void bindToInsertValues(ContentValues values, VouchersTotalAmount model) {
    // Keys carry the backtick quoting that the SQL strings use.
    values.put("`id`", model.getId());
    values.put("`remainingAmount`", model.getRemainingAmount());
    values.put("`totalDept`", model.getTotalDept());
    values.put("`totalCredit`", model.getTotalCredit());
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, VouchersTotalAmount model,
      int start) {
    // The int id widens to long for binding. With start 0 the four values fill placeholders 1 to 4
    // in the insert order.
    statement.bindLong(start + 1, model.getId());
    statement.bindLong(start + 2, model.getRemainingAmount());
    statement.bindLong(start + 3, model.getTotalDept());
    statement.bindLong(start + 4, model.getTotalCredit());
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, VouchersTotalAmount model) {
    // Slots 1 to 4 fill the SET list and slot 5 fills the WHERE clause with the same id, so the
    // row is matched by its current id.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getRemainingAmount());
    statement.bindLong(3, model.getTotalDept());
    statement.bindLong(4, model.getTotalCredit());
    statement.bindLong(5, model.getId());
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, VouchersTotalAmount model) {
    // Delete matches on id only, the single placeholder of the delete query.
    statement.bindLong(1, model.getId());
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, VouchersTotalAmount model) {
    // The id is read as an int to match the model field, while the three amounts are read as
    // longs.
    model.setId(cursor.getIntOrDefault("id"));
    model.setRemainingAmount(cursor.getLongOrDefault("remainingAmount"));
    model.setTotalDept(cursor.getLongOrDefault("totalDept"));
    model.setTotalCredit(cursor.getLongOrDefault("totalCredit"));
  }

  @Override
  public boolean exists(VouchersTotalAmount model, DatabaseWrapper wrapper) {
    // Returns true when a row with the model's id exists. For a model left at the default id of 1,
    // that means the one shared row.
    return SQLite.selectCountOf()
    .from(VouchersTotalAmount.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(VouchersTotalAmount model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key clause has only the id, and it is shared by exists and by the update and delete
    // paths.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `VouchersTotalAmount`(`id`,`remainingAmount`,`totalDept`,`totalCredit`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // SQLite stores the int id and the long amounts alike in INTEGER columns.
    return "CREATE TABLE IF NOT EXISTS `VouchersTotalAmount`(`id` INTEGER, `remainingAmount` INTEGER, `totalDept` INTEGER, `totalCredit` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `VouchersTotalAmount` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `VouchersTotalAmount` SET `id`=?,`remainingAmount`=?,`totalDept`=?,`totalCredit`=? WHERE `id`=?";
  }
}
