/*
 * Binds DashboardItem objects to single-text rows inflated from list_item_text, and each row shows
 * its dataPosition instead of the item's title.
 */
package com.ixnolio.uims.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixnolio.uims.R
import com.ixnolio.uims.widgets.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class Adapter(context: Context) : RecyclerArrayAdapter<DashboardItem>(context) {



    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_text, parent, false))
    }


    /**
     * The class is nested rather than inner, so it holds no reference to the adapter, and it only
     * reads its own view.
     */
    class ViewHolder(itemView: View) : BaseViewHolder<DashboardItem>(itemView) {

        val titleTextView = itemView.findViewById<TextView>(R.id.text);

        override fun setData(data: DashboardItem) {
            super.setData(data)
            titleTextView.setText(dataPosition.toString())
        }
    }
}
