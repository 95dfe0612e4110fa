/*
 * AppCompat text view that uses the bold font from the app's assets. Every constructor applies it,
 * so XML and code-built instances share the same typeface.
 */
package com.ixnolio.uims.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewBold extends AppCompatTextView {

	/**
	 * Public so other code can load the same bold asset by name.
	 */
	public static final String FONT = "DroidKufi-Bold.ttf";
	
    public TextViewBold(Context context) {
        super(context);
        init();
    }

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
    	init();
    }

    public TextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    	init();
    }

    private void init(){
		// Loaded again per view; a missing asset makes createFromAsset throw.
		setTypeface(Typeface.createFromAsset(getContext().getAssets(), FONT));
    }

}
