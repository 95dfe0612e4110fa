/*
 * Text view built on this package's TextView, so it keeps that font, and always measured as a
 * square whose side is the width allowed by its measure spec.
 */
package com.ixnolio.uims.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewContent extends TextView {
    public TextViewContent(Context context) {
        super(context);
    }

    public TextViewContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);

        // The width sets both sides, replacing the height super computed from the text. For
        // example, an exact width of 200 gives 200 by 200 even if the text needs more height.
        setMeasuredDimension(width, width);
    }
}
