// Stand-in for the MultiPicker library: picks any file of the given types, written from the app's callers.
package com.kbeanie.multipicker.api;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.util.ArrayList;
import java.util.List;

public class FilePicker extends Picker {
    private FilePickerCallback callback;
    private String[] mimeTypes;

    public FilePicker(Fragment fragment) {
        super(fragment);
    }

    public void setFilePickerCallback(FilePickerCallback callback) {
        this.callback = callback;
    }

    public void setMimeTypes(String[] mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    /** Types joined by "|". */
    public void setMimeType(String mimeType) {
        mimeTypes = mimeType.split("\\|");
    }

    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeTypes != null) intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        fragment.startActivityForResult(intent, PICK_FILE);
    }

    /**
     * Unlike MultiPicker, which processes picked content on a background thread, this stub copies
     * each file inside submit on the calling thread, and the callback runs before submit returns.
     */
    public void submit(Intent data) {
        List<Uri> uris = uris(data);
        if (uris.isEmpty()) {
            callback.onError("No file was picked");
            return;
        }
        List<ChosenFile> files = new ArrayList<>();
        try {
            for (Uri uri : uris) files.add(copy(uri, new ChosenFile()));
        } catch (Exception e) {
            callback.onError(e.toString());
            return;
        }
        callback.onFilesChosen(files);
    }
}
