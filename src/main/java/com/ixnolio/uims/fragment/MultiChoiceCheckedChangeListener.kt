package com.ixnolio.uims.fragment

import android.widget.CompoundButton

import com.ixnolio.uims.model.ExamItem

class MultiChoiceCheckedChangeListener(
    private val adapter: ExamControlFragment.MultiChoiceAdapter,
    private val data: ExamItem?
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // Checking a row whose item is null throws here. Unchecking just removes the item from
            // selectedItems.
            adapter.selectedItems.add(data!!)
        } else {
            adapter.selectedItems.remove(data)
        }
    }
}
