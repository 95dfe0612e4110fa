/*
 * Scroll view that reports pulls made while its content is at the top. At scroll position zero,
 * downward drags go to a listener instead of scrolling the content. Lifting or cancelling the
 * gesture, or lifting a secondary pointer, reports a cancel. dispatchTouchEvent tracks one active
 * pointer and its last Y across down, pointer and move events, so each reported dy is measured
 * from the previous report. A listener must be set through setOnPullStateChanged before the view
 * receives touches.
 */
package com.ixnolio.uims.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class DismissibleScrollView extends ScrollView {

    private int mState;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_PULL = 2;
    private static final int STATE_UPDATING = 3;

    /**
     * This holds the pointer id, not its index, because ids stay stable while indexes shift as
     * fingers go down and up.
     */
    private int mActivePointerId;
    private static final int INVALID_POINTER_ID = -1;

    /**
     * Y of the tracked pointer at the last down or reported pull; each move's dy is measured from
     * it.
     */
    private float mLastY;

    private static final int MIN_UPDATE_TIME = 500;//ms

    private int mTouchSlop;

    private OnPullStateChanged onPullStateChanged;
    private boolean mPullUpRefreshEnabled = false;
    private final static int UP_STATE_READY = 4;
    private final static int UP_STATE_PULL = 5;

    public DismissibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DismissibleScrollView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public void setOnPullStateChanged(OnPullStateChanged onPullStateChanged) {
        this.onPullStateChanged = onPullStateChanged;
    }

    private void initialize() {
        Context context = getContext();
        mState = STATE_READY;
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
    }

    /**
     * Pull callbacks; this view discards the boolean returned by onUpPulled.
     */
    public interface OnPullStateChanged {
        public boolean onDownPulled(float height);
        public boolean onUpPulled(float lastY, float currentY, float dy);
        public void onCanceled();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A new gesture starts by tracking its first pointer.
                mActivePointerId = ev.getPointerId(0);
                mLastY = ev.getY();
                break;
            }
            // A newly added finger becomes the tracked pointer, so dy restarts from its position.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                mLastY = ev.getY(index);
                mActivePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                onSecondaryPointerUp(ev);
                onPullStateChanged.onCanceled();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // If the tracked id is not in this event, findPointerIndex returns a negative
                // value and the first pointer's Y is used.
                final int activeIndex = ev.findPointerIndex(mActivePointerId);
                float movingY = activeIndex < 0 ? ev.getY() : ev.getY(activeIndex);
                // Example: last Y 300, a move to 340 at scroll 0 gives dy 40, which is reported
                // and consumed. A move back to 320 gives dy -20 and goes to the scroll view, and
                // mLastY stays 340 because only reported pulls update it.
                float dy = movingY - mLastY;

                // Once the content has scrolled, and for upward moves that scroll it, moves go to
                // normal ScrollView handling and are not reported.
                if (getScrollY() > 0 || dy < 0){
                    return super.dispatchTouchEvent(ev);
                }
                // at the top of the content every downward move is reported as a pull
                onPullStateChanged.onUpPulled(mLastY, movingY, dy);
                mLastY = movingY;
                // Consumed: ScrollView's own handling never sees pulls made at the top.
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The gesture has ended, so tracking is cleared and the listener is told to
                // cancel. The event still falls through to the scroll view below.
                mActivePointerId = INVALID_POINTER_ID;
                onPullStateChanged.onCanceled();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This and the following overrides only defer to ScrollView and add no behaviour.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Runs when a pointer lifts while others stay down, and acts only if the lifted pointer was
     * the tracked one. Tracking moves to index 0 or 1, whichever was not lifted.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastY = ev.getY(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    void setState(int state) {
        mState = state;
    }
}
