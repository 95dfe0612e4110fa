/*
 * Maps TimeTableItem objects to and from rows of the `timetable` SQLite table, whose name differs
 * from the model class name. Static Property fields describe the thirteen columns for queries. The
 * instance methods bind model fields into the insert, update and delete SQL returned by the query
 * getters and fill models back from a cursor. The guid UUID is the primary key and passes through
 * the one UUIDConverter the adapter holds. The two times and the day, status and label values are
 * stored as INTEGER and the rest as TEXT, and each bind method must keep the column order of its
 * SQL string.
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

public final class TimeTableItem_Table extends ModelAdapter<TimeTableItem> {


  /**
   * Primary Key
   */
  public static final TypeConvertedProperty<String, UUID> guid = new TypeConvertedProperty<>(TimeTableItem.class, "guid", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          // The static property cannot reach the converter instance field directly, so it looks up
          // the adapter registered for the model class at use time. The cast throws
          // ClassCastException if that adapter is not a TimeTableItem_Table.
          return ((TimeTableItem_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
        }
      });

  public static final Property<String> subjectsText = new Property<String>(TimeTableItem.class, "subjectsText");

  /**
   * fromTime and toTime are typed Long, and day, status and label are typed Integer, matching
   * their INTEGER columns and the bindLong calls below. Every other column is a String property
   * over a TEXT column.
   */
  public static final Property<Long> fromTime = new Property<Long>(TimeTableItem.class, "fromTime");

  public static final Property<Long> toTime = new Property<Long>(TimeTableItem.class, "toTime");

  public static final Property<Integer> day = new Property<Integer>(TimeTableItem.class, "day");

  public static final Property<String> classroomText = new Property<String>(TimeTableItem.class, "classroomText");

  public static final Property<Integer> status = new Property<Integer>(TimeTableItem.class, "status");

  public static final Property<Integer> label = new Property<Integer>(TimeTableItem.class, "label");

  public static final Property<String> description = new Property<String>(TimeTableItem.class, "description");

  public static final Property<String> roomName = new Property<String>(TimeTableItem.class, "roomName");

  public static final Property<String> roomLocation = new Property<String>(TimeTableItem.class, "roomLocation");

  public static final Property<String> roomCapacity = new Property<String>(TimeTableItem.class, "roomCapacity");

  public static final Property<String> teacherName = new Property<String>(TimeTableItem.class, "teacherName");

  /**
   * Thirteen properties, in the same order as the insert query's column list and the bind indices,
   * with guid first and teacherName last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid,subjectsText,fromTime,toTime,day,classroomText,status,label,description,roomName,roomLocation,roomCapacity,teacherName};

  @Override
  public final Class<TimeTableItem> getModelClass() {
    return TimeTableItem.class;
  }

  @Override
  public final String getTableName() {
    return "`timetable`";
  }

  @Override
  public final TimeTableItem newInstance() {
    return new TimeTableItem();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "roomName" becomes "`roomName`" and returns
    // the roomName property. A name that matches no case, such as a column of another table, falls
    // to the default and throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`guid`": {
        return guid;
      }
      case "`subjectsText`": {
        return subjectsText;
      }
      case "`fromTime`": {
        return fromTime;
      }
      case "`toTime`": {
        return toTime;
      }
      case "`day`": {
        return day;
      }
      case "`classroomText`": {
        return classroomText;
      }
      case "`status`": {
        return status;
      }
      case "`label`": {
        return label;
      }
      case "`description`": {
        return description;
      }
      case "`roomName`": {
        return roomName;
      }
      case "`roomLocation`": {
        return roomLocation;
      }
      case "`roomCapacity`": {
        return roomCapacity;
      }
      case "`teacherName`": {
        return teacherName;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TimeTableItem model) {
    // A null guid is stored as null rather than passed to the converter; otherwise the UUID is
    // stored as the converter's String. The keys are backtick-quoted to match the column names in
    // the SQL.
    values.put("`guid`", model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    values.put("`subjectsText`", model.getSubjectsText());
    values.put("`fromTime`", model.getFromTime());
    values.put("`toTime`", model.getToTime());
    values.put("`day`", model.getDay());
    values.put("`classroomText`", model.getClassroomText());
    values.put("`status`", model.getStatus());
    values.put("`label`", model.getLabel());
    values.put("`description`", model.getDescription());
    values.put("`roomName`", model.getRoomName());
    values.put("`roomLocation`", model.getRoomLocation());
    values.put("`roomCapacity`", model.getRoomCapacity());
    values.put("`teacherName`", model.getTeacherName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TimeTableItem model,
      int start) {
    // Every index is shifted by start. With start 0, guid binds to the first ?, fromTime to the
    // third and teacherName to the thirteenth, which is the order of getCompiledStatementQuery's
    // column list.
    statement.bindStringOrNull(1 + start, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    statement.bindStringOrNull(2 + start, model.getSubjectsText());
    // The two times and day, status and label go through bindLong, so they are written as
    // integers. The text columns use bindStringOrNull, which binds SQL NULL for a null value.
    statement.bindLong(3 + start, model.getFromTime());
    statement.bindLong(4 + start, model.getToTime());
    statement.bindLong(5 + start, model.getDay());
    statement.bindStringOrNull(6 + start, model.getClassroomText());
    statement.bindLong(7 + start, model.getStatus());
    statement.bindLong(8 + start, model.getLabel());
    statement.bindStringOrNull(9 + start, model.getDescription());
    statement.bindStringOrNull(10 + start, model.getRoomName());
    statement.bindStringOrNull(11 + start, model.getRoomLocation());
    statement.bindStringOrNull(12 + start, model.getRoomCapacity());
    statement.bindStringOrNull(13 + start, model.getTeacherName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TimeTableItem model) {
    // Positions 1 to 13 fill the SET list in column order, and position 14 fills the WHERE clause.
    // The update therefore targets the row holding the model's current guid and writes the same
    // guid back.
    statement.bindStringOrNull(1, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
    statement.bindStringOrNull(2, model.getSubjectsText());
    statement.bindLong(3, model.getFromTime());
    statement.bindLong(4, model.getToTime());
    statement.bindLong(5, model.getDay());
    statement.bindStringOrNull(6, model.getClassroomText());
    statement.bindLong(7, model.getStatus());
    statement.bindLong(8, model.getLabel());
    statement.bindStringOrNull(9, model.getDescription());
    statement.bindStringOrNull(10, model.getRoomName());
    statement.bindStringOrNull(11, model.getRoomLocation());
    statement.bindStringOrNull(12, model.getRoomCapacity());
    statement.bindStringOrNull(13, model.getTeacherName());
    statement.bindStringOrNull(14, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TimeTableItem model) {
    // Fills the single placeholder of the delete query with the guid in its stored String form.
    statement.bindStringOrNull(1, model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TimeTableItem model) {
    // Each column is found by its unquoted name. When the cursor lacks the column (index -1) or
    // the value is NULL, the field is reset instead of keeping its previous value.
    int index_guid = cursor.getColumnIndex("guid");
    if(index_guid != -1 && !cursor.isNull(index_guid)) {
      model.setGuid(global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_guid)));
    } else  {
      // A missing or NULL guid is still routed through the converter rather than being set
      // directly.
      model.setGuid(global_typeConverterUUIDConverter.getModelValue(null));
    }
    int index_subjectsText = cursor.getColumnIndex("subjectsText");
    if(index_subjectsText != -1 && !cursor.isNull(index_subjectsText)) {
      model.setSubjectsText(cursor.getString(index_subjectsText));
    } else  {
      model.setSubjectsText(null);
    }
    int index_fromTime = cursor.getColumnIndex("fromTime");
    if(index_fromTime != -1 && !cursor.isNull(index_fromTime)) {
      model.setFromTime(cursor.getLong(index_fromTime));
    } else  {
      // Missing or NULL numeric columns become 0, not null, so a stored NULL time and a time of 0
      // read back the same. Text columns fall back to null instead.
      model.setFromTime(0);
    }
    int index_toTime = cursor.getColumnIndex("toTime");
    if(index_toTime != -1 && !cursor.isNull(index_toTime)) {
      model.setToTime(cursor.getLong(index_toTime));
    } else  {
      model.setToTime(0);
    }
    int index_day = cursor.getColumnIndex("day");
    if(index_day != -1 && !cursor.isNull(index_day)) {
      // day, status and label are read with getInt, while the two times use getLong, following the
      // Integer and Long property types.
      model.setDay(cursor.getInt(index_day));
    } else  {
      model.setDay(0);
    }
    int index_classroomText = cursor.getColumnIndex("classroomText");
    if(index_classroomText != -1 && !cursor.isNull(index_classroomText)) {
      model.setClassroomText(cursor.getString(index_classroomText));
    } else  {
      model.setClassroomText(null);
    }
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(cursor.getInt(index_status));
    } else  {
      model.setStatus(0);
    }
    int index_label = cursor.getColumnIndex("label");
    if(index_label != -1 && !cursor.isNull(index_label)) {
      model.setLabel(cursor.getInt(index_label));
    } else  {
      model.setLabel(0);
    }
    int index_description = cursor.getColumnIndex("description");
    if(index_description != -1 && !cursor.isNull(index_description)) {
      model.setDescription(cursor.getString(index_description));
    } else  {
      model.setDescription(null);
    }
    int index_roomName = cursor.getColumnIndex("roomName");
    if(index_roomName != -1 && !cursor.isNull(index_roomName)) {
      model.setRoomName(cursor.getString(index_roomName));
    } else  {
      model.setRoomName(null);
    }
    int index_roomLocation = cursor.getColumnIndex("roomLocation");
    if(index_roomLocation != -1 && !cursor.isNull(index_roomLocation)) {
      model.setRoomLocation(cursor.getString(index_roomLocation));
    } else  {
      model.setRoomLocation(null);
    }
    int index_roomCapacity = cursor.getColumnIndex("roomCapacity");
    if(index_roomCapacity != -1 && !cursor.isNull(index_roomCapacity)) {
      model.setRoomCapacity(cursor.getString(index_roomCapacity));
    } else  {
      model.setRoomCapacity(null);
    }
    int index_teacherName = cursor.getColumnIndex("teacherName");
    if(index_teacherName != -1 && !cursor.isNull(index_teacherName)) {
      model.setTeacherName(cursor.getString(index_teacherName));
    } else  {
      model.setTeacherName(null);
    }
  }

  @Override
  public final boolean exists(TimeTableItem model, DatabaseWrapper wrapper) {
    // Runs a count query limited by the primary key clause and reports whether a row with this
    // model's guid is present.
    return SQLite.selectCountOf().from(TimeTableItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TimeTableItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // invertProperty gives the guid column typed as its stored String. The equality test therefore
    // compares against the converter's String for the model's UUID, the same form the bind methods
    // write.
    clause.and(guid.invertProperty().eq(model.getGuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getGuid()) : null));
    return clause;
  }

  /**
   * Remember, this affects all columns in DB, not just what's in {@link #getAllColumnProperties} 
   * if you overrode it.
   */
  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so adding, removing or retyping a column
    // here does not change a table already on disk. Only guid forms the primary key.
    return "CREATE TABLE IF NOT EXISTS `timetable`(`guid` TEXT, `subjectsText` TEXT, `fromTime` INTEGER, `toTime` INTEGER, `day` INTEGER, `classroomText` TEXT, `status` INTEGER, `label` INTEGER, `description` TEXT, `roomName` TEXT, `roomLocation` TEXT, `roomCapacity` TEXT, `teacherName` TEXT, PRIMARY KEY(`guid`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `timetable`(`guid`,`subjectsText`,`fromTime`,`toTime`,`day`,`classroomText`,`status`,`label`,`description`,`roomName`,`roomLocation`,`roomCapacity`,`teacherName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Fourteen placeholders: thirteen SET values followed by the WHERE guid, matching the indices
    // used in bindToUpdateStatement.
    return "UPDATE `timetable` SET `guid`=?,`subjectsText`=?,`fromTime`=?,`toTime`=?,`day`=?,`classroomText`=?,`status`=?,`label`=?,`description`=?,`roomName`=?,`roomLocation`=?,`roomCapacity`=?,`teacherName`=? WHERE `guid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, the guid, bound by bindToDeleteStatement.
    return "DELETE FROM `timetable` WHERE `guid`=?";
  }

  /**
   * Assigned once in the constructor and used by every bind, cursor load and key clause, and by
   * the static guid property through the registered adapter.
   */
  private final UUIDConverter global_typeConverterUUIDConverter;

  public TimeTableItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder supplies the converter registered for UUID. The cast requires that converter to
    // be a UUIDConverter; otherwise construction fails with ClassCastException.
    global_typeConverterUUIDConverter = (UUIDConverter)holder.getTypeConverterForClass(UUID.class);
  }
}
