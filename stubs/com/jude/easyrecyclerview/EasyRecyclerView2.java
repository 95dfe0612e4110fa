// Stand-in for the forked EasyRecyclerView2 view used with RecyclerListAdapter, written from the app's callers.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

public class EasyRecyclerView2 extends EasyRecyclerView {
    public EasyRecyclerView2(Context context) {
        super(context);
    }

    public EasyRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
