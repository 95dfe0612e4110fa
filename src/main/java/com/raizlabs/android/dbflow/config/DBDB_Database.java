/*
 * Describes one DBFlow database tied to the DB class. Its constructor registers one model adapter
 * per table with the shared holder and records schema migrations keyed by version number. The
 * overrides report the backing class and turn off foreign keys, consistency checks and backups.
 * They also declare schema version 22, which sets how far upgrades go.
 */
package com.raizlabs.android.dbflow.config;

import com.ixnolio.uims.model.Alert_Table;
import com.ixnolio.uims.model.Content;
import com.ixnolio.uims.model.ContentImage_Table;
import com.ixnolio.uims.model.Content_Table;
import com.ixnolio.uims.model.DownloadableItem_Table;
import com.ixnolio.uims.model.Exam;
import com.ixnolio.uims.model.ExamControl;
import com.ixnolio.uims.model.ExamControlAnswer;
import com.ixnolio.uims.model.ExamControlAnswer_Table;
import com.ixnolio.uims.model.ExamControl_Table;
import com.ixnolio.uims.model.ExamItem_Table;
import com.ixnolio.uims.model.Exam_Table;
import com.ixnolio.uims.model.LectureFile;
import com.ixnolio.uims.model.LectureFile_Table;
import com.ixnolio.uims.model.LectureSubject_Table;
import com.ixnolio.uims.model.Mail;
import com.ixnolio.uims.model.Mail_Table;
import com.ixnolio.uims.model.Mark;
import com.ixnolio.uims.model.Mark_Table;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.model.StudentVoucher_Table;
import com.ixnolio.uims.model.Student_Table;
import com.ixnolio.uims.model.SubjectTeacher_Table;
import com.ixnolio.uims.model.Subject_Table;
import com.ixnolio.uims.model.Teacher_Table;
import com.ixnolio.uims.model.TimeTableItem_Table;
import com.ixnolio.uims.model.Topic_Table;
import com.ixnolio.uims.model.VouchersTotalAmount_Table;
import com.ixnolio.uims.source.DB;

/**
 * Database DBDB_Database
 *
 * This is generated code. Please do not modify. Modify the DB specified class instead.
 */
public final  class DBDB_Database extends DatabaseDefinition {

  /**
   * Each adapter is registered both on this definition and with the holder. Most adapters also
   * receive the holder in their constructor, but the ContentImage, Content, Topic and
   * VouchersTotalAmount adapters take only this definition.
   */
  public DBDB_Database(DatabaseHolder holder) {
    addModelAdapter(new Alert_Table(holder, this), holder);
    addModelAdapter(new ContentImage_Table(this), holder);
    addModelAdapter(new Content_Table(this), holder);
    addModelAdapter(new DownloadableItem_Table(holder, this), holder);
    addModelAdapter(new ExamControlAnswer_Table(holder, this), holder);
    addModelAdapter(new ExamControl_Table(holder, this), holder);
    addModelAdapter(new ExamItem_Table(holder, this), holder);
    addModelAdapter(new Exam_Table(holder, this), holder);
    addModelAdapter(new LectureFile_Table(holder, this), holder);
    addModelAdapter(new LectureSubject_Table(holder, this), holder);
    addModelAdapter(new Mail_Table(holder, this), holder);
    addModelAdapter(new Mark_Table(holder, this), holder);
    addModelAdapter(new StudentVoucher_Table(holder, this), holder);
    addModelAdapter(new Student_Table(holder, this), holder);
    addModelAdapter(new SubjectTeacher_Table(holder, this), holder);
    addModelAdapter(new Subject_Table(holder, this), holder);
    addModelAdapter(new Teacher_Table(holder, this), holder);
    addModelAdapter(new TimeTableItem_Table(holder, this), holder);
    addModelAdapter(new Topic_Table(this), holder);
    addModelAdapter(new VouchersTotalAmount_Table(this), holder);

    // Each migration is keyed by the version it upgrades to, and DBFlow runs those keyed above the
    // installed version up to getDatabaseVersion. For example, a database at version 18 gets the
    // 19, 20, 21 and 22 entries. Versions 19, 14, 10, 6 and 3 each hold two migrations, and
    // versions 1, 2 and 7 have none.
    addMigration(22, new DB.TablesMigration22(ExamControl.class));
    addMigration(21, new DB.TablesMigration21(ExamControl.class));
    addMigration(20, new DB.TablesMigration20(ExamControl.class));
    addMigration(19, new DB.TablesMigration19(ExamControl.class));
    addMigration(19, new DB.Migration19());
    addMigration(18, new DB.TablesMigration18(Mail.class));
    addMigration(17, new DB.TablesMigration17(Exam.class));
    addMigration(16, new DB.TablesMigration16(LectureFile.class));
    addMigration(15, new DB.TablesMigration15(ExamControl.class));
    addMigration(14, new DB.TablesMigration14(Exam.class));
    addMigration(14, new DB.TablesMigration14_2(Mark.class));
    addMigration(13, new DB.Migration13());
    addMigration(12, new DB.TablesMigration12(ExamControlAnswer.class));
    addMigration(11, new DB.TablesMigration11(LectureFile.class));
    addMigration(10, new DB.Migration10());
    addMigration(10, new DB.TablesMigration10(Student.class));
    addMigration(9, new DB.Migration9());
    addMigration(8, new DB.TablesMigration8(ExamControl.class));
    addMigration(6, new DB.TablesMigration6(Exam.class));
    addMigration(6, new DB.Migration6());
    addMigration(5, new DB.Migration5());
    addMigration(4, new DB.Migration4());
    addMigration(3, new DB.Migration3());
    addMigration(3, new DB.TablesMigration3(Content.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    // Points DBFlow at DB, the class whose nested migration types are registered above.
    return DB.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Returning false leaves SQLite foreign key enforcement off for this database, so relations
    // between these tables are not checked by the engine.
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    // With consistency checks off, DBFlow does not run an integrity check on the database when it
    // opens.
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    // With backup disabled, DBFlow keeps no backup copy of the database file to restore from.
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // Equals the highest migration key above, 22; an installed database below this value triggers
    // the upgrade path and its migrations.
    return 22;
  }
}
