/*
 * Maps Mail objects to and from the SQLite table `Mail` for DBFlow. The static column properties
 * serve query building, and the adapter instance binds model values into insert, update and delete
 * statements and reads rows back from cursors. The guid column is the primary key, and its UUID
 * values pass through a UUIDConverter that the constructor takes from the database holder, so they
 * are stored as text. Parameter positions in each bind method must match the column order of the
 * matching SQL string returned further down, so a column that is added or reordered must be
 * changed in both places.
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

public final class Mail_Table extends ModelAdapter<Mail> {
  /**
   * Primary Key
   */
  public static final TypeConvertedProperty<String, UUID> guid = new TypeConvertedProperty<String, UUID>(Mail.class, "guid", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    // Looks up the converter through the adapter registered for the model class, because this
    // static property exists before any adapter instance holds the converter.
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Mail_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
    }
  });

  public static final Property<Integer> id = new Property<Integer>(Mail.class, "id");

  public static final Property<String> collectionGuid = new Property<String>(Mail.class, "collectionGuid");

  public static final Property<String> title = new Property<String>(Mail.class, "title");

  public static final Property<String> to = new Property<String>(Mail.class, "to");

  public static final Property<String> from = new Property<String>(Mail.class, "from");

  public static final Property<String> subjectName = new Property<String>(Mail.class, "subjectName");

  public static final Property<Long> datex = new Property<Long>(Mail.class, "datex");

  public static final Property<String> attachedFile = new Property<String>(Mail.class, "attachedFile");

  public static final Property<Boolean> isRead = new Property<Boolean>(Mail.class, "isRead");

  public static final Property<String> detailsHTML = new Property<String>(Mail.class, "detailsHTML");

  public static final Property<Boolean> archived = new Property<Boolean>(Mail.class, "archived");

  public static final Property<Boolean> sent = new Property<Boolean>(Mail.class, "sent");

  /**
   * Same order as the column lists in the insert and creation queries; getAllColumnProperties
   * returns this array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid,id,collectionGuid,title,to,from,subjectName,datex,attachedFile,isRead,detailsHTML,archived,sent};

  /**
   * Turns UUID guids into their text form for binding and back when reading rows; it is assigned
   * once, in the constructor.
   */
  private final UUIDConverter global_typeConverterUUIDConverter;

  public Mail_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder returns the converter registered for UUID, and the cast assumes it is a
    // UUIDConverter.
    TypeConverter typeConverterForClass = holder.getTypeConverterForClass(UUID.class);
    global_typeConverterUUIDConverter = (UUIDConverter) typeConverterForClass;
  }

  @Override
  public final Class<Mail> getModelClass() {
    return Mail.class;
  }

  @Override
  public final Mail newInstance() {
    return new Mail();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded puts a bare name in backticks, so both guid and `guid` reach the `guid` case,
    // while a name that matches no case throws IllegalArgumentException.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`guid`": {
        return guid;
      }
      case "`id`": {
        return id;
      }
      case "`collectionGuid`": {
        return collectionGuid;
      }
      case "`title`": {
        return title;
      }
      case "`to`": {
        return to;
      }
      case "`from`": {
        return from;
      }
      case "`subjectName`": {
        return subjectName;
      }
      case "`datex`": {
        return datex;
      }
      case "`attachedFile`": {
        return attachedFile;
      }
      case "`isRead`": {
        return isRead;
      }
      case "`detailsHTML`": {
        return detailsHTML;
      }
      case "`archived`": {
        return archived;
      }
      case "`sent`": {
        return sent;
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
  public final void bindToInsertValues(ContentValues values, Mail model) {
    // A null guid is stored as NULL without calling the converter, and the three booleans below
    // are written as 1 or 0 because SQLite has no boolean type.
    values.put("`guid`", model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    values.put("`id`", model.getId());
    values.put("`collectionGuid`", model.getCollectionGuid());
    values.put("`title`", model.getTitle());
    values.put("`to`", model.getTo());
    values.put("`from`", model.getFrom());
    values.put("`subjectName`", model.getSubjectName());
    values.put("`datex`", model.getDatex());
    values.put("`attachedFile`", model.getAttachedFile());
    values.put("`isRead`", model.isRead() ? 1 : 0);
    values.put("`detailsHTML`", model.getDetailsHTML());
    values.put("`archived`", model.isArchived() ? 1 : 0);
    values.put("`sent`", model.isSent() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Mail model, int start) {
    // Every position is offset by start so the 13 values can follow earlier parameters. With start
    // 0, guid goes to 1 and sent to 13, the same order as the column list in
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    statement.bindLong(2 + start, model.getId());
    statement.bindStringOrNull(3 + start, model.getCollectionGuid());
    statement.bindStringOrNull(4 + start, model.getTitle());
    statement.bindStringOrNull(5 + start, model.getTo());
    statement.bindStringOrNull(6 + start, model.getFrom());
    statement.bindStringOrNull(7 + start, model.getSubjectName());
    statement.bindLong(8 + start, model.getDatex());
    statement.bindStringOrNull(9 + start, model.getAttachedFile());
    statement.bindLong(10 + start, model.isRead() ? 1 : 0);
    statement.bindStringOrNull(11 + start, model.getDetailsHTML());
    statement.bindLong(12 + start, model.isArchived() ? 1 : 0);
    statement.bindLong(13 + start, model.isSent() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Mail model) {
    // Positions 1 to 13 fill the SET list of getUpdateStatementQuery in column order.
    statement.bindStringOrNull(1, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    statement.bindLong(2, model.getId());
    statement.bindStringOrNull(3, model.getCollectionGuid());
    statement.bindStringOrNull(4, model.getTitle());
    statement.bindStringOrNull(5, model.getTo());
    statement.bindStringOrNull(6, model.getFrom());
    statement.bindStringOrNull(7, model.getSubjectName());
    statement.bindLong(8, model.getDatex());
    statement.bindStringOrNull(9, model.getAttachedFile());
    statement.bindLong(10, model.isRead() ? 1 : 0);
    statement.bindStringOrNull(11, model.getDetailsHTML());
    statement.bindLong(12, model.isArchived() ? 1 : 0);
    statement.bindLong(13, model.isSent() ? 1 : 0);
    // Position 14 is the WHERE guid, so the row is found by the model's current guid, and because
    // the same value is also written at position 1, an update leaves the key as it was.
    statement.bindStringOrNull(14, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Mail model) {
    // Binds the one parameter of getDeleteStatementQuery, the converted guid.
    statement.bindStringOrNull(1, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Mail model) {
    // Columns are found by name, so a cursor whose projection lacks guid still loads. An absent or
    // NULL guid passes null to the converter instead of a string.
    int index_guid = cursor.getColumnIndex("guid");
    if (index_guid != -1 && !cursor.isNull(index_guid)) {
      model.setGuid(global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_guid)));
    } else {
      model.setGuid(global_typeConverterUUIDConverter.getModelValue(null));
    }

    // Each OrDefault read falls back when the column is absent or NULL: 0 for id and datex, null
    // for the text fields.
    model.setId(cursor.getIntOrDefault("id"));
    model.setCollectionGuid(cursor.getStringOrDefault("collectionGuid"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setTo(cursor.getStringOrDefault("to"));
    model.setFrom(cursor.getStringOrDefault("from"));
    model.setSubjectName(cursor.getStringOrDefault("subjectName"));
    model.setDatex(cursor.getLongOrDefault("datex"));
    model.setAttachedFile(cursor.getStringOrDefault("attachedFile"));
    // The flags are read by hand: a missing or NULL column counts as false, and otherwise
    // getBoolean reads the stored 1 or 0.
    int index_isRead = cursor.getColumnIndex("isRead");
    if (index_isRead != -1 && !cursor.isNull(index_isRead)) {
      model.setRead(cursor.getBoolean(index_isRead));
    } else {
      model.setRead(false);
    }

    model.setDetailsHTML(cursor.getStringOrDefault("detailsHTML"));
    int index_archived = cursor.getColumnIndex("archived");
    if (index_archived != -1 && !cursor.isNull(index_archived)) {
      model.setArchived(cursor.getBoolean(index_archived));
    } else {
      model.setArchived(false);
    }

    int index_sent = cursor.getColumnIndex("sent");
    if (index_sent != -1 && !cursor.isNull(index_sent)) {
      model.setSent(cursor.getBoolean(index_sent));
    } else {
      model.setSent(false);
    }

  }

  @Override
  public final boolean exists(Mail model, DatabaseWrapper wrapper) {
    // Runs a count query limited to rows with this model's guid and returns true when at least one
    // row matches.
    return SQLite.selectCountOf()
    .from(Mail.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Mail model) {
    OperatorGroup clause = OperatorGroup.clause();
    // invertProperty gives the column in its stored String type, so the guid is compared as
    // converted text rather than as a UUID object.
    clause.and(guid.invertProperty().eq(model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Mail`(`guid`,`id`,`collectionGuid`,`title`,`to`,`from`,`subjectName`,`datex`,`attachedFile`,`isRead`,`detailsHTML`,`archived`,`sent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // UNIQUE(guid) ON CONFLICT IGNORE makes SQLite skip, with no error, any insert whose guid is
    // already stored, so the first copy of a mail is kept. `from` and `to` are SQL keywords, which
    // is why every name in these strings is backtick-quoted.
    return "CREATE TABLE IF NOT EXISTS `Mail`(`guid` TEXT, `id` INTEGER, `collectionGuid` TEXT, `title` TEXT, `to` TEXT, `from` TEXT, `subjectName` TEXT, `datex` INTEGER, `attachedFile` TEXT, `isRead` INTEGER, `detailsHTML` TEXT, `archived` INTEGER, `sent` INTEGER, UNIQUE(`guid`) ON CONFLICT IGNORE, PRIMARY KEY(`guid`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Mail` WHERE `guid`=?";
  }

  @Override
  public final String getTableName() {
    return "`Mail`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The last placeholder is the WHERE guid bound at position 14 by bindToUpdateStatement.
    return "UPDATE `Mail` SET `guid`=?,`id`=?,`collectionGuid`=?,`title`=?,`to`=?,`from`=?,`subjectName`=?,`datex`=?,`attachedFile`=?,`isRead`=?,`detailsHTML`=?,`archived`=?,`sent`=? WHERE `guid`=?";
  }
}
