// Stand-in for the MultiPicker library: picks an image from the device, written from the app's callers.
package com.kbeanie.multipicker.api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker extends Picker {
    protected ImagePickerCallback callback;

    public ImagePicker(Fragment fragment) {
        super(fragment);
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, PICK_IMAGE_DEVICE);
    }

    /**
     * Unlike MultiPicker, which processes picked content on a background thread, this stub copies
     * and scales the images inside submit on the calling thread, and the callback runs before
     * submit returns.
     */
    public void submit(Intent data) {
        List<Uri> uris = uris(data);
        if (uris.isEmpty()) {
            callback.onError("No image was picked");
            return;
        }
        List<ChosenImage> images = new ArrayList<>();
        try {
            for (Uri uri : uris) images.add(thumbnail(copy(uri, new ChosenImage())));
        } catch (Exception e) {
            callback.onError(e.toString());
            return;
        }
        callback.onImagesChosen(images);
    }

    /** Writes a copy at most 256 pixels wide or high next to the image. */
    protected ChosenImage thumbnail(ChosenImage image) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getOriginalPath(), options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(image.getOriginalPath(), options);
        if (bitmap == null) return image;
        File thumb = new File(image.getOriginalPath() + "_thumb.jpg");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        image.setThumbnailPath(thumb.getAbsolutePath());
        return image;
    }
}
