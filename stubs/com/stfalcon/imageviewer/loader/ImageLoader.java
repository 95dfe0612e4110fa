// Stand-in for the StfalconImageViewer library: loads one image into a viewer page, written from the app's callers.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
