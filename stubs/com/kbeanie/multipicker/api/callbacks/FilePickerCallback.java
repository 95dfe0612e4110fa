// Stand-in for the MultiPicker library: the file picker callback, written from the app's callers.
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.util.List;

public interface FilePickerCallback {
    void onFilesChosen(List<ChosenFile> files);

    void onError(String message);
}
