/*
 * Lists alerts in a RecyclerView, one row per alert showing its title and a formatted date. The
 * list adapter is given a DiffUtil callback, so submitted lists are compared item by item and only
 * changed rows are rebound. Each row's views are looked up once when its holder is created, then
 * reused through setData.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.ixnolio.uims.R;
import com.ixnolio.uims.model.Alert;
import com.ixnolio.uims.utils.DateUtils;
import com.ixnolio.uims.widgets.TextView;
import com.ixnolio.uims.widgets.TextViewBold;
import com.jude.easyrecyclerview.listAdapter.BaseViewHolder;
import com.jude.easyrecyclerview.listAdapter.RecyclerListAdapter;

import java.util.List;

public class AlertsListAdapter extends RecyclerListAdapter<Alert> {

    public AlertsListAdapter(Context context, List<Alert> alertList) {

        super(context, alertList, new DiffUtil.ItemCallback<Alert>() {
            @Override
            public boolean areItemsTheSame(Alert oldItem, Alert newItem) {
                // Row identity is the guid; equals is called on the old item's guid, so it must be
                // non-null.
                return oldItem.getGuid().equals(newItem.getGuid());
            }

            @Override
            public boolean areContentsTheSame(Alert oldItem, Alert newItem) {
                // Only the title is compared, so an alert whose date alone changed counts as
                // unchanged and its row keeps the old date.
                return oldItem.getTitle().equals(newItem.getTitle());
            }
        });
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params while leaving
        // it to the RecyclerView to attach.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_alert, parent, false));
    }

    class ViewHolder extends BaseViewHolder<Alert> {
        TextViewBold title;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.date = itemView.findViewById(R.id.date);
        }

        @Override
        public void setData(Alert data) {
            super.setData(data);
            title.setText(data.getTitle());
            date.setText(DateUtils.format(data.getDate()));
        }
    }

}
