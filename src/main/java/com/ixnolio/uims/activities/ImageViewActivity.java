/*
 * Shows a single image full screen, loaded from a "url" extra through glideUtils or otherwise from
 * a "uri" extra. Flinging the image away closes the screen, and the backdrop fades as the image
 * moves. The download icon checks storage permission and either requests it or queues the url with
 * the system DownloadManager. A granted permission result resumes the same download.
 */
package com.ixnolio.uims.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.ixnolio.uims.R;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.utils.GlideUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.calvevia.flinglayout.FlingLayout;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public class ImageViewActivity extends AppCompatActivity implements Injectable {

    private PhotoView imageView;
    /**
     * Used in onCreate whenever a url extra is present, so it must be injected before then.
     */
    @Inject
    GlideUtils glideUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        imageView = findViewById(R.id.imageView);
        // The fixed transition name lets a calling screen share an element named imageView with
        // this one.
        ViewCompat.setTransitionName(imageView, "imageView");
        View background = findViewById(R.id.backView);
        FlingLayout flingLayout = findViewById(R.id.flingLayout);
        flingLayout.setDismissListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                finish();
                return null;
            }
        });
        flingLayout.setPositionChangeListener(new Function3<Integer, Integer, Float, Unit>() {
            @Override
            public Unit invoke(Integer integer, Integer integer2, Float aFloat) {
                // The third value is used as a fraction: alpha is 1 minus it, so 0 keeps the
                // backdrop opaque and 0.4 leaves it at 0.6.
                background.setAlpha(1 - aFloat);
                return null;
            }
        });
        ImageView download = findViewById(R.id.download_icon);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryDownload();
            }
        });
        // The url extra takes precedence; when neither extra is present, a null uri is passed to
        // setImageURI.
        if (getIntent().hasExtra("url")) {
            String imageUrl = getIntent().getStringExtra("url");
            glideUtils.loadWithNoMemoryCache(this, imageUrl, imageView);
        } else {
            Uri uri = getIntent().getParcelableExtra("uri");
            imageView.setImageURI(uri);
        }
    }

    /**
     * Only url-based images can be downloaded; an image opened from a uri makes this return
     * without doing anything. The file is placed in the public DCIM folder, in a subfolder named
     * after the app, with a millisecond timestamp plus .png as its name.
     */
    private void download() {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("صورة");
        // The notification stays visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, this.getResources().getString(R.string.app_name) + "/" + System.currentTimeMillis() + "" + ".png");
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }

    private void tryDownload() {
        // WRITE_EXTERNAL_STORAGE is checked on every tap; the download starts directly only when
        // it is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        } else {
            download();
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not compared, and only the first grant result is read, which matches
        // the single permission requested. An empty result array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            download();
        } else {
            Toast.makeText(this, "يجب السماح للتطبيق بالوصول لملفات الجهاز", Toast.LENGTH_SHORT).show();
        }
    }
}
