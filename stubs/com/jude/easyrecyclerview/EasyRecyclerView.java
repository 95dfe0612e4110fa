// Stand-in for the EasyRecyclerView library: a RecyclerView inside a SwipeRefreshLayout with progress
// and error views, written from the app's callers.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class EasyRecyclerView extends FrameLayout {
    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mPtrLayout;
    protected FrameLayout mProgress, mError;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, which reads its progress, error and empty layouts and the list padding
     * from XML attributes, this stub hands attrs only to FrameLayout and starts with empty
     * progress and error frames.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mPtrLayout.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout);
        addView(mProgress = new FrameLayout(context));
        addView(mError = new FrameLayout(context));
        showRecycler();
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        // Any change of the data brings the list back from the progress or error view.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showRecycler();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                showRecycler();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                showRecycler();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                showRecycler();
            }
        });
        // The library switches to its empty view whenever the adapter has no rows; this stub has
        // no empty view and shows the list even when there are no rows.
        showRecycler();
    }

    public void setProgressView(View view) {
        mProgress.removeAllViews();
        mProgress.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setErrorView(int layout) {
        mError.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, mError);
    }

    public View getErrorView() {
        return mError.getChildAt(0);
    }

    public void setRefreshListener(com.jude.easyrecyclerview.swipe.SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener::onRefresh);
    }

    public void setRefreshing(boolean refreshing) {
        mPtrLayout.setRefreshing(refreshing);
    }

    public void showRecycler() {
        show(mRecycler);
    }

    public void showProgress() {
        show(mProgress);
    }

    public void showError() {
        show(mError);
    }

    private void show(View view) {
        mRecycler.setVisibility(view == mRecycler ? VISIBLE : INVISIBLE);
        mProgress.setVisibility(view == mProgress ? VISIBLE : GONE);
        mError.setVisibility(view == mError ? VISIBLE : GONE);
    }
}
