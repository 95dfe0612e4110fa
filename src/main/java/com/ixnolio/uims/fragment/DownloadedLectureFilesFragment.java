/*
 * Shows lecture files already downloaded to the device in a three-column grid and opens a tapped
 * file in another app. onActivityCreated gets a fragment-scoped LectureFilesViewModel and calls
 * fetch, which observes the downloaded list and replaces the adapter contents on each change. A
 * tap goes to openFile, which first checks the storage permission. It then resolves the file under
 * the public Downloads directory and either launches a chooser through a FileProvider URI or drops
 * the missing entry from the list.
 */
package com.ixnolio.uims.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixnolio.uims.R;
import com.ixnolio.uims.adapter.DownloadedLectureFilesListAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.LectureFile;
import com.ixnolio.uims.utils.FileUtils;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.LectureFilesViewModel;
import com.ixnolio.uims.widgets.EditText;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A simple {@link Fragment} subclass.
 */
public class DownloadedLectureFilesFragment extends Fragment implements Injectable {
    @Inject
    ViewModelsFactory factory;
    private LectureFilesViewModel viewModel;

    private EasyRecyclerView recyclerView;
    private DownloadedLectureFilesListAdapter adapter;

    private EditText editText;

    public DownloadedLectureFilesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     * @return A new instance of fragment DownloadedLectureFilesFragment.
     */
    public static DownloadedLectureFilesFragment newInstance() {
        return new DownloadedLectureFilesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded_lecture_files, container, false);

        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setErrorView(R.layout.list_error_layout);
        // Retry simply re-runs fetch, which removes the old observer first.
        recyclerView.getErrorView().findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetch();
            }
        });

        adapter = new DownloadedLectureFilesListAdapter(getContext(), new ArrayList<>());
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LectureFile item = adapter.getItem(position);
                openFile(item);
            }
        });

        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the view model lives as long as the fragment rather than the
        // activity.
        viewModel = ViewModelProviders.of(this, factory).get(LectureFilesViewModel.class);

        fetch();
    }

    /**
     * When the permission is missing, only the request is made and the file is not opened in this
     * call, so the user taps the item again after granting.
     */
    private void openFile(LectureFile item){
        if(checkPermission()){
            requestPermission();
        }else {
            // The path is the public Downloads directory plus the name FileUtils.getTitle derives
            // from the file URL, so the file is found only if the download was saved under that
            // name.
            File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/"+ FileUtils.getTitle(item.getFileUrl()));

            if(f.exists()){
                // A content URI from the FileProvider with this authority is used instead of a
                // file URI; the authority must match the provider declared for the app.
                Uri uri = FileProvider.getUriForFile(getContext(), "com.ixnolio.uims.ixnolio.provider", f);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(item.getExtension());
                // When the extension has no known MIME type, only the URI is set on the intent.
                if (type != null)
                    intent.setDataAndType(uri, type);
                else
                    intent.setData(uri);
                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI;
                // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack once it is left.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                final Intent chooserIntent = Intent.createChooser(intent,
                        "فتح ملف بواسطة"
                );
                // When no app can handle the intent, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    startActivity(chooserIntent);
                } catch (ActivityNotFoundException e) {
                    Utils.toast(getContext(), "لا يوجد برنامج قادر على فتح الملف");
                }
            }else{
                // A file no longer on disk is removed from the adapter by its position, and then a
                // toast informs the user.
                int index = adapter.getItemPosition(item);
                adapter.remove(index);
                Utils.toast(getContext(), "الملف غير موجود, قد يكون تم حذفه");
            }
        }
    }


    /**
     * @return true if the storage permission is not granted yet
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Dexter needs an activity, so nothing is requested once the fragment is detached. Granting
     * does nothing further, and denial shows a toast.
     */
    private void requestPermission(){
        if(getActivity()==null)
            return;
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new BasePermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        super.onPermissionGranted(response);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        super.onPermissionDenied(response);
                        Utils.toast(getContext(), "يحتاج التطبيق صلاحية الذاكرة لتحميل الملفات");
                    }
                }).check();
    }


    /**
     * This fragment's observers on the getDownloaded LiveData are removed before a new one is
     * added, so a retry does not stack observers when the same LiveData is returned. Each emitted
     * list clears the adapter and adds all items, replacing the contents rather than appending to
     * them.
     */
    private void fetch(){
        viewModel.getDownloaded().removeObservers(this);
        viewModel.getDownloaded().observe(this, new Observer<List<LectureFile>>() {
            @Override
            public void onChanged(List<LectureFile> lectureFiles) {
                adapter.clear();
                adapter.addAll(lectureFiles);
            }
        });
    }
}
