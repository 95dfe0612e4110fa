/*
 * Reacts to the LiveData states of an answer save started by ExamControlFragment.saveAnswer.
 * Loading hides the save button and shows the progress bar, and an error shows the message and
 * brings the button back. On success, ResponseChecker chooses between pass and failed. pass stores
 * the answer locally, broadcasts it and leaves the screen, while failed logs the rejected answer
 * and shows a toast. In both cases the progress bar is hidden and the button shown again
 * afterwards.
 */
package com.ixnolio.uims.fragment

import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixnolio.uims.R
import com.ixnolio.uims.model.ExamControl
import com.ixnolio.uims.model.ExamControlAnswer
import com.ixnolio.uims.model.ExamControlAnswer_Table
import com.ixnolio.uims.repo.Resource
import com.ixnolio.uims.response.AnswerSaveResponse
import com.ixnolio.uims.response.Response
import com.ixnolio.uims.response.State
import com.ixnolio.uims.utils.ResponseChecker
import com.ixnolio.uims.utils.Utils
import com.ixnolio.uims.widgets.Button
import com.google.gson.Gson
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

class SaveAnswerObserver(
    private val fragment: ExamControlFragment,
    private val control: ExamControl,
    private val answer: MutableList<String>
) : Observer<Resource<Response>> {
    override fun onChanged(resource: Resource<Response>) {
        // States are compared by reference, and any state other than the three handled changes
        // nothing.
        if (resource!!.state === State.SUCCESS) {
            object : ResponseChecker(fragment.context, resource.data) {
                override fun pass() {
                    super.pass()
                    Utils.toast(fragment.context, "تم الحفظ")
                    if (resource.data is AnswerSaveResponse) {
                        val r = resource.data as AnswerSaveResponse
                        // Only file answers use the server's file name. It is appended to answer,
                        // which arrives empty for file questions, and becomes the control's only
                        // answer, so initDownloadFileView can rebuild the download panel for the
                        // stored file.
                        if (r.fileName != null && control.type == "AttachedFile") {
                            answer.add(r.fileName)
                            fragment.fileTitle.text = r.fileName
                            control.answersList.clear()
                            control.answersList.add(ExamControlAnswer(r.fileName, control.guid, false, true))
                            fragment.initDownloadFileView(control)
                            fragment.openFile.visibility = View.VISIBLE
                        }
                        // The chosen file is reset for every AnswerSaveResponse, whatever the
                        // question type.
                        fragment.viewModel.setChosenFile(null)
                    }
                    val toSave: MutableList<ExamControlAnswer> = ArrayList(answer.size)
                    for (i in answer) {
                        toSave.add(ExamControlAnswer(i, control.guid, false, true))
                    }
                    // Old rows for this control are deleted before the new ones are saved on the
                    // same database. The table then holds exactly the submitted answers, and an
                    // empty answer list leaves no rows.
                    val writableDatabase =
                        FlowManager.getWritableDatabaseForTable(ExamControlAnswer::class.java)
                    SQLite.delete(ExamControlAnswer::class.java)
                        .where(ExamControlAnswer_Table.examControlId.eq(control.guid))
                        .execute(writableDatabase)
                    for (s: ExamControlAnswer in toSave) {
                        s.save(writableDatabase)
                    }
                    // Listeners of the local "AnswerSaved" broadcast receive the control guid and
                    // the first saved answer, or null when there is none. The broadcast is sent
                    // and the back stack popped only when the fragment still has a context.
                    Intent("AnswerSaved").also { answerSaved: Intent ->
                        answerSaved.putExtra("guid", control.guid)
                        answerSaved.putExtra("answer", toSave.firstOrNull())
                        fragment.context?.let {
                            LocalBroadcastManager.getInstance(it).sendBroadcast(answerSaved)
                            fragment.activity?.supportFragmentManager?.popBackStack()
                        }
                    }
                }

                override fun failed() {
                    super.failed()
                    // Any exception while building or logging the report is logged in its place,
                    // so the toast below still appears.
                    try {
                        Utils.logCrash(
                            AnswerNotSavedException(
                                control.guid.toString(),
                                Gson().toJson(answer),
                                stateCode,
                                versionState
                            )
                        )
                    } catch (e: Exception) {
                        Utils.logCrash(e)
                    }
                    Utils.toast(fragment.context, "فشل الحفظ")
                }
            }.check()
            // Runs after check() whichever of pass or failed was taken.
            fragment.progressBar.visibility = View.GONE
            fragment.requireView().findViewById<Button>(R.id.saveBtn).visibility =
                View.VISIBLE
        } else if (resource.state === State.LOADING) {
            fragment.progressBar.visibility = View.VISIBLE
            fragment.requireView().findViewById<Button>(R.id.saveBtn).visibility =
                View.GONE
        } else if (resource.state === State.ERROR) {
            Utils.toast(fragment.context, resource.message)
            fragment.progressBar.visibility = View.GONE
            fragment.requireView().findViewById<Button>(R.id.saveBtn).visibility =
                View.VISIBLE
        }
    }
}
