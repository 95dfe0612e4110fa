/*
 * Keeps the signed-in user's guid, token and numeric type in SharedPreferences and clears local
 * data on logout. load rebuilds a Session only when all three stored keys are present and valid,
 * save writes them under the same keys, and logout removes them. logout also queues one
 * asynchronous DBFlow transaction that empties the cached model tables, then unsubscribes and
 * deletes each stored Topic on the calling thread.
 */
package com.ixnolio.uims.utils

import android.content.SharedPreferences

import com.ixnolio.uims.model.Exam
import com.ixnolio.uims.model.ExamControl
import com.ixnolio.uims.model.ExamControlAnswer
import com.ixnolio.uims.model.ExamItem
import com.ixnolio.uims.model.LectureFile
import com.ixnolio.uims.model.LectureSubject
import com.ixnolio.uims.model.Mail
import com.ixnolio.uims.model.Mark
import com.ixnolio.uims.model.Student
import com.ixnolio.uims.model.Subject
import com.ixnolio.uims.model.SubjectTeacher
import com.ixnolio.uims.model.Teacher
import com.ixnolio.uims.model.TimeTableItem
import com.ixnolio.uims.model.Topic
import com.ixnolio.uims.source.DB
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction

class Session(var guid: String, var token: String, var type: Int) {

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background; these
     * keys must match the ones load reads.
     */
    fun save(sharedPreferences: SharedPreferences) {
        sharedPreferences.edit()
                .putString("id", guid)
                .putString("token", token)
                .putInt("type", type)
                .apply()
    }

    fun logout(sharedPreferences: SharedPreferences) {
        sharedPreferences.edit()
                .remove("id")
                .remove("token")
                .remove("type")
                .apply()

        // All the table deletes run in one transaction off the calling thread, so logout returns
        // before the rows are gone.
        FlowManager.getDatabase(DB::class.java).beginTransactionAsync(object : ITransaction {
                    override fun execute(databaseWrapper: DatabaseWrapper) {
                        SQLite.delete().from(Student::class.java).execute(databaseWrapper)
                        SQLite.delete().from(Teacher::class.java).execute(databaseWrapper)

                        SQLite.delete().from(LectureFile::class.java).execute(databaseWrapper)
                        SQLite.delete().from(Mail::class.java).execute(databaseWrapper)
                        SQLite.delete().from(Mark::class.java).execute(databaseWrapper)
                        SQLite.delete().from(Subject::class.java).execute(databaseWrapper)
                        SQLite.delete().from(SubjectTeacher::class.java).execute(databaseWrapper)
                        SQLite.delete().from(TimeTableItem::class.java).execute(databaseWrapper)
                        SQLite.delete().from(LectureSubject::class.java).execute(databaseWrapper)
                        SQLite.delete().from(Student::class.java).execute(databaseWrapper)

                        SQLite.delete().from(Exam::class.java).execute(databaseWrapper)
                        SQLite.delete().from(ExamControl::class.java).execute(databaseWrapper)
                        SQLite.delete().from(ExamControlAnswer::class.java).execute(databaseWrapper)
                        SQLite.delete().from(ExamItem::class.java).execute(databaseWrapper)
                    }
                }).build().execute()
        // This query runs on the caller's thread right after the transaction is queued, not after
        // it finishes, so it does not wait for the table deletes.
        val topics = SQLite.select().from(Topic::class.java).queryList()
        for (topic in topics) {
            topic.unsubscribe()
            topic.delete()
        }
    }

    companion object {
        /**
         * Returns null when any key is missing, id or token is null, or type is negative; for
         * example a stored type of 0 with id and token set yields a Session, while a stored -1
         * yields null.
         */
        fun load(sharedPreferences: SharedPreferences): Session? {

            if (!sharedPreferences.contains("id") || !sharedPreferences.contains("token") ||
                    !sharedPreferences.contains("type")) return null

            val id = sharedPreferences.getString("id", null)
            val token = sharedPreferences.getString("token", null)
            // The -1 default is negative, so if it were ever used the check below would turn it
            // into null.
            val type = sharedPreferences.getInt("type", -1)

            return if (id == null || token == null || type < 0) {
                null
            } else {
                Session(id, token, type)
            }
        }
    }
}
