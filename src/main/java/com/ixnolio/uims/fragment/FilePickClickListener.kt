/*
 * Handles the choose-file button of ExamControlFragment. It goes through the FileUtils
 * storage-permission request and, once permission is granted, opens a bottom sheet whose three
 * options start the fragment's image, camera or file picker. Picker results return through the
 * fragment's onActivityResult to the callbacks set in initPickers, so initPickers must have run
 * before a click.
 */
package com.ixnolio.uims.fragment

import android.view.View

import com.ixnolio.uims.utils.Dialogs
import com.ixnolio.uims.utils.FileUtils

class FilePickClickListener(
    private val fragment: ExamControlFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Either result of checkPermission leads to the same permission request and the same
        // bottom sheet. Nothing is shown unless granted() is called.
        if (FileUtils.checkPermission(fragment.context)) {
            FileUtils.requestPermission(
                fragment.activity,
                object : FileUtils.RequestStoragePermissionListener {
                    override fun granted() {
                        Dialogs.openFileBottomSheetDialog(
                            fragment.activity,
                            object : Dialogs.OpenFileListener {
                                override fun pickImage() {
                                    // The pickers are the fragment's lateinit fields, read at the
                                    // moment the option is chosen.
                                    fragment.imagePicker.pickImage()
                                }

                                override fun pickCameraImage() {
                                    fragment.cameraImagePicker.pickImage()
                                }

                                override fun pickFile() {
                                    fragment.filePicker.pickFile()
                                }
                            })
                            .show()
                    }
                })
        } else {
            FileUtils.requestPermission(
                fragment.activity,
                object : FileUtils.RequestStoragePermissionListener {
                    override fun granted() {
                        Dialogs.openFileBottomSheetDialog(
                            fragment.activity,
                            object : Dialogs.OpenFileListener {
                                override fun pickImage() {
                                    fragment.imagePicker.pickImage()
                                }

                                override fun pickCameraImage() {
                                    fragment.cameraImagePicker.pickImage()
                                }

                                override fun pickFile() {
                                    fragment.filePicker.pickFile()
                                }
                            })
                            .show()
                    }
                })
        }
    }
}
