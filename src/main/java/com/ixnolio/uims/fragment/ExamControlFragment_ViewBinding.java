/*
 * Connects an ExamControlFragment's view fields to the widgets in an inflated layout and releases
 * them afterwards. The constructor looks up each widget by its R.id in the source view and stores
 * it on the target. unbind later nulls every one of those sixteen fields, so the fragment stops
 * holding the old view tree. Each binding is built once per inflated view and unbound at most
 * once.
 */
package com.ixnolio.uims.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.uims.R;
import com.ixnolio.uims.widgets.Button;
import com.ixnolio.uims.widgets.EditText;
import com.ixnolio.uims.widgets.TextView;
import com.ixnolio.uims.widgets.TextViewBold;

public final class ExamControlFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private ExamControlFragment target;

  public ExamControlFragment_ViewBinding(ExamControlFragment target, View source) {
    this.target = target;

    // A lookup throws if the id is missing from source or the widget is not of the requested
    // class; the quoted field name appears in that error message. attachedFileContainer and
    // resultContainer are looked up as plain View, so no class check applies to them.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextViewBold.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.attachedFileContainer = Utils.findRequiredView(source, R.id.attachedFileContainer, "field 'attachedFileContainer'");
    target.openFile = Utils.findRequiredViewAsType(source, R.id.openFile, "field 'openFile'", Button.class);
    target.chooseFile = Utils.findRequiredViewAsType(source, R.id.chooseFile, "field 'chooseFile'", Button.class);
    target.fileTitle = Utils.findRequiredViewAsType(source, R.id.fileTitle, "field 'fileTitle'", TextView.class);
    // Field names and layout ids do not always match: save reads saveBtn, fileProgressBar reads
    // progressBar2, correctTextAnswer reads correctAnswer, and resultDegree and resultNote read
    // degree and note.
    target.save = Utils.findRequiredViewAsType(source, R.id.saveBtn, "field 'save'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.fileProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'fileProgressBar'", ProgressBar.class);
    target.correctTextAnswer = Utils.findRequiredViewAsType(source, R.id.correctAnswer, "field 'correctTextAnswer'", TextView.class);
    target.resultContainer = Utils.findRequiredView(source, R.id.resultContainer, "field 'resultContainer'");
    target.resultDegree = Utils.findRequiredViewAsType(source, R.id.degree, "field 'resultDegree'", TextView.class);
    target.resultNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'resultNote'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamControlFragment target = this.target;
    // A second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.radioGroup = null;
    target.list = null;
    target.editText = null;
    target.attachedFileContainer = null;
    target.openFile = null;
    target.chooseFile = null;
    target.fileTitle = null;
    target.save = null;
    target.progressBar = null;
    target.fileProgressBar = null;
    target.correctTextAnswer = null;
    target.resultContainer = null;
    target.resultDegree = null;
    target.resultNote = null;
  }
}
