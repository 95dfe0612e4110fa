// Stand-in for the EasyRecyclerView library: only the refresh listener type, written from the app's callers.
package com.jude.easyrecyclerview.swipe;

public class SwipeRefreshLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }
}
