/*
 * AppCompat button that replaces its typeface with a font loaded from the app's assets. Every
 * constructor applies it, so buttons inflated from XML look the same as buttons built in code.
 */
package com.ixnolio.uims.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class Button extends AppCompatButton {
    public Button(Context context) {
        super(context);
        init();
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // The font is loaded again for each button, and the asset must exist, or createFromAsset
        // throws.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DroidKufi-Regular.ttf"));
    }
}
