// Stand-in for the PhotoView library: an ImageView that fits its image and zooms it by pinch or
// double tap and pans it when zoomed, written from the app's callers.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    /**
     * Zoom is capped at four times the fitted size here, while PhotoView defaults to a maximum
     * scale of 3, which setMaximumScale can change.
     */
    private static final float MAX_SCALE = 4f;
    // Created in the constructor: the super constructor may already set a drawable.
    private Matrix base, zoom;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private boolean zoomable = true;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        base = new Matrix();
        zoom = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap here toggles between the fitted size and twice that size. PhotoView
                // instead steps through its medium scale (1.75 by default) and its maximum scale
                // before returning to the minimum.
                if (scale() > 1.01f) {
                    zoom.reset();
                    apply();
                } else zoomBy(MAX_SCALE / 2, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Centres the whole image in the view and drops any zoom. */
    private void fit() {
        if (zoom == null || getDrawable() == null || getWidth() == 0) return;
        base.setRectToRect(drawableRect(), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoom.reset();
        apply();
    }

    private float scale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float x, float y) {
        float s = scale();
        factor = Math.max(1f, Math.min(MAX_SCALE, s * factor)) / s;
        zoom.postScale(factor, factor, x, y);
        apply();
    }

    /** A drawable without a size of its own (a colour) fills the view. */
    private RectF drawableRect() {
        Drawable d = getDrawable();
        return d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                ? new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()) : new RectF(0, 0, getWidth(), getHeight());
    }

    private RectF imageRect() {
        RectF rect = drawableRect();
        getImageMatrix().mapRect(rect);
        return rect;
    }

    /** Keeps the image over the view: centred when smaller, edge to edge when larger. */
    private void apply() {
        Matrix m = new Matrix(base);
        m.postConcat(zoom);
        setImageMatrix(m);
        if (getDrawable() == null) return;
        RectF r = imageRect();
        float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left : r.left > 0 ? -r.left : Math.max(0, getWidth() - r.right);
        float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top : r.top > 0 ? -r.top : Math.max(0, getHeight() - r.bottom);
        if (dx != 0 || dy != 0) {
            zoom.postTranslate(dx, dy);
            m.postTranslate(dx, dy);
            setImageMatrix(m);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getDrawable() == null || scale() <= 1.01f) return false;
        RectF r = imageRect();
        return direction > 0 ? r.right > getWidth() + 1 : r.left < -1;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (getDrawable() == null || scale() <= 1.01f) return false;
        RectF r = imageRect();
        return direction > 0 ? r.bottom > getHeight() + 1 : r.top < -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable || getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While pinching, the pager and the fling layout must not take the gesture.
        if (getParent() != null && (scaleDetector.isInProgress() || event.getPointerCount() > 1))
            getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
