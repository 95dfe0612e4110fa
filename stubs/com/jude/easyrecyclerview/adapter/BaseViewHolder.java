// Stand-in for the EasyRecyclerView library: the row holder of RecyclerArrayAdapter, written from the app's callers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    RecyclerView owner;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    protected int getDataPosition() {
        return getAdapterPosition();
    }

    protected RecyclerView getOwnerRecyclerView() {
        return owner;
    }
}
