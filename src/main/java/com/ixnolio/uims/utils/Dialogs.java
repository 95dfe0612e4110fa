/*
 * Builds dialogs from layout resources and wires their buttons to caller callbacks; each button
 * runs its callback, if it has one, and then dismisses the dialog. Every method returns the dialog
 * without showing it, so the caller must call show().
 */
package com.ixnolio.uims.utils;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.ixnolio.uims.R;
import com.ixnolio.uims.widgets.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class Dialogs {

    /**
     * Receives the choice made in the bottom sheet; one method is called per tap.
     */
    public interface OpenFileListener {
        void pickImage();
        void pickCameraImage();
        void pickFile();
    }

    /**
     * The layout must contain choose_image, choose_gallery and choose_files. Note the mapping:
     * choose_image calls pickCameraImage and choose_gallery calls pickImage.
     */
    public static BottomSheetDialog openFileBottomSheetDialog(Activity context,
                                                              OpenFileListener openFileListener) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.bottom_sheet);
        dialog.findViewById(R.id.choose_image)
                .setOnClickListener(view -> {
                    openFileListener.pickCameraImage();
                    dialog.dismiss();
                });
        dialog.findViewById(R.id.choose_gallery)
                .setOnClickListener(view -> {
                    openFileListener.pickImage();
                    dialog.dismiss();
                });
        dialog.findViewById(R.id.choose_files)
                .setOnClickListener(view -> {
                    openFileListener.pickFile();
                    dialog.dismiss();
                });
        return dialog;
    }

    public interface ConfirmDialogListener {
        void onYes();
        void onNo();
    }

    /**
     * Closing by back press or by touching outside calls neither onYes nor onNo, since only the
     * two buttons are wired.
     */
    public static AppCompatDialog confirm(Activity context, String text, ConfirmDialogListener listener) {
        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.text)).setText(text);
        dialog.findViewById(R.id.yes)
              .setOnClickListener(view -> {
                  listener.onYes();
                  dialog.dismiss();
              });
        dialog.findViewById(R.id.no)
              .setOnClickListener(view -> {
                  listener.onNo();
                  dialog.dismiss();
              });
        return dialog;
    }

    /**
     * Shows the text with a single ok button that only dismisses; no callback is taken.
     */
    public static AppCompatDialog alter(Activity context, String text) {
        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.dialog_alert);
        ((TextView) dialog.findViewById(R.id.text)).setText(text);
        dialog.findViewById(R.id.ok)
              .setOnClickListener(view -> {
                  dialog.dismiss();
              });
        return dialog;
    }
}
