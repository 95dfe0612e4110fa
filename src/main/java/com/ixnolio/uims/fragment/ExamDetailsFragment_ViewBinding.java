/*
 * Binds an ExamDetailsFragment's twenty-four view fields to widgets in an inflated layout and
 * clears them again. The constructor remembers the fragment and resolves each field by its layout
 * id in the source view; typed lookups also check the widget's class. unbind drops that reference
 * and sets each field back to null, so the fragment keeps no views once its layout is gone. unbind
 * is meant to run once per binding.
 */
package com.ixnolio.uims.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.uims.R;
import com.ixnolio.uims.widgets.Button;
import com.ixnolio.uims.widgets.TextView;
import com.ixnolio.uims.widgets.TextViewBold;

public class ExamDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; the null check in unbind relies on
   * this to catch a second call.
   */
  private ExamDetailsFragment target;

  public ExamDetailsFragment_ViewBinding(ExamDetailsFragment target, View source) {
    this.target = target;

    // If any id is missing from source, or belongs to a widget of another class, the lookup throws
    // during construction, so the layout must contain every id used here. The quoted text names
    // the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextViewBold.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.studentName, "field 'studentName'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.downloadStateTextView = Utils.findRequiredViewAsType(source, R.id.downloadState, "field 'downloadStateTextView'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.noteLabel = Utils.findRequiredViewAsType(source, R.id.noteLabel, "field 'noteLabel'", TextViewBold.class);
    // noteCard is kept as a plain View, as are downloadContainer and chooseFileButton, so a widget
    // of any type with those ids is accepted.
    target.noteCard = Utils.findRequiredView(source, R.id.noteCard, "field 'noteCard'");
    // noteTextView reads the id note, and recyclerView below reads list, so when editing the
    // layout, search by id rather than by field name.
    target.noteTextView = Utils.findRequiredViewAsType(source, R.id.note, "field 'noteTextView'", TextView.class);
    target.fromDate = Utils.findRequiredViewAsType(source, R.id.fromDate, "field 'fromDate'", TextView.class);
    target.remainingTime = Utils.findRequiredViewAsType(source, R.id.remainingTime, "field 'remainingTime'", TextView.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.toDate, "field 'toDate'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.downloadContainer = Utils.findRequiredView(source, R.id.downloadContainer, "field 'downloadContainer'");
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.fileIcon, "field 'fileIcon'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.uploadFileButton = Utils.findRequiredViewAsType(source, R.id.uploadFileButton, "field 'uploadFileButton'", Button.class);
    target.chooseFileButton = Utils.findRequiredView(source, R.id.chooseFileButton, "field 'chooseFileButton'");
    target.uploadProgressBar = Utils.findRequiredViewAsType(source, R.id.uploadProgressBar, "field 'uploadProgressBar'", ProgressBar.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", TextView.class);
    target.finishExam = Utils.findRequiredViewAsType(source, R.id.finishExam, "field 'finishExam'", Button.class);
  }

  @Override
  public void unbind() {
    ExamDetailsFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.swipeRefreshLayout = null;
    target.title = null;
    target.studentName = null;
    target.detail = null;
    target.downloadStateTextView = null;
    target.state = null;
    target.noteLabel = null;
    target.noteCard = null;
    target.noteTextView = null;
    target.fromDate = null;
    target.remainingTime = null;
    target.toDate = null;
    target.subject = null;
    target.teacher = null;
    target.recyclerView = null;
    target.downloadContainer = null;
    target.fileIcon = null;
    target.progressBar = null;
    target.uploadFileButton = null;
    target.chooseFileButton = null;
    target.uploadProgressBar = null;
    target.fileName = null;
    target.finishExam = null;
  }
}
