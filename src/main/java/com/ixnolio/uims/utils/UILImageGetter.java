/*
 * Html calls getDrawable while it builds the spanned text, and lays out with whatever bounds the
 * returned holder has at that moment. Glide's callback later adds the image as level 1, resizes
 * the holder, and resets the same text so the view lays out again.
 */
package com.ixnolio.uims.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixnolio.uims.widgets.TextView;

/**
 * Gives Html an empty drawable for each image of a mail body and fills it once Glide has loaded
 * the image, scaled down to the text width.
 */
public class UILImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final Fragment fragment;

    public UILImageGetter(TextView textView, Fragment fragment) {
        this.textView = textView;
        this.fragment = fragment;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        Glide.with(fragment).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int w = resource.getIntrinsicWidth(), h = resource.getIntrinsicHeight();
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // Scaling only shrinks the image and keeps its ratio. For example, a 1200x800
                // image in a view 600 wide with 20 padding on each side gets max 560, and h =
                // 800*560/1200 = 373 in integer division. If the view is not laid out yet, max is
                // 0 or less and the image keeps its own size.
                if (max > 0 && w > max) {
                    h = h * max / w;
                    w = max;
                }
                holder.addLevel(1, 1, resource);
                holder.setBounds(0, 0, w, h);
                holder.setLevel(1);
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}
