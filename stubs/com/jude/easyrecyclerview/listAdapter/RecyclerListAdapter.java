// Stand-in for the forked EasyRecyclerView listAdapter: an androidx ListAdapter (DiffUtil) with item
// clicks, written from the app's callers.
package com.jude.easyrecyclerview.listAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

public abstract class RecyclerListAdapter<T> extends ListAdapter<T, BaseViewHolder> {
    private final Context mContext;
    private OnItemClickListener itemClickListener;

    public RecyclerListAdapter(Context context, DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        mContext = context;
    }

    public RecyclerListAdapter(Context context, List<T> objects, DiffUtil.ItemCallback<T> diffCallback) {
        this(context, diffCallback);
        super.submitList(objects);
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return mContext;
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }

    public int getCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getItemPosition(T item) {
        return getCurrentList().indexOf(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (itemClickListener != null) holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
