/*
 * Applies the DroidKufi-Regular font from the app's assets to every instance, because each of the
 * three constructors, including the one used for XML inflation, calls init.
 * Typeface.createFromAsset throws if the asset is missing.
 */
package com.ixnolio.uims.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditText extends AppCompatEditText {
    public EditText(Context context) {
        super(context);
        init();
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DroidKufi-Regular.ttf"));
    }
}
