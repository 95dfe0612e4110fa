/*
 * Toggles a row's checkbox when its text is tapped, so that checkbox's own checked-change listener
 * runs as it would for a direct tap.
 */
package com.ixnolio.uims.fragment

import android.view.View

class MultiItemTextClickListener(
    private val holder: ExamControlFragment.MultiChoiceAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.checkbox.isChecked = !holder.checkbox.isChecked
    }
}
