/*
 * Maps StudentVoucher objects to and from rows of the StudentVoucher SQLite table through DBFlow's
 * ModelAdapter. The static column properties feed query building and column lookup. The bind
 * methods copy a model's fields into ContentValues or compiled statements, in the placeholder
 * order of the INSERT, UPDATE and DELETE strings at the end of the class. loadFromCursor fills a
 * model back from a row. The guid column is the primary key, stored as text through a UUID
 * converter that the constructor takes from the database holder, and every guid conversion here
 * goes through that one converter.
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

public final class StudentVoucher_Table extends ModelAdapter<StudentVoucher> {
  /**
   * The guid property resolves its converter lazily. It asks FlowManager for the adapter
   * registered for the model class and casts it to this class, so that lookup must yield this
   * adapter for the cast to succeed.
   */
  public static final TypeConvertedProperty<String, UUID> guid = new TypeConvertedProperty<String, UUID>(StudentVoucher.class, "guid", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StudentVoucher_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
    }
  });

  public static final Property<Integer> codeMask = new Property<Integer>(StudentVoucher.class, "codeMask");

  public static final Property<Long> debit = new Property<Long>(StudentVoucher.class, "debit");

  public static final Property<Long> credit = new Property<Long>(StudentVoucher.class, "credit");

  public static final Property<String> notes = new Property<String>(StudentVoucher.class, "notes");

  public static final Property<String> notesAll = new Property<String>(StudentVoucher.class, "notesAll");

  public static final Property<Long> date = new Property<Long>(StudentVoucher.class, "date");

  public static final Property<Integer> voucherType = new Property<Integer>(StudentVoucher.class, "voucherType");

  /**
   * This order matches the column order in the INSERT and CREATE strings and the binding indices 1
   * to 8 used below; reordering one without the others misaligns values.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid,codeMask,debit,credit,notes,notesAll,date,voucherType};

  private final UUIDConverter global_typeConverterUUIDConverter;

  public StudentVoucher_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Holds whichever converter the holder has registered for UUID; the cast fails if that
    // registration is not a UUIDConverter.
    global_typeConverterUUIDConverter = (UUIDConverter) holder.getTypeConverterForClass(UUID.class);
  }

  @Override
  public final Class<StudentVoucher> getModelClass() {
    return StudentVoucher.class;
  }

  @Override
  public final StudentVoucher newInstance() {
    return new StudentVoucher();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are first brought to backtick-quoted form, so "debit" and "`debit`" both match the
    // debit case. Unknown names throw instead of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`guid`": {
        return guid;
      }
      case "`codeMask`": {
        return codeMask;
      }
      case "`debit`": {
        return debit;
      }
      case "`credit`": {
        return credit;
      }
      case "`notes`": {
        return notes;
      }
      case "`notesAll`": {
        return notesAll;
      }
      case "`date`": {
        return date;
      }
      case "`voucherType`": {
        return voucherType;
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
  public final void bindToInsertValues(ContentValues values, StudentVoucher model) {
    // A null guid is stored as SQL NULL rather than being passed to the converter.
    values.put("`guid`", (model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null));
    values.put("`codeMask`", model.getCodeMask());
    values.put("`debit`", model.getDebit());
    values.put("`credit`", model.getCredit());
    values.put("`notes`", model.getNotes());
    values.put("`notesAll`", model.getNotesAll());
    values.put("`date`", model.getDate());
    values.put("`voucherType`", model.getVoucherType());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StudentVoucher model,
      int start) {
    // start shifts all eight indices so the same binding can fill a statement whose placeholders
    // begin later. With start 0, guid goes to placeholder 1 and voucherType to placeholder 8,
    // matching getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, (model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null));
    statement.bindLong(2 + start, model.getCodeMask());
    statement.bindLong(3 + start, model.getDebit());
    statement.bindLong(4 + start, model.getCredit());
    statement.bindStringOrNull(5 + start, model.getNotes());
    statement.bindStringOrNull(6 + start, model.getNotesAll());
    statement.bindLong(7 + start, model.getDate());
    statement.bindLong(8 + start, model.getVoucherType());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StudentVoucher model) {
    // The guid is converted once because it is bound twice: as the new value in the SET list
    // (placeholder 1) and as the key in the WHERE clause (placeholder 9). Both come from the same
    // model, so an update always targets the row that already holds this model's guid and rewrites
    // guid with the same value.
    String guidValue = (model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    statement.bindStringOrNull(1, guidValue);
    statement.bindLong(2, model.getCodeMask());
    statement.bindLong(3, model.getDebit());
    statement.bindLong(4, model.getCredit());
    statement.bindStringOrNull(5, model.getNotes());
    statement.bindStringOrNull(6, model.getNotesAll());
    statement.bindLong(7, model.getDate());
    statement.bindLong(8, model.getVoucherType());
    statement.bindStringOrNull(9, guidValue);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StudentVoucher model) {
    // Fills the single placeholder of getDeleteStatementQuery, so the row is chosen only by guid.
    statement.bindStringOrNull(1, (model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null));
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StudentVoucher model) {
    // Each column is found by name, so a cursor that lacks some columns still loads. A missing or
    // NULL column gets a default: 0 for the numeric fields, null for notes and notesAll, and for
    // guid whatever the converter returns for null.
    int index_guid = cursor.getColumnIndex("guid");
    if(index_guid != -1 && !cursor.isNull(index_guid)) {
      model.setGuid(global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_guid)));
    } else {
      model.setGuid(global_typeConverterUUIDConverter.getModelValue(null));
    }
    int index_codeMask = cursor.getColumnIndex("codeMask");
    if(index_codeMask != -1 && !cursor.isNull(index_codeMask)) {
      model.setCodeMask(cursor.getInt(index_codeMask));
    } else {
      model.setCodeMask(0);
    }
    int index_debit = cursor.getColumnIndex("debit");
    if(index_debit != -1 && !cursor.isNull(index_debit)) {
      model.setDebit(cursor.getLong(index_debit));
    } else {
      model.setDebit(0L);
    }
    int index_credit = cursor.getColumnIndex("credit");
    if(index_credit != -1 && !cursor.isNull(index_credit)) {
      model.setCredit(cursor.getLong(index_credit));
    } else {
      model.setCredit(0L);
    }
    int index_notes = cursor.getColumnIndex("notes");
    if(index_notes != -1 && !cursor.isNull(index_notes)) {
      model.setNotes(cursor.getString(index_notes));
    } else {
      model.setNotes(null);
    }
    int index_notesAll = cursor.getColumnIndex("notesAll");
    if(index_notesAll != -1 && !cursor.isNull(index_notesAll)) {
      model.setNotesAll(cursor.getString(index_notesAll));
    } else {
      model.setNotesAll(null);
    }
    int index_date = cursor.getColumnIndex("date");
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(cursor.getLong(index_date));
    } else {
      model.setDate(0L);
    }
    int index_voucherType = cursor.getColumnIndex("voucherType");
    if(index_voucherType != -1 && !cursor.isNull(index_voucherType)) {
      model.setVoucherType(cursor.getInt(index_voucherType));
    } else {
      model.setVoucherType(0);
    }
  }

  @Override
  public final boolean exists(StudentVoucher model, DatabaseWrapper wrapper) {
    // Runs a count query restricted by the primary key clause; hasData is true when at least one
    // row has this model's guid.
    return SQLite.selectCountOf()
    .from(StudentVoucher.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StudentVoucher model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The condition compares the guid column against the converted string form of the model's
    // guid, the same value the bind methods store. With a null guid, eq is given null.
    clause.and(guid.invertProperty().eq((model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null)));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The eight placeholders line up with bindToInsertStatement at start 0 and with
    // ALL_COLUMN_PROPERTIES.
    return "INSERT INTO `StudentVoucher`(`guid`,`codeMask`,`debit`,`credit`,`notes`,`notesAll`,`date`,`voucherType`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // guid is the sole primary key column, so insert, update, delete and exists all identify a row
    // by guid alone.
    return "CREATE TABLE IF NOT EXISTS `StudentVoucher`(`guid` TEXT, `codeMask` INTEGER, `debit` INTEGER, `credit` INTEGER, `notes` TEXT, `notesAll` TEXT, `date` INTEGER, `voucherType` INTEGER, PRIMARY KEY(`guid`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its one placeholder is bound by bindToDeleteStatement.
    return "DELETE FROM `StudentVoucher` WHERE `guid`=?";
  }

  @Override
  public final String getTableName() {
    return "`StudentVoucher`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has nine placeholders: eight for the SET list in column order and a ninth for the WHERE key,
    // all bound by bindToUpdateStatement.
    return "UPDATE `StudentVoucher` SET `guid`=?,`codeMask`=?,`debit`=?,`credit`=?,`notes`=?,`notesAll`=?,`date`=?,`voucherType`=? WHERE `guid`=?";
  }
}
