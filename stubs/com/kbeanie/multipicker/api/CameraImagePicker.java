// Stand-in for the MultiPicker library: takes a photo with the camera app into the app's storage,
// written from the app's callers.
package com.kbeanie.multipicker.api;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.util.Collections;

public class CameraImagePicker extends ImagePicker {
    /** Kept across picker instances, since a recreated fragment makes new pickers before the result. */
    private static String outputPath;

    public CameraImagePicker(Fragment fragment) {
        super(fragment);
    }

    /** The camera app writes through the app's own FileProvider, the one whose authority ends in ".provider". */
    @Override
    public void pickImage() {
        File file = new File(directory(), "IMG_" + System.currentTimeMillis() + ".jpg");
        outputPath = file.getAbsolutePath();
        String authority = null;
        try {
            for (ProviderInfo provider : context().getPackageManager().getPackageInfo(context().getPackageName(), PackageManager.GET_PROVIDERS).providers)
                if (provider.authority.endsWith(".provider")) authority = provider.authority;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context(), authority, file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, PICK_IMAGE_CAMERA);
    }

    @Override
    public void submit(Intent data) {
        File file = outputPath == null ? null : new File(outputPath);
        if (file == null || file.length() == 0) {
            callback.onError("No photo was taken");
            return;
        }
        ChosenImage image = new ChosenImage();
        image.setDisplayName(file.getName());
        image.setExtension("jpg");
        image.setMimeType("image/jpeg");
        image.setOriginalPath(outputPath);
        image.setSize(file.length());
        image.setSuccess(true);
        try {
            callback.onImagesChosen(Collections.singletonList(thumbnail(image)));
        } catch (Exception e) {
            callback.onError(e.toString());
        }
    }
}
