/*
 * Loads images from URL strings into ImageViews through Glide, using a small set of RequestOptions
 * built once in the constructor. A base option set fixes the disk cache mode, the WEBP encode
 * format and a logo drawable as both placeholder and error image. Every other option set starts by
 * applying the base one and then adds cache or shape changes. Each load method picks a lifecycle
 * owner (Context, Fragment or View), an option set and an optional cross-fade or thumbnail.
 */
package com.ixnolio.uims.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtils {
    /**
     * Base options; each other field copies it through apply, so all variants share its
     * placeholder, error image and cache settings.
     */
    private RequestOptions requestOptions;
    private RequestOptions withoutMemoryRequestOptions;
    private RequestOptions radiusRequestOptions;
    private RequestOptions roundedRequestOptions;
    private RequestOptions roundedReadRequestOptions;

    public GlideUtils() {
        // DiskCacheStrategy.DATA keeps the fetched source data on disk rather than the transformed
        // result, so each shape variant is decoded again from the same cached source.
        this.requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).encodeFormat(Bitmap.CompressFormat.WEBP).error(R.drawable.logo_1).placeholder(R.drawable.logo_1);
        // Skips only the memory cache; the disk cache from the base options still applies.
        this.withoutMemoryRequestOptions = new RequestOptions().apply(this.requestOptions).skipMemoryCache(true);
        // The order matters: CenterCrop fills the view bounds first, and then RoundedCorners
        // rounds that cropped result with an 8-pixel radius.
        this.radiusRequestOptions = new RequestOptions().apply(this.requestOptions).transforms(new CenterCrop(), new RoundedCorners(8));
        this.roundedRequestOptions = new RequestOptions().apply(this.requestOptions).downsample(DownsampleStrategy.CENTER_INSIDE).apply(RequestOptions.circleCropTransform());
        // Radius 32 with margin 0, rounding only the two bottom corners.
        this.roundedReadRequestOptions = new RequestOptions().apply(this.requestOptions).transforms(new RoundedCornersTransformation(32, 0, RoundedCornersTransformation.CornerType.BOTTOM));
    }

    public void loadWithNoMemoryCache(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(this.withoutMemoryRequestOptions).into(imageView);
    }

    public void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(this.requestOptions).into(imageView);
    }

    public void loadWithNoMemoryCache(Fragment fragment, String url, ImageView imageView) {
        // Tying the request to the fragment lets Glide pause or clear it along with the fragment's
        // lifecycle.
        Glide.with(fragment).load(url).apply(withoutMemoryRequestOptions).into(imageView);
    }

    public void load(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).apply(requestOptions).into(imageView);
    }

    public void load(View view, String url, ImageView imageView) {
        Glide.with(view).load(url).apply(this.requestOptions).into(imageView);
    }

    public void loadTransForm(Fragment fragment, String url, ImageView imageView) {
        // Cross-fades from the placeholder to the loaded image instead of swapping it in at once.
        Glide.with(fragment).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(imageView);
    }

    public void loadNewsList(Fragment fragment, String url, ImageView imageView) {
        // thumbnail(0.2f) first shows a copy at 20% of the target size, for example 200x100 for a
        // 1000x500 target, until the full image is ready.
        Glide.with(fragment).load(url).transition(DrawableTransitionOptions.withCrossFade()).thumbnail(0.2f).apply(requestOptions).into(imageView);
    }

    public void loadNewsList(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).thumbnail(0.2f).apply(requestOptions).into(imageView);
    }

    public void loadRadius(Context context, String url, ImageView imageView) {
        // Applies the bottom-corners option set, not the 8-pixel all-corner set.
        Glide.with(context).load(url).apply(this.roundedReadRequestOptions).into(imageView);
    }

    public void loadRadius(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).apply(this.roundedReadRequestOptions).into(imageView);
    }

    public void loadRounded(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).apply(this.roundedRequestOptions).into(imageView);
    }

    public void loadRounded(Fragment fragment, String url, ImageView imageView, int res, int res2) {
        // The second apply comes after the rounded options, so its placeholder (res) and error
        // image (res2) replace the logo drawable from the base options.
        Glide.with(fragment).load(url).apply(this.roundedRequestOptions).apply(new RequestOptions().error(res2).placeholder(res)).into(imageView);
    }
}
