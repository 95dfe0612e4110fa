/*
 * Binds the four views of an exam-control row to the holder's fields. Each lookup is by id and
 * expected class, and the text names the field for the error raised when the view is missing or
 * has the wrong type. unbind clears the fields again, and it can run only once per binding.
 */
package com.ixnolio.uims.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.uims.R;
import com.ixnolio.uims.widgets.TextView;

public class ExamControlsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamControlsListAdapter.ViewHolder target;

  public ExamControlsListAdapter$ViewHolder_ViewBinding(ExamControlsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // number is the platform TextView, while the others are the app's TextView widget, so the
    // class passed here must match each field's declared type.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", android.widget.TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamControlsListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.number = null;
    target.mark = null;
    target.hint = null;
  }
}
