// Stand-in for the forked EasyRecyclerView listAdapter: the row holder of RecyclerListAdapter, written from the app's callers.
package com.jude.easyrecyclerview.listAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(M data) {
    }
}
