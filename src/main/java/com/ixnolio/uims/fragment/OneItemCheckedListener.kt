/*
 * Tracks the one-choice adapter's single selected exam item. On any change to a row's radio
 * button, it schedules a redraw of the row selected so far, and if the button was checked it
 * records this row's item as the new selection.
 */
package com.ixnolio.uims.fragment

import android.widget.CompoundButton

import com.ixnolio.uims.model.ExamItem

class OneItemCheckedListener(
    private val holder: ExamControlFragment.OneChoiceAdapter.ViewHolder,
    private val data: ExamItem?
) : CompoundButton.OnCheckedChangeListener {
    private val adapter get() = holder.adapter
    override fun onCheckedChanged(
        button: CompoundButton?,
        isChecked: Boolean
    ) {
        // Redraw the previously selected row so its radio button gets cleared
        if (adapter.selectedItem != null) {
            // The position is taken now, before selectedItem is replaced below, so the posted
            // redraw still targets the previously selected row.
            val pos = adapter.getItemPosition(adapter.selectedItem)
            adapter.mRecyclerView.post {
                adapter.notifyItemChanged(
                    pos
                )
            }
        }
        // Unchecking leaves selectedItem as it is; only a check moves the selection.
        if (isChecked) {
            adapter.selectedItem = this.data
        }
    }
}
