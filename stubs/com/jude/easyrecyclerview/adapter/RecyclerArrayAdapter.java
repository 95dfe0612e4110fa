// Stand-in for the EasyRecyclerView library: a list-backed adapter with item clicks and a load-more
// footer, written from the app's callers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int FOOTER = Integer.MIN_VALUE;
    private static final int NONE = 0, MORE = 1, ERROR = 2;

    protected List<T> mObjects;
    private final Context mContext;
    public RecyclerView mRecyclerView;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private View moreView;
    private OnLoadMoreListener moreListener;
    private int errorLayout;
    private OnErrorListener errorListener;
    private int footer = NONE;
    private boolean loading;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public Context getContext() {
        return mContext;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public List<T> getAllData() {
        return mObjects;
    }

    public int getItemPosition(T item) {
        return mObjects.indexOf(item);
    }

    public void add(T object) {
        mObjects.add(object);
        notifyItemInserted(mObjects.size() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        int start = mObjects.size();
        mObjects.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) remove(position);
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /** Shows the view as the last row; onLoadMore runs when that row is bound. */
    public void setMore(View view, OnLoadMoreListener listener) {
        moreView = view;
        moreListener = listener;
        loading = false;
        showFooter(MORE);
    }

    public void setError(int layout, OnErrorListener listener) {
        errorLayout = layout;
        errorListener = listener;
    }

    public void stopMore() {
        showFooter(NONE);
    }

    public void pauseMore() {
        showFooter(ERROR);
        if (errorListener != null) errorListener.onErrorShow();
    }

    /** The caller asks for the page itself, so showing the footer again does not call onLoadMore. */
    public void resumeMore() {
        loading = true;
        showFooter(MORE);
    }

    private void showFooter(int state) {
        int old = footer;
        footer = state;
        if (old == NONE && state != NONE) notifyItemInserted(mObjects.size());
        else if (old != NONE && state == NONE) notifyItemRemoved(mObjects.size());
        else if (state != NONE) notifyItemChanged(mObjects.size());
    }

    @Override
    public int getItemCount() {
        // The library also counts the header and footer views that callers add; this stub has no
        // such views, and the only extra row is the one load-more or error footer.
        return mObjects.size() + (footer == NONE ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mObjects.size() ? 0 : FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(frame);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.owner = mRecyclerView;
        if (itemClickListener != null) holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        if (itemLongClickListener != null) holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return itemLongClickListener.onItemLongClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) != FOOTER) {
            OnBindViewHolder(holder, position);
            return;
        }
        FrameLayout frame = (FrameLayout) holder.itemView;
        frame.removeAllViews();
        if (footer == ERROR) {
            LayoutInflater.from(frame.getContext()).inflate(errorLayout, frame);
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorListener.onErrorClick();
                }
            });
        } else {
            frame.setOnClickListener(null);
            frame.setClickable(false);
            if (moreView.getParent() != null) ((ViewGroup) moreView.getParent()).removeView(moreView);
            frame.addView(moreView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            if (!loading) {
                loading = true;
                // Posted: the listener may change the data, which RecyclerView forbids while binding.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        moreListener.onLoadMore();
                    }
                });
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }
}
