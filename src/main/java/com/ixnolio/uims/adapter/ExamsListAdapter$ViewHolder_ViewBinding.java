/*
 * Binds the seven views of an exam row to the holder's fields. Five are found by id and expected
 * class, and each lookup raises an error naming its field when the view is missing or has the
 * wrong type. unbind nulls every field and can be called only once per binding.
 */
package com.ixnolio.uims.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.uims.R;
import com.ixnolio.uims.widgets.TextView;
import com.ixnolio.uims.widgets.TextViewBold;

public class ExamsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamsListAdapter.ViewHolder target;

  public ExamsListAdapter$ViewHolder_ViewBinding(ExamsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextViewBold.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.fromTime = Utils.findRequiredViewAsType(source, R.id.fromTime, "field 'fromTime'", TextView.class);
    target.toTime = Utils.findRequiredViewAsType(source, R.id.toTime, "field 'toTime'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    // The two containers are fetched as plain Views with no class check, since the holder only
    // toggles their visibility.
    target.container1 = Utils.findRequiredView(source, R.id.container1, "field 'container1'");
    target.container2 = Utils.findRequiredView(source, R.id.container2, "field 'container2'");
  }

  @Override
  public void unbind() {
    ExamsListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subject = null;
    target.fromTime = null;
    target.toTime = null;
    target.mark = null;
    target.container1 = null;
    target.container2 = null;
  }
}
