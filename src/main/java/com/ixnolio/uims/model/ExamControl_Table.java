/*
 * Maps ExamControl objects to the ExamControl SQLite table for DBFlow. Static Property fields name
 * the nine columns and the SQL strings fix their order. The bind methods copy model getters into
 * statement placeholders or ContentValues in that same order, and loadFromCursor runs the reverse
 * path, filling a model from a query row. The two UUID fields, guid and examGuid, pass through one
 * UUIDConverter taken from the DatabaseHolder in the constructor and are stored as TEXT. Rows are
 * identified only by guid, which every update, delete and existence check matches on.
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

@SuppressWarnings("ALL")
public final class ExamControl_Table extends ModelAdapter<ExamControl> {


    /**
     * Column property for the primary key. Its converter getter looks up the adapter registered
     * for the model class through FlowManager and reuses that adapter's uuidConverter, so queries
     * using this property need the ExamControl adapter to be registered first.
     */
    public static final TypeConvertedProperty<String, UUID> guid = new TypeConvertedProperty<String, UUID>(ExamControl.class,
            "guid",true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((ExamControl_Table) FlowManager.getInstanceAdapter(modelClass)).uuidConverter;
        }
    });

    public static final Property<String> type = new Property<String>(ExamControl.class, "type");

    public static final Property<String> question = new Property<String>(ExamControl.class, "question");
    public static final Property<String> imageUrl = new Property<String>(ExamControl.class, "imageUrl");

    public static final Property<String> mark = new Property<String>(ExamControl.class, "mark");
    /**
     * Uses the same converter lookup as guid. examGuid is a UUID kept as TEXT, and the creation
     * query gives it no key or reference constraint.
     */
    public static final TypeConvertedProperty<String, UUID> examGuid = new TypeConvertedProperty<String, UUID>(ExamControl.class,
            "examGuid",true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((ExamControl_Table) FlowManager.getInstanceAdapter(modelClass)).uuidConverter;
        }
    });

    public static final Property<String> hint = new Property<String>(ExamControl.class, "hint");

    /**
     * The column is named resultDegreeString but is read and written through getResultDegree and
     * setResultDegree, so renaming either side means changing the SQL strings, the binders and
     * loadFromCursor together.
     */
    public static final Property<String> resultDegreeString = new Property<String>(ExamControl.class, "resultDegreeString");

    public static final Property<String> resultNote = new Property<String>(ExamControl.class, "resultNote");
    /**
     * Set once in the constructor and shared by every bind and load method and by the converter
     * getters of the static UUID properties.
     */
    private final UUIDConverter uuidConverter;

    /**
     * The order here matches the column order of the creation and insert queries, so keep them
     * aligned when adding a column.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid, type, question, imageUrl, mark, examGuid, hint, resultDegreeString, resultNote};

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both guid and `guid` reach the same
        // case. Matching stays case-sensitive, so Guid falls to the default and throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`guid`": {
                return guid;
            }
            case "`type`": {
                return type;
            }
            case "`question`": {
                return question;
            }
            case "`imageUrl`": {
                return imageUrl;
            }
            case "`mark`": {
                return mark;
            }
            case "`examGuid`": {
                return examGuid;
            }
            case "`hint`": {
                return hint;
            }
            case "`resultDegreeString`":
                return resultDegreeString;
            case "`resultNote`": {
                return resultNote;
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

    public ExamControl_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The holder's converter for UUID is cast to UUIDConverter, so a different converter class
        // registered for UUID would make construction fail with a ClassCastException.
        uuidConverter = (UUIDConverter) holder.getTypeConverterForClass(UUID.class);
    }

    @Override
    public final Class<ExamControl> getModelClass() {
        return ExamControl.class;
    }

    @Override
    public final ExamControl newInstance() {
        return new ExamControl();
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ExamControl model_) {
        OperatorGroup clause = OperatorGroup.clause();
        // invertProperty switches to the String side of the converted property, so the comparison
        // uses the stored text form of the UUID. A model with a null guid yields a clause
        // comparing guid with null.
        clause.and(guid.invertProperty().eq(model_.getGuid() != null ? uuidConverter.getDBValue(model_.getGuid()) : null));
        return clause;
    }

    @Override
    public final String getTableName() {
        return "`ExamControl`";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so a changed column list here does not
        // alter the schema of an installed database.
        return "CREATE TABLE IF NOT EXISTS `ExamControl`(`guid` TEXT, `type` TEXT, `question` TEXT, `imageUrl` TEXT, `mark` TEXT, `examGuid` TEXT, `hint` TEXT, `resultDegreeString` TEXT, `resultNote` TEXT, PRIMARY KEY(`guid`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Nine placeholders, filled by bindToInsertStatement in this column order.
        return "INSERT INTO `ExamControl`(`guid`,`type`,`question`,`imageUrl`,`mark`,`examGuid`,`hint`,`resultDegreeString`,`resultNote`) VALUES (?,?,?,?,?,?,?,?,?)";

    }

    @Override
    public final boolean update(ExamControl model_) {
        return super.update(model_);
    }

    @Override
    public final boolean save(ExamControl model_) {
        return super.save(model_);
    }

    @Override
    public final long insert(ExamControl model_) {
        return super.insert(model_);
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Ten placeholders: nine SET values, then the WHERE key. bindToUpdateStatement fills the
        // key from the same guid as the first value, so an update can change every other column
        // but cannot move a row to a new guid.
        return "UPDATE `ExamControl` SET `guid`=?,`type`=?,`question`=?,`imageUrl`=?,`mark`=?,`examGuid`=?,`hint`=?,`resultDegreeString`=?,`resultNote`=? WHERE `guid`=?";
    }

    @Override
    public final boolean exists(ExamControl model_, DatabaseWrapper wrapper) {
        // Reuses getPrimaryConditionClause, so existence depends only on guid and not on the other
        // columns.
        return SQLite.selectCountOf().from(ExamControl.class).where(getPrimaryConditionClause(model_)).hasData(wrapper);
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ExamControl` WHERE `guid`=?";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement_, ExamControl model_, int start_)  {
        // Positions are offset by start_: with start_ 0, guid goes to placeholder 1 and resultNote
        // to 9. The UUID getters are null-checked before conversion, and an absent value is bound
        // as SQL NULL.
        statement_.bindStringOrNull(start_+ 1, model_.getGuid() != null ? uuidConverter.getDBValue(model_.getGuid()) : null);
        statement_.bindStringOrNull(start_ + 2, model_.getType());
        statement_.bindStringOrNull(start_ + 3, model_.getQuestion());
        statement_.bindStringOrNull(start_ + 4, model_.getImageUrl());
        statement_.bindStringOrNull(start_ + 5, model_.getMark());
        statement_.bindStringOrNull(start_ + 6, model_.getExamGuid() != null ? uuidConverter.getDBValue(model_.getExamGuid()) : null);
        statement_.bindStringOrNull(start_ + 7, model_.getHint());
        statement_.bindStringOrNull(start_ + 8, model_.getResultDegree());
        statement_.bindStringOrNull(start_ + 9, model_.getResultNote());
    }

    @Override
    public final long insert(ExamControl model_, DatabaseWrapper wrapper) {
        return super.insert(model_, wrapper);
    }

    @Override
    public final boolean save(ExamControl model_, DatabaseWrapper wrapper) {
        return super.save(model_, wrapper);
    }

    @Override
    public final boolean update(ExamControl model_, DatabaseWrapper wrapper) {
        return super.update(model_, wrapper);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement_, ExamControl model_)  {
        statement_.bindStringOrNull(1, model_.getGuid() != null ? uuidConverter.getDBValue(model_.getGuid()) : null);
        statement_.bindStringOrNull(2, model_.getType());
        statement_.bindStringOrNull(3, model_.getQuestion());
        statement_.bindStringOrNull(4, model_.getImageUrl());
        statement_.bindStringOrNull(5, model_.getMark());
        statement_.bindStringOrNull(6, model_.getExamGuid() != null ? uuidConverter.getDBValue(model_.getExamGuid()) : null);
        statement_.bindStringOrNull(7, model_.getHint());
        statement_.bindStringOrNull(8, model_.getResultDegree());
        statement_.bindStringOrNull(9, model_.getResultNote());
        // The tenth placeholder is the WHERE key of getUpdateStatementQuery.
        statement_.bindStringOrNull(10, model_.getGuid() != null ? uuidConverter.getDBValue(model_.getGuid()) : null);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement_, ExamControl model_)  {
        // Binds the single guid placeholder of getDeleteStatementQuery.
        statement_.bindStringOrNull(1, model_.getGuid() != null ? uuidConverter.getDBValue(model_.getGuid()) : null);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ExamControl model_) {
        // Keys carry backticks to match the quoted column names used elsewhere in this adapter.
        values.put("`guid`", model_.getGuid() != null ? uuidConverter.getDBValue(model_.getGuid()) : null);
        values.put("`type`", model_.getType());
        values.put("`question`", model_.getQuestion());
        values.put("`imageUrl`", model_.getImageUrl());
        values.put("`mark`", model_.getMark());
        values.put("`examGuid`", model_.getExamGuid() != null ? uuidConverter.getDBValue(model_.getExamGuid()) : null);
        values.put("`hint`", model_.getHint());
        values.put("`resultDegreeString`", model_.getResultDegree());
        values.put("`resultNote`", model_.getResultNote());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor_, ExamControl model_)  {
        // getColumnIndex gives -1 when the cursor's projection lacks the column. In that case, or
        // when the value is NULL, the converter is still called with null and its result is set,
        // so a reused model does not keep an earlier guid.
        int index_guid = cursor_.getColumnIndex("guid");
        if(index_guid != -1 && !cursor_.isNull(index_guid)) {
            model_.setGuid(uuidConverter.getModelValue(cursor_.getString(index_guid)));
        } else {
            model_.setGuid(uuidConverter.getModelValue(null));
        }
        // getStringOrDefault returns null when the column is absent or NULL instead of failing, so
        // partial projections still load.
        model_.setType(cursor_.getStringOrDefault("type"));
        model_.setQuestion(cursor_.getStringOrDefault("question"));
        model_.setImageUrl(cursor_.getStringOrDefault("imageUrl"));
        model_.setMark(cursor_.getStringOrDefault("mark"));
        int index_examGuid = cursor_.getColumnIndex("examGuid");
        if(index_examGuid != -1 && !cursor_.isNull(index_examGuid)) {
            model_.setExamGuid(uuidConverter.getModelValue(cursor_.getString(index_examGuid)));
        } else {
            model_.setExamGuid(uuidConverter.getModelValue(null));
        }
        model_.setHint(cursor_.getStringOrDefault("hint"));
        model_.setResultDegree(cursor_.getStringOrDefault("resultDegreeString"));
        model_.setResultNote(cursor_.getStringOrDefault("resultNote"));

        // load the related lists along with the model
        model_.getAnswersList();
        // The return values of these three getters are discarded, so whatever they load happens
        // inside ExamControl as a side effect.
        model_.getCorrectAnswersList();
        model_.getItemsList();
    }
}
