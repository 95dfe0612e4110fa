/*
 * Image view measured at a fixed ratio: its width comes from the measure spec and its height is
 * that width divided by 1.59.
 */
package com.ixnolio.uims.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ContentReadImageView extends AppCompatImageView {
    public ContentReadImageView(Context context) {
        super(context);
    }

    public ContentReadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentReadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);

        // The height is truncated to int; for example, a width of 318 gives a height of 200 and a
        // width of 320 gives 201. The height the parent offered is replaced.
        setMeasuredDimension(width, (int) (width/1.59));
    }
}
