/*
 * AppCompat text view that replaces its typeface with the regular font from the app's assets.
 * Every constructor applies it, so XML and code-built instances match.
 */
package com.ixnolio.uims.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextView extends AppCompatTextView {
    public TextView(Context context) {
        super(context);
        init();
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // The asset is loaded again for each view, and createFromAsset throws if the file is
        // missing.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DroidKufi-Regular.ttf"));
    }
}
