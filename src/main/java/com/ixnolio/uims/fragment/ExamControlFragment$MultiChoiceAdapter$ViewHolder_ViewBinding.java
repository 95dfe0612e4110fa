/*
 * Connects the view fields of a multi-choice row holder to the inflated row layout and releases
 * them again. The constructor finds the checkbox, the item text and the circle indicator by id in
 * the row view and stores them on the holder. unbind clears those fields and the stored target, so
 * each binding can be released only once.
 */
package com.ixnolio.uims.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.uims.R;
import com.ixnolio.uims.widgets.TextView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ExamControlFragment$MultiChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExamControlFragment.MultiChoiceAdapter.ViewHolder target;

    @Override
    public void unbind() {
        ExamControlFragment.MultiChoiceAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.checkbox = null;
        target.text = null;
        target.circleView = null;
    }

    public ExamControlFragment$MultiChoiceAdapter$ViewHolder_ViewBinding(
            ExamControlFragment.MultiChoiceAdapter.ViewHolder target,
            View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another class; the
        // quoted field name is used in that error message.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkbox'",
                MaterialCheckBox.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'text'",
                TextView.class);
        target.circleView = Utils.findRequiredView(source, R.id.circle, "field 'circleView'");
    }
}
