/*
 * Connects the view fields of a single-choice row holder to the inflated row layout and releases
 * them again. The constructor finds the radio button, the item text and the circle indicator by id
 * in the row view and stores them on the holder. unbind clears them and the target, so a second
 * call throws.
 */
package com.ixnolio.uims.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.uims.R;
import com.ixnolio.uims.widgets.TextView;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ExamControlFragment$OneChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExamControlFragment.OneChoiceAdapter.ViewHolder target;

    @Override
    public void unbind() {
        ExamControlFragment.OneChoiceAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.radioButton = null;
        target.text = null;
        target.circleView = null;
    }

    public ExamControlFragment$OneChoiceAdapter$ViewHolder_ViewBinding(
            ExamControlFragment.OneChoiceAdapter.ViewHolder target,
            View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a
        // MaterialRadioButton; the quoted field name appears in that error.
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radioButton'",
                MaterialRadioButton.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'",
                TextView.class);
        target.circleView = Utils.findRequiredView(source, R.id.circle, "field 'circleView'");
    }
}
