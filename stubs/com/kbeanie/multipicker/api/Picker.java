// Stand-in for the MultiPicker library: starts the system pickers and copies what they return into
// the app's storage, written from the app's callers.
package com.kbeanie.multipicker.api;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class Picker {
    public static final int PICK_IMAGE_DEVICE = 3111;
    public static final int PICK_IMAGE_CAMERA = 4222;
    public static final int PICK_FILE = 7555;

    protected final Fragment fragment;

    protected Picker(Fragment fragment) {
        this.fragment = fragment;
    }

    protected Context context() {
        return fragment.requireContext();
    }

    /** Where copies and camera shots are kept. */
    protected File directory() {
        File dir = context().getExternalFilesDir("picker");
        if (dir == null) dir = new File(context().getCacheDir(), "picker");
        dir.mkdirs();
        return dir;
    }

    protected static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        ClipData clip = data.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        else if (data.getData() != null) uris.add(data.getData());
        return uris;
    }

    /** Copies the content into the app's storage and fills the file's details. */
    protected <F extends ChosenFile> F copy(Uri uri, F file) throws IOException {
        ContentResolver resolver = context().getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        }
        if (name == null) name = uri.getLastPathSegment();
        String mime = resolver.getType(uri);
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot + 1) : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (mime == null && extension != null)
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        File out = new File(directory(), System.currentTimeMillis() + (extension != null ? "." + extension : ""));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
        }
        file.setDisplayName(name);
        file.setExtension(extension);
        file.setMimeType(mime);
        file.setOriginalPath(out.getAbsolutePath());
        file.setSize(out.length());
        file.setSuccess(true);
        return file;
    }
}
