/*
 * Classifies files by extension into type codes and icons, downloads them into the public
 * Downloads folder, and opens them from there. downloadFile and openFile both derive the local
 * file name with getTitle, so a file opened with the same URL string it was downloaded with is
 * found at the same path. openFile checks storage permission first. When it is missing, openFile
 * asks for it through Dexter and reports back through OpenFileListener.retry. A missing file is
 * reported through notFound.
 */
package com.ixnolio.uims.utils;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import com.ixnolio.uims.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import java.io.File;

public class FileUtils {
    /**
     * This is used for determining file types
     */
    public static final int FILE_TYPE_UNKNOWN = -1;
    public static final int FILE_TYPE_IMAGE = 1;
    public static final int FILE_TYPE_OFFICE = 2;
    public static final int FILE_TYPE_PDF = 3;
    public static final int FILE_TYPE_RAR = 4;
    public static final int FILE_TYPE_ZIP = 5;
    public static final int FILE_TYPE_VIDEO = 6;

    /**
     * Returns the text after the last dot, or "" for null, for no dot, or for a dot only at index
     * 0: "a/b.pdf" gives "pdf" and ".hidden" gives "". A dot in a directory name is also taken, so
     * "dir.v2/file" gives "v2/file".
     */
    public static String getExtension(String uri) {
        if (uri == null) {
            return "";
        }

        int dot = 0;
        if (uri.contains(".")) dot = uri.lastIndexOf('.');
        if (dot > 0) {
            return uri.substring(dot + 1);
        } else {
            // No extension.
            return "";
        }
    }

    /**
     * extension must not be null, since each check calls a method on it; getExtension returns ""
     * rather than null. The lists are disjoint, so the order of the checks does not change the
     * result.
     */
    public static int getFileType(String extension) {
        if (isImage(extension)) {
            return FILE_TYPE_IMAGE;
        } else if (isVideo(extension)) {
            return FILE_TYPE_VIDEO;
        } else if (isOffice(extension)) {
            return FILE_TYPE_OFFICE;
        } else if (isPdf(extension)) {
            return FILE_TYPE_PDF;
        } else if (isRar(extension)) {
            return FILE_TYPE_RAR;
        } else if (isZip(extension)) {
            return FILE_TYPE_ZIP;
        }
        return FILE_TYPE_UNKNOWN;
    }

    /**
     * Matching ignores case, so "JPG" counts as an image.
     */
    public static boolean isImage(String extension) {
        return extension.equalsIgnoreCase("png")
                || extension.equalsIgnoreCase("jpg")
                || extension.equalsIgnoreCase("jpeg")
                || extension.equalsIgnoreCase("tiff")
                || extension.equalsIgnoreCase("gif");
    }

    public static boolean isVideo(String extension) {
        return extension.equalsIgnoreCase("mp4")
                || extension.equalsIgnoreCase("wmv")
                || extension.equalsIgnoreCase("flv")
                || extension.equalsIgnoreCase("avi");
    }

    public static boolean isOffice(String extension) {
        return extension.equalsIgnoreCase("doc")
                || extension.equalsIgnoreCase("docx")
                || extension.equalsIgnoreCase("ppt")
                || extension.equalsIgnoreCase("pptx")
                || extension.equalsIgnoreCase("accdb")
                || extension.equalsIgnoreCase("mdb")
                || extension.equalsIgnoreCase("xls")
                || extension.equalsIgnoreCase("xlsx");
    }

    public static boolean isPdf(String extension) {
        return extension.equalsIgnoreCase("pdf");
    }

    public static boolean isRar(String extension) {
        return extension.equalsIgnoreCase("rar");
    }

    public static boolean isZip(String extension) {
        return extension.equalsIgnoreCase("zip");
    }

    /**
     * Keeps the text after whichever of '/' or '\\' comes last. A separator at index 0 is ignored,
     * so "/a.pdf" stays "/a.pdf" while "docs/a.pdf" gives "a.pdf".
     */
    public static String getTitle(String url) {
        int slash, bSlash;
        slash = url.lastIndexOf('/');
        bSlash = url.lastIndexOf('\\');

        if (bSlash > 0 && bSlash > slash) {
            url = url.substring(bSlash + 1);
        } else if (slash > 0) {
            url = url.substring(slash + 1);
        }

        return url;
    }

    /**
     * Returns the DownloadManager id, or 0 when offline (after a toast), when manager is null, or
     * when building or enqueuing the request throws. A non-null base is joined to file with a
     * single "/".
     */
    public static long downloadFile(Context context, DownloadManager manager, String base, String file) {
        if (NetworkUtils.isConnected(context)) {
            try {
                Uri uri;
                if (base != null)
                    uri = Uri.parse(base + "/" +file);
                else uri = Uri.parse(file);

                DownloadManager.Request request = new DownloadManager.Request(uri);
                String title = getTitle(file);

                // The saved name comes from getTitle, the same name openFile looks for later.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
                request.setAllowedOverRoaming(false);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                if (manager == null)
                    return 0;
                long id = manager.enqueue(request);

                return id;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utils.toast(context, "لا يوجد اتصال بشبكة الانترنت!");
        }
        return 0;
    }

    public static void openFile(Activity activity, String file, OpenFileListener openFileListener) {
        // checkPermission returns true when the permission is missing, so this branch asks for it.
        // After a grant, retry lets the caller start over; a denial only shows a toast.
        if (checkPermission(activity))
            requestPermission(activity, new RequestStoragePermissionListener() {
                @Override
                public void granted() {
                    openFileListener.retry();
                }
            });
        else {
            // لكي نحصل على نفس المسار الذي قمنا بوضع الملف فيه
            File pdfFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + getTitle(file));

            // إذا كان الملف غير موجود يظهر تنبيه
            if (pdfFile.exists()) {
                // توليد رابط للملف الموجود مع تفعيل الفايل بروفايدر
                Uri path = FileProvider.getUriForFile(activity, "com.ixnolio.uims.ixnolio.provider", pdfFile);

                // عمل Intent وتحديد الصلاحيات لفتح الملف
                Intent intent = new Intent(Intent.ACTION_VIEW);

                String extension = getExtension(file);

                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);


                // When no MIME type is known for the extension, only the data is set.
                if(mimeType != null)
                    intent.setDataAndType(path, mimeType);
                else
                    intent.setData(path);
                // The two flags are separate bits, so adding them equals OR-ing them. The read
                // grant lets the chosen app open the content URI, and NO_HISTORY keeps the viewer
                // out of the back stack.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION + Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent = Intent.createChooser(intent, "فتح ملف بواسطة");

                // لفتح الملف المطلوب
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.toast(activity,"لا يوجد برنامج قادر على فتح الملف");
                }
            } else {
                // notFound runs before the toast, so the caller can react, for example by
                // downloading the same file.
                openFileListener.notFound();
                Utils.toast(activity, "الملف غير موجود, جاري تحميل الملف");
            }
        }
    }

    /**
     * Callbacks from openFile: retry after permission is granted, notFound when the file is absent
     * from Downloads.
     */
    public static interface OpenFileListener {
        void retry();
        void notFound();
    }

    /**
     * Despite its name, returns true when WRITE_EXTERNAL_STORAGE is not granted.
     */
    public static boolean checkPermission(Context context) {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Does nothing for a null activity, so the listener is never called; otherwise granted runs
     * only on approval.
     */
    public static void requestPermission(Activity activity, RequestStoragePermissionListener listener) {
        if (activity != null) {
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new BasePermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            super.onPermissionGranted(response);
                            listener.granted();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            super.onPermissionDenied(response);
                            Utils.toast(activity, "يحتاج التطبيق صلاحية الذاكرة لتحميل الملفات");
                        }
                    })
                    .check();
        }
    }

    public static interface RequestStoragePermissionListener {
        void granted();
    }

    /**
     * Any code without a case, including FILE_TYPE_UNKNOWN, maps to the unknown-file icon.
     */
    public static int getIcon(int fileType) {
        switch (fileType) {
            case FILE_TYPE_IMAGE:
                return R.drawable.fileicon_image;
            case FILE_TYPE_PDF:
                return R.drawable.fileicon_pdf;
            case FILE_TYPE_RAR:
                return R.drawable.fileicon_rar;
            case FILE_TYPE_ZIP:
                return R.drawable.fileicon_zip;
            case FILE_TYPE_VIDEO:
                return R.drawable.fileicon_video;
            case FILE_TYPE_OFFICE:
                return R.drawable.fileicon_office;
            default:
                return R.drawable.fileicon_unknown;
        }
    }
}
