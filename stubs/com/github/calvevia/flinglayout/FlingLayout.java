// Stand-in for the FlingLayout library: a FrameLayout whose child can be dragged up or down and flung
// away to dismiss, written from the app's callers.
package com.github.calvevia.flinglayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public class FlingLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private final boolean dismissEnabled, dragEnabled;
    private Function0<Unit> dismissListener;
    private Function3<? super Integer, ? super Integer, ? super Float, Unit> positionChangeListener;
    private int startTop;
    private boolean dismissing;

    public FlingLayout(Context context) {
        this(context, null);
    }

    public FlingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlingLayout);
        dismissEnabled = a.getBoolean(R.styleable.FlingLayout_fl_isDismissEnabled, true);
        dragEnabled = a.getBoolean(R.styleable.FlingLayout_fl_isDragEnabled, true);
        a.recycle();
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return dragEnabled && !dismissing;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getHeight();
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return top;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return child.getLeft();
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                if (positionChangeListener != null)
                    positionChangeListener.invoke(top, left, Math.min(1f, Math.abs(top - startTop) / (float) getHeight()));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                int moved = child.getTop() - startTop;
                dismissing = dismissEnabled && (Math.abs(moved) > getHeight() / 4 || Math.abs(yvel) > dragHelper.getMinVelocity() * 8);
                int direction = yvel != 0 ? (int) Math.signum(yvel) : moved < 0 ? -1 : 1;
                dragHelper.settleCapturedViewAt(child.getLeft(), dismissing ? startTop + direction * getHeight() : startTop);
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE && dismissing && dismissListener != null)
                    dismissListener.invoke();
            }
        });
    }

    public void setDismissListener(Function0<Unit> listener) {
        dismissListener = listener;
    }

    public void setPositionChangeListener(Function3<? super Integer, ? super Integer, ? super Float, Unit> listener) {
        positionChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 0) startTop = getChildAt(0).getTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A zoomed or pinched child keeps the gesture for itself.
        View child = getChildAt(0);
        if (ev.getPointerCount() > 1 || child != null && (child.canScrollVertically(1) || child.canScrollVertically(-1))) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation();
    }
}
