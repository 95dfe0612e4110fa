/*
 * Full-screen, swipeable image viewer. The launching intent carries either a "urls" string list or
 * a "uris" parcelable list, and "index" picks the first page. URL pages are shown through
 * ImageFragment with a download button; Uri pages are shown through UriImageFragment with the
 * button hidden. Downloading the current page goes through tryDownload, which asks for storage
 * write permission when needed, and onRequestPermissionsResult resumes the download once
 * permission is granted. Each page loads its image with Glide into a PhotoView inside a
 * FlingLayout; dragging the layout fades the background, and dismissing it closes the activity.
 */
package com.ixnolio.uims.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieComposition;
import com.ixnolio.uims.R;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.widgets.Button;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.calvevia.flinglayout.FlingLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class SlidingImagesActivity extends AppCompatActivity {

    /**
     * Set only in the "urls" case; download reads it with the pager's current index.
     */
    private List<String> urls;
    private List<Uri> uris;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sliding_images);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ImageView downloadIcon = findViewById(R.id.download_icon);
        mViewPager = findViewById(R.id.container);
        // Defaults to the first page when no index extra is present.
        int position = getIntent().getIntExtra("index", 0);

        if (getIntent().hasExtra("urls")) {
            urls = getIntent().getStringArrayListExtra("urls");
            PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), urls);
            mViewPager.setAdapter(pagerAdapter);
            downloadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryDownload();
                }
            });
        } else if (getIntent().hasExtra("uris")) {
            uris = getIntent().getParcelableArrayListExtra("uris");
            // A null uri list leaves the pager without an adapter.
            if (uris != null) {
                UriPagerAdapter uriPagerAdapter = new UriPagerAdapter(getSupportFragmentManager(), uris);
                downloadIcon.setVisibility(View.GONE);
                mViewPager.setAdapter(uriPagerAdapter);
            }
        }
        mViewPager.setCurrentItem(position);
    }

    private void tryDownload() {
        // The permission is checked on every tap; if it is missing, the answer arrives later in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        } else {
            download();
        }
    }

    private void download() {
        int currentItem = mViewPager.getCurrentItem();
        // The page shown in the pager picks the URL, so this must index into the same list the
        // PagerAdapter was given.
        String url = urls.get(currentItem);
        // Only URLs starting with http, which includes https, are downloaded; any other URL
        // returns silently with no toast.
        if (!url.startsWith("http"))
            return;
        Utils.toast(this, "جار التحميل");
        DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("صورة");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The extension is taken from the last dot of the last path segment. For /img/photo.jpg
        // the segment is photo.jpg, the dot is at index 5 and ext becomes .jpg. A segment with no
        // dot (index -1) or only a leading dot (index 0) keeps .png.
        String ext = ".png";
        String segment = uri.getLastPathSegment();
        int start = segment == null ? -1 : segment.lastIndexOf('.');
        if (start > 0 && start < segment.length()) {
            ext = segment.substring(start);
        }
        // Files go to DCIM/<app name>/, named by System.currentTimeMillis() plus the extension, so
        // each download gets a new name unless two start in the same millisecond.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, getResources().getString(R.string.app_name) + "/" + System.currentTimeMillis() + ext);
        if (downloadmanager != null) {
            // enqueue hands the transfer to the system download manager, which shows a
            // notification while it runs and after it completes. A failure to enqueue is logged
            // and shown as a toast.
            try {
                downloadmanager.enqueue(request);
            } catch (Exception e) {
                Utils.logCrash(e);
                Utils.toast(this, "فشل التحميل");
            }
        }
    }

    private void requestPermission() {
        // Asks only for write access; the user's answer is delivered to
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant starts the download of whatever page is current at that moment. A denial, or a
        // cancelled dialog with empty results, shows a toast instead.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            download();
        } else {
            Toast.makeText(this, "يجب السماح للتطبيق بالوصول لملفات الجهاز", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pages far from the current one are destroyed and rebuilt from their url argument when the
     * user swipes back to them.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        List<String> urls;

        PagerAdapter(FragmentManager fm, List<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(urls.get(position));
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Keeps every UriImageFragment it creates in the fragment manager and only detaches its view
     * when the page leaves the window.
     */
    public class UriPagerAdapter extends FragmentPagerAdapter {
        List<Uri> urls;

        UriPagerAdapter(FragmentManager fm, List<Uri> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public Fragment getItem(int position) {
            return UriImageFragment.newInstance(urls.get(position));
        }

        @Override
        public int getCount() {
            return urls.size();
        }
    }

    /**
     * Page for one local image. The Uri is read from the arguments in onCreate, so it is restored
     * if the fragment is recreated.
     */
    public static class UriImageFragment extends Fragment {
        private static final String ARG_Uri = "url";
        private static LottieComposition composition;

        private Uri uri;

        public static UriImageFragment newInstance(Uri uri) {
            UriImageFragment fragment = new UriImageFragment();
            Bundle args = new Bundle();
            args.putParcelable(ARG_Uri, uri);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                uri = getArguments().getParcelable(ARG_Uri);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_sliding_image, container, false);
            FlingLayout flingLayoutView = view.findViewById(R.id.flingLayout);
            View backView = view.findViewById(R.id.backView);
            PhotoView photoView = view.findViewById(R.id.imageView);
            // The image is decoded no larger than the view needs and kept out of both the disk and
            // memory caches, so every new page view reloads it from the Uri.
            RequestOptions options = new RequestOptions()
                    .downsample(DownsampleStrategy.AT_MOST)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .encodeFormat(Bitmap.CompressFormat.JPEG);
            Glide.with(this)
                    .load(uri)
                    .apply(options)
                    .into(photoView);
            // Dragging fades the background: at 30% of the way out, positionPercentage is 0.3 and
            // alpha becomes 0.7. Both listeners return a value, hence the return null.
            flingLayoutView.setPositionChangeListener((x, y, positionPercentage) -> {
                backView.setAlpha(1 - positionPercentage);
                return null;
            });
            // Completing the fling closes the viewer. getActivity() is null once the fragment is
            // detached, so it is checked first.
            flingLayoutView.setDismissListener(() -> {
                if (getActivity() != null)
                    getActivity().finish();
                return null;
            });
            return view;
        }
    }

    public static class ImageFragment extends Fragment {
        private static final String ARG_URL = "url";

        private String url;
        private PhotoView photoView;
        private Button button;

        private RequestBuilder<Drawable> requestBuilder;
        /**
         * Shared by all pages: a placeholder while loading, an error drawable on failure, and
         * decoded results cached on disk but not in memory.
         */
        static RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.logo_1)
                .error(R.drawable.ic_error_outline)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .encodeFormat(Bitmap.CompressFormat.JPEG);

        public static ImageFragment newInstance(String url) {
            ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putString(ARG_URL, url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                url = getArguments().getString(ARG_URL);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_sliding_image, container, false);

            FlingLayout flingLayoutView = view.findViewById(R.id.flingLayout);
            View backView = view.findViewById(R.id.backView);
            photoView = view.findViewById(R.id.imageView);
            // Zoom stays off while the placeholder or error drawable is shown;
            // RetryRequestListener turns it on once the real image is ready.
            photoView.setZoomable(false);
            button = view.findViewById(R.id.retry);
            button.setVisibility(View.GONE);
            // The request is built once per view and reused by load, so a retry repeats the same
            // URL and options.
            requestBuilder = Glide.with(this).load(url).apply(options)
                    .listener(new RetryRequestListener(button, photoView));
            load();
            flingLayoutView.setPositionChangeListener((x, y, positionPercentage) -> {
                backView.setAlpha(1 - positionPercentage);
                return null;
            });
            flingLayoutView.setDismissListener(() -> {
                if (getActivity() != null)
                    getActivity().finish();
                return null;
            });
            // Retry hides the button and reissues the request; a further failure shows the button
            // again through the listener.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.setVisibility(View.GONE);
                    load();
                }
            });
            return view;
        }

        void load() {
            // Any exception from starting the request is logged, and the page stays as it is.
            try {
                requestBuilder.into(photoView);
            } catch (Exception e) {
                Utils.logCrash(e);
                e.printStackTrace();
            }
        }
    }

    // Shows the retry button on failure and enables zoom once the image has loaded.
    private static class RetryRequestListener implements RequestListener<Drawable> {
        /**
         * Views are held weakly, so a view that has already been collected is skipped instead of
         * updated.
         */
        WeakReference<Button> retryButton;
        WeakReference<PhotoView> photoView;

        public RetryRequestListener(Button button, PhotoView photoView) {
            retryButton = new WeakReference<>(button);
            this.photoView = new WeakReference<>(photoView);
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (retryButton.get() != null)
                retryButton.get().setVisibility(View.VISIBLE);
            // Returning false lets Glide go on to show the error drawable.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (photoView.get() != null)
                photoView.get().setZoomable(true);
            // Returning false lets Glide put the image into the PhotoView as usual.
            return false;
        }
    }
}
