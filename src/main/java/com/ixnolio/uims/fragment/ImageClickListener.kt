/*
 * Opens the question image full screen on tap. The viewer holds just that one URL, loads it
 * through the fragment's GlideUtils, starts its transition from the fragment's image view, and
 * allows zooming and swipe to dismiss.
 */
package com.ixnolio.uims.fragment

import android.view.View
import android.widget.ImageView

import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader

class ImageClickListener(
    private val fragment: ExamControlFragment,
    private val imageUrl: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        StfalconImageViewer.Builder(
            fragment.context,
            arrayOf(imageUrl),
            object : ImageLoader<String> {
                override fun loadImage(imageView: ImageView, image: String?) {
                    // Loads into the viewer's own image view, which is also passed as the first
                    // argument.
                    fragment.glideUtils.load(
                        imageView,
                        image,
                        imageView
                    )
                }
            })
            .allowSwipeToDismiss(true)
            .allowZooming(true)
            .withTransitionFrom(fragment.imageView)
            .withStartPosition(0)
            .show()
    }
}
