/*
 * Keeps the multiple-choice adapter's selectedItems in step with one row's checkbox: checking adds
 * the row's exam item and unchecking removes it.
 */
package com.ixnolio.uims.fragment

import android.widget.CompoundButton

import com.ixnolio.uims.model.ExamItem

class MultiItemCheckedListener(
    private val holder: ExamControlFragment.MultiChoiceAdapter.ViewHolder,
    private val data: ExamItem?
) : CompoundButton.OnCheckedChangeListener {
    /**
     * This getter reads the holder's adapter on every access rather than storing it once.
     */
    private val adapter get() = holder.adapter
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // If the row was built without an item, data!! throws a NullPointerException on check.
            adapter.selectedItems.add(data!!)
        } else {
            adapter.selectedItems.remove(data)
        }
    }
}
