/*
 * Shows a list of mails in a RecyclerView and keeps a multi-selection of them keyed by mail id.
 * Each selection call adds the mail to selectedItems or removes it, then asks the adapter to
 * rebind that row. The view holder reads the same map when it binds, so a row's selected state
 * follows the map. The sent flag makes each row show the recipient instead of the sender, and only
 * received lists colour the sender by read state.
 */
package com.ixnolio.uims.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.ixnolio.uims.R
import com.ixnolio.uims.model.Mail
import com.ixnolio.uims.utils.DateUtils
import com.ixnolio.uims.widgets.TextView
import com.ixnolio.uims.widgets.TextViewBold
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class MailsListAdapter(context: Context, objects: List<Mail>, val sent: Boolean) :
        RecyclerArrayAdapter<Mail>(context, objects) {

    var selectionEnabled = false
    /**
     * Maps mail id to mail, so selecting the same id twice just replaces the entry and each mail
     * counts once.
     */
    val selectedItems: SparseArray<Mail> = SparseArray()
    val _sent = sent

    init {
        // Row ids come from mail ids in getItemId, so the RecyclerView tracks rows by mail rather
        // than by position.
        this.setHasStableIds(true)
    }

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_mail, parent, false))
    }

    override fun getItemId(position: Int): Long {
        val mail = getItem(position)
        return mail.id.toLong()
    }

    fun selectItem(mail: Mail) {
        selectedItems.put(mail.id, mail)
        // Rebinding the row makes setData read the map again and update itemView.isSelected.
        notifyItemChanged(getItemPosition(mail))
    }

    fun selectItem(position: Int) {
        val mail = getItem(position)
        selectItem(mail)
    }


    fun deselectItem(mail: Mail) {
        selectedItems.remove(mail.id)
        notifyItemChanged(getItemPosition(mail))
    }

    fun deselectItem(position: Int) {
        val mail = getItem(position)
        deselectItem(mail)
    }

    fun toggleSelectItem(position: Int) {
        val mail = getItem(position)
        if (isItemSelected(mail)) {
            deselectItem(mail)
        } else {
            selectItem(mail)
        }
    }

    fun isItemSelected(mail: Mail) = selectedItems.get(mail.id) != null

    fun hasSelection() = selectedItems.size() != 0

    fun clearSelection() {
        selectedItems.clear()
        // Selected rows may sit anywhere in the list, so every row is rebound.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder<Mail>(itemView) {

        private val sender: TextViewBold = itemView.findViewById(R.id.sender)
        private val title: TextView = itemView.findViewById(R.id.title)
        private val time: TextView = itemView.findViewById(R.id.time)
        private val subject: TextView = itemView.findViewById(R.id.subject)

        override fun setData(data: Mail) {
            super.setData(data)

            title.text = data.title
            sender.text = if (_sent) data.to else data.from
            time.text = DateUtils.format(data.datex)
            subject.text = data.subjectName
            itemView.isSelected = isItemSelected(data)

            if (!_sent) {
                if (data.isRead) {
                    sender.setTextColor(ContextCompat.getColor(context, R.color.material_grey700))
                } else {
                    sender.setTextColor(ContextCompat.getColor(context, R.color.material_blue800))
                }
            }
        }
    }

}
