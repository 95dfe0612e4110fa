/*
 * Checks the row's radio button when its text is tapped; setting an already checked button changes
 * nothing and fires no listener.
 */
package com.ixnolio.uims.fragment

import android.view.View

class OneItemTextClickListener(
    private val holder: ExamControlFragment.OneChoiceAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.radioButton.isChecked = true
    }

}
