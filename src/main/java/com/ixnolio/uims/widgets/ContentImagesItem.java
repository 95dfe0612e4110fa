/*
 * Image view measured at a fixed wide ratio: its height comes from the measure spec and its width
 * is 1.77 times that height.
 */
package com.ixnolio.uims.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ContentImagesItem extends AppCompatImageView {
    public ContentImagesItem(Context context) {
        super(context);
    }

    public ContentImagesItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentImagesItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);

        // The width is truncated to int after multiplying; for example, a height of 100 gives a
        // width of 177. The width the parent offered is replaced.
        setMeasuredDimension((int) (height*1.77), height);
    }
}
