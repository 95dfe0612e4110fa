/*
 * Image view that is always measured as a square whose side is the height allowed by its measure
 * spec, whatever width the parent offers.
 */
package com.ixnolio.uims.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ContentImageView extends AppCompatImageView {
    public ContentImageView(Context context) {
        super(context);
    }

    public ContentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);

        // The height sets both sides, so an exact height of 90 with a width of 300 measures as 90
        // by 90, replacing super's result.
        setMeasuredDimension(height, height);
    }
}
