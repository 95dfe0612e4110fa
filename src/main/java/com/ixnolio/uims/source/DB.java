/*
 * Groups the DBFlow schema migrations as static nested classes, while DB itself is abstract and
 * holds no state. BaseMigration subclasses run SQL in migrate: they either create a whole table
 * from the model adapter's creation query or change rows. AlterTableMigration subclasses queue new
 * columns in onPreMigrate for an existing table. Column names passed to addColumn must match the
 * columns the model classes map, because the adapters read and write by those names. ALTER TABLE
 * fails on a missing table, so each alter migration must run after its table is created.
 */
package com.ixnolio.uims.source;

import com.ixnolio.uims.model.Alert;
import com.ixnolio.uims.model.Content;
import com.ixnolio.uims.model.ContentImage;
import com.ixnolio.uims.model.DownloadableItem;
import com.ixnolio.uims.model.Exam;
import com.ixnolio.uims.model.ExamControl;
import com.ixnolio.uims.model.ExamControlAnswer;
import com.ixnolio.uims.model.ExamItem;
import com.ixnolio.uims.model.LectureFile;
import com.ixnolio.uims.model.LectureFile_Table;
import com.ixnolio.uims.model.LectureSubject;
import com.ixnolio.uims.model.Mail;
import com.ixnolio.uims.model.Mark;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.model.StudentVoucher;
import com.ixnolio.uims.model.SubjectTeacher;
import com.ixnolio.uims.model.Topic;
import com.ixnolio.uims.model.VouchersTotalAmount;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Arrays;

public abstract class DB {
    /**
     * Builds each statement from the current model class, so every new table gets all the columns
     * its model declares at build time. That includes columns that later alter migrations also
     * name.
     */
    public static class Migration3 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL(FlowManager.getModelAdapter(VouchersTotalAmount.class).getCreationQuery());
            database.execSQL(FlowManager.getModelAdapter(StudentVoucher.class).getCreationQuery());
            database.execSQL(FlowManager.getModelAdapter(ContentImage.class).getCreationQuery());
        }
    }

    /**
     * Creates the lecture subject table only, and no rows are copied into it.
     */
    public static class Migration4 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL(FlowManager.getModelAdapter(LectureSubject.class).getCreationQuery());
        }
    }

    /**
     * Creates the exam, exam control and exam item tables, which several column migrations below
     * then alter.
     */
    public static class Migration5 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL(FlowManager.getModelAdapter(Exam.class).getCreationQuery());
            database.execSQL(FlowManager.getModelAdapter(ExamControl.class).getCreationQuery());
            database.execSQL(FlowManager.getModelAdapter(ExamItem.class).getCreationQuery());
        }
    }

    /**
     * Creates the table for downloadable items.
     */
    public static class Migration6 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL(FlowManager.getModelAdapter(DownloadableItem.class).getCreationQuery());
        }
    }

    /**
     * Creates the subject teacher table and then deletes every stored Mail row, so no mail
     * survives this step.
     */
    public static class Migration9 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL(FlowManager.getModelAdapter(SubjectTeacher.class).getCreationQuery());
            // Passing the wrapper keeps the delete on the handle being migrated rather than
            // opening the database again mid-upgrade.
            SQLite.delete().from(Mail.class).execute(database);
        }
    }

    /**
     * Creates the topic table.
     */
    public static class Migration10 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL(FlowManager.getModelAdapter(Topic.class).getCreationQuery());
        }
    }

    /**
     * Creates the alert table.
     */
    public static class Migration13 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL(FlowManager.getModelAdapter(Alert.class).getCreationQuery());
        }
    }

    /**
     * Sets fileType to 6 on lecture files whose extension is exactly mp4, wmv or flv.
     */
    public static class Migration19 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // SQLite compares these strings with its default binary collation, so an extension
            // stored as MP4 keeps its old type. Rows with any other extension are left untouched.
            SQLite.update(LectureFile.class)
                    .set(LectureFile_Table.fileType.eq(6))
                    .where(LectureFile_Table.extension.in(Arrays.asList("mp4", "wmv", "flv")))
                    .execute(database);
        }
    }

    /**
     * Adds the langId column that news rows are filtered by. Older rows read NULL there.
     */
    public static class TablesMigration3 extends AlterTableMigration<Content> {
        /**
         * The table class given here decides which table the queued ALTER statements target.
         */
        public TablesMigration3(Class<Content> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "langId");
        }
    }

    /**
     * Adds examGuid as TEXT to the exam control table, and rows stored before this read it as
     * NULL.
     */
    public static class TablesMigration8 extends AlterTableMigration<ExamControl> {
        public TablesMigration8(Class<ExamControl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "examGuid");
        }
    }

    /**
     * Adds four TEXT columns to the student table, one ALTER statement per addColumn call in the
     * listed order. All four are NULL for rows saved earlier.
     */
    public static class TablesMigration10 extends AlterTableMigration<Student> {
        public TablesMigration10(Class<Student> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "stageGuid");
            addColumn(SQLiteType.TEXT, "departmentGuid");
            addColumn(SQLiteType.TEXT, "collegeGuid");
            addColumn(SQLiteType.TEXT, "universityGuid");
        }
    }

    /**
     * Adds newFile as INTEGER, so lecture files stored before this hold NULL there, not 0.
     */
    public static class TablesMigration11 extends AlterTableMigration<LectureFile> {
        public TablesMigration11(Class<LectureFile> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "newFile");
        }
    }

    /**
     * Adds selected as INTEGER to the answer table, and earlier answers hold NULL there.
     */
    public static class TablesMigration12 extends AlterTableMigration<ExamControlAnswer> {
        public TablesMigration12(Class<ExamControlAnswer> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "selected");
        }
    }

    /**
     * Adds degree as TEXT to the exam table.
     */
    public static class TablesMigration6 extends AlterTableMigration<Exam> {
        public TablesMigration6(Class<Exam> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "degree");
        }
    }

    /**
     * Adds showResult as INTEGER to the exam table. TablesMigration14_2 alters Mark instead, so
     * neither of the two depends on the other.
     */
    public static class TablesMigration14 extends AlterTableMigration<Exam> {
        public TablesMigration14(Class<Exam> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "showResult");
        }
    }

    /**
     * Adds note as TEXT to the mark table.
     */
    public static class TablesMigration14_2 extends AlterTableMigration<Mark> {
        public TablesMigration14_2(Class<Mark> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "note");
        }
    }

    /**
     * Adds imageUrl as TEXT to the exam control table.
     */
    public static class TablesMigration15 extends AlterTableMigration<ExamControl> {
        public TablesMigration15(Class<ExamControl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "imageUrl");
        }
    }

    /**
     * Adds formattedSize as TEXT and fileSize as INTEGER. SQLite stores INTEGER as a signed value
     * of up to 64 bits, so sizes beyond the Java int range still fit.
     */
    public static class TablesMigration16 extends AlterTableMigration<LectureFile> {
        public TablesMigration16(Class<LectureFile> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "formattedSize");
            addColumn(SQLiteType.INTEGER, "fileSize");
        }
    }

    /**
     * Adds degreeNote as TEXT to the exam table, alongside degree from TablesMigration6.
     */
    public static class TablesMigration17 extends AlterTableMigration<Exam> {
        public TablesMigration17(Class<Exam> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "degreeNote");
        }
    }

    /**
     * Adds archived as INTEGER to the mail table, and mail saved before this holds NULL there.
     */
    public static class TablesMigration18 extends AlterTableMigration<Mail> {
        public TablesMigration18(Class<Mail> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "archived");
        }
    }

    /**
     * Adds mark as TEXT to the exam control table.
     */
    public static class TablesMigration19 extends AlterTableMigration<ExamControl> {
        public TablesMigration19(Class<ExamControl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "mark");
        }
    }

    /**
     * Adds resultDegree as INTEGER and then resultNote as TEXT.
     */
    public static class TablesMigration20 extends AlterTableMigration<ExamControl> {
        public TablesMigration20(Class<ExamControl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "resultDegree");
            addColumn(SQLiteType.TEXT, "resultNote");
        }
    }

    /**
     * Adds hint as TEXT to the exam control table.
     */
    public static class TablesMigration21 extends AlterTableMigration<ExamControl> {
        public TablesMigration21(Class<ExamControl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "hint");
        }
    }

    /**
     * Adds resultDegreeString as TEXT, a text column beside the INTEGER resultDegree from
     * TablesMigration20.
     */
    public static class TablesMigration22 extends AlterTableMigration<ExamControl> {
        public TablesMigration22(Class<ExamControl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "resultDegreeString");
        }
    }
}
