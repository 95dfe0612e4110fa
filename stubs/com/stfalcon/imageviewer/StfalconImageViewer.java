// Stand-in for the StfalconImageViewer library: shows images full screen in a dialog, paged when there
// are several, zoomable and flung away to close, written from the app's callers.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.calvevia.flinglayout.FlingLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.stfalcon.imageviewer.loader.ImageLoader;

import kotlin.Unit;

public class StfalconImageViewer {
    public static class Builder<T> {
        private final Context context;
        private final T[] images;
        private final ImageLoader<T> loader;
        private boolean swipeToDismiss = true, zooming = true;
        private int startPosition;

        public Builder(Context context, T[] images, ImageLoader<T> loader) {
            this.context = context;
            this.images = images;
            this.loader = loader;
        }

        public Builder<T> allowSwipeToDismiss(boolean allow) {
            swipeToDismiss = allow;
            return this;
        }

        public Builder<T> allowZooming(boolean allow) {
            zooming = allow;
            return this;
        }

        /** The opening animation from the given view is not reproduced. */
        public Builder<T> withTransitionFrom(ImageView view) {
            return this;
        }

        public Builder<T> withStartPosition(int position) {
            startPosition = position;
            return this;
        }

        /**
         * Returns nothing, while the library's show() returns the viewer instance, which a caller
         * can use later to close it or change images.
         */
        public void show() {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(context);
            final View background = new View(context);
            background.setBackgroundColor(Color.BLACK);
            root.addView(background);
            if (images.length == 1) root.addView(page(dialog, background, 0));
            else {
                ViewPager pager = new ViewPager(context);
                pager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return images.length;
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        View view = page(dialog, background, position);
                        container.addView(view);
                        return view;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView((View) object);
                    }
                });
                pager.setCurrentItem(startPosition);
                root.addView(pager);
            }
            dialog.setContentView(root);
            dialog.show();
        }

        private View page(final Dialog dialog, final View background, int position) {
            PhotoView image = new PhotoView(context);
            image.setZoomable(zooming);
            loader.loadImage(image, images[position]);
            if (!swipeToDismiss) return image;
            FlingLayout fling = new FlingLayout(context);
            fling.addView(image);
            fling.setDismissListener(() -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            });
            fling.setPositionChangeListener((top, left, rate) -> {
                background.setAlpha(1 - rate);
                return Unit.INSTANCE;
            });
            return fling;
        }
    }
}
