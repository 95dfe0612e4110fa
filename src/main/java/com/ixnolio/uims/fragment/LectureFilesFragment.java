/*
 * Shows the lecture files of one subject and lets the user download each file through the system
 * DownloadManager, or open it once it is downloaded. The subject UUID and an optional refresh flag
 * arrive as arguments. onActivityCreated wires three view models and observes the file list; each
 * emission runs setFilesStates, which loads every file's saved DownloadableItem on the disk
 * executor, reconciles its state with DownloadManager and submits the list to the adapter on the
 * main thread. A click either starts a download or opens the file, and a broadcast receiver marks
 * items complete or failed when DownloadManager reports completion. The view model's map from
 * download id to DownloadableItem is shared by the click path, the reconcile pass and the
 * receiver.
 */
package com.ixnolio.uims.fragment;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolio.uims.R;
import com.ixnolio.uims.adapter.LectureFilesListAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.DownloadableItem;
import com.ixnolio.uims.model.DownloadableItem_Table;
import com.ixnolio.uims.model.LectureFile;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.LecturesResponse;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.utils.AppExecutors;
import com.ixnolio.uims.utils.FileUtils;
import com.ixnolio.uims.utils.UInterceptor;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.LectureFilesViewModel;
import com.ixnolio.uims.viewModels.LectureSubjectsViewModel;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView2;
import com.jude.easyrecyclerview.listAdapter.RecyclerListAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

public class LectureFilesFragment extends Fragment implements Injectable {

    @Inject
    ViewModelsFactory factory;
    @Inject
    AppExecutors appExecutors;
    private EasyRecyclerView2 recyclerView;
    private LectureFilesListAdapter adapter;
    /**
     * Read from the "guid" argument in onCreate; it stays null if the fragment has no arguments.
     */
    private UUID subjectGuid;
    private LectureFilesViewModel viewModel;
    private MainViewModel mainViewModel;
    private LectureSubjectsViewModel subjectsViewModel;


    private DownloadManager downloadManager;
    /**
     * Non-null once registerReceiver has run; that method returns early when it is already set, so
     * one instance never builds a second receiver.
     */
    private BroadcastReceiver downloadReceiver;
    /**
     * When true, onActivityCreated starts a subject refresh straight away, in addition to the
     * normal fetch.
     */
    private boolean refresh = false;

    public LectureFilesFragment() {
    }

    /**
     * Leaves "refresh" out of the arguments, so onCreate reads it as false.
     */
    public static LectureFilesFragment newInstance(UUID subjectGuid) {
        LectureFilesFragment fragment = new LectureFilesFragment();
        Bundle args = new Bundle();
        args.putSerializable("guid", subjectGuid);
        fragment.setArguments(args);
        return fragment;
    }

    public static LectureFilesFragment newInstance(UUID subjectGuid, boolean refresh) {
        LectureFilesFragment fragment = new LectureFilesFragment();
        Bundle args = new Bundle();
        args.putSerializable("guid", subjectGuid);
        args.putBoolean("refresh", refresh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subjectGuid = (UUID) getArguments().getSerializable("guid");
            refresh = getArguments().getBoolean("refresh", false);
        }
        // Assumes a context is attached at onCreate. The receiver, tryDownloadFile and
        // setFilesStates all query this manager.
        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // Registration needs getActivity() to be non-null here; if it is null, no receiver is
        // registered and completion broadcasts go unhandled.
        registerReceiver();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lecture_files, container, false);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        recyclerView.setProgressView(new ProgressBar(getContext()));
        RecyclerView.ItemAnimator animator = new LandingAnimator();
        // Durations are in milliseconds: row changes animate in 50 ms and additions in 200 ms.
        animator.setChangeDuration(50);
        animator.setAddDuration(200);
        recyclerView.setItemAnimator(animator);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        adapter = new LectureFilesListAdapter(getContext(), new ArrayList<>());
        adapter.setOnItemClickListener(new RecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A negative position means the click no longer maps to a row, so it is ignored.
                if (position < 0) return;
                // No DownloadableItem or state 1 starts a download, state 3 opens the file, and
                // state 2 (download in progress) ignores the click.
                LectureFile item = adapter.getItem(position);

                // states: 1 = not downloaded, 2 = downloading, 3 = complete
                if (item.getDownloadableItem() != null && item.getDownloadableItem().getState() > 1) {
                    if (item.getDownloadableItem().getState() == 3) {
                        openFile(item);
                    }
                } else {
                    tryDownloadFile(item);
                }


            }
        });
        recyclerView.setAdapter(adapter);
        return view;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These two view models are scoped to this fragment, while mainViewModel is scoped to the
        // activity, so the student is shared with other fragments.
        viewModel = new ViewModelProvider(this, factory).get(LectureFilesViewModel.class);
        subjectsViewModel = new ViewModelProvider(this, factory).get(LectureSubjectsViewModel.class);

        mainViewModel = new ViewModelProvider(getActivity(), factory).get(MainViewModel.class);
        // Must run before getLectureFiles and getSubject are used below, because it binds the view
        // model to this subject.
        viewModel.init(subjectGuid);
        // Everything below depends on a signed-in student; without one, no observer is attached
        // and the list stays empty.
        if (mainViewModel.getStudent() != null) {
            mainViewModel.getStudent();
            // Clears observers owned by the fragment itself. The new observer is tied to the view
            // lifecycle, so it stops when the view is destroyed.
            viewModel.getLectureFiles().removeObservers(this);
            recyclerView.showProgress();
            viewModel.getLectureFiles().observe(getViewLifecycleOwner(), new Observer<List<LectureFile>>() {
                @Override
                public void onChanged(List<LectureFile> lectureFiles) {
                    // Each new list goes through the disk-thread reconcile pass before it reaches
                    // the adapter.
                    setFilesStates(lectureFiles);
                }
            });

            if (refresh) {
                recyclerView.setRefreshing(true);
                refresh();
            }
            // A subject resolved by init is fetched at once. If init found none, only a refresh
            // that finds the subject calls fetchFiles.
            if (viewModel.getSubject() != null) {
                fetchFiles();
            }
        }

    }

    private void registerReceiver() {

        if (downloadReceiver != null) {
            return;
        }

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // The id is -1 when the extra is missing; looking up an unknown id in the map
                // yields null.
                long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Only ACTION_DOWNLOAD_COMPLETE passes this test, and it is also the only action
                // the filter below admits.
                if (!DownloadManager.ACTION_VIEW_DOWNLOADS.equals(action)
                        && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    // Null for downloads this fragment neither started nor found active in
                    // setFilesStates; the adapter is still notified in that case.
                    DownloadableItem downloadableItem = viewModel.getCurrentDownloadableFiles().get(referenceId);
                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(referenceId);
                    Cursor cursor = downloadManager.query(q);
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        // The fraction is bytes so far over total size. For example, 512 of 2048
                        // bytes gives a progress of 0.25.
                        if (DownloadManager.STATUS_RUNNING == cursor.getInt(columnIndex) && downloadableItem != null) {
                            int bytes_downloaded = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                            int total_size = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                            long bytesDownloaded = cursor.getLong(bytes_downloaded);
                            long bytesTotal = cursor.getLong(total_size);
                            downloadableItem.setProgress((float) ((double) bytesDownloaded / (double) bytesTotal));
                        }
                        if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
                            if (downloadableItem != null) {
                                // Persisting state 3 lets a later click open the file;
                                // setFilesStates also derives 3 from the same successful status.
                                downloadableItem.setState(3);
                                downloadableItem.update();
                            }
                            adapter.notifyDataSetChanged();
                        } else if (DownloadManager.STATUS_FAILED == cursor.getInt(columnIndex)) {
                            String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            String mediaType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                            String totalSize = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            String url = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                            String reason = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                            Bundle bundle = new Bundle();
                            bundle.putString("LOCAL_URI", uriString);
                            bundle.putString("MEDIA_TYPE", mediaType);
                            bundle.putString("TOTAL_SIZE_BYTES", totalSize);
                            bundle.putString("URI", url);
                            bundle.putString("REASON", reason);
                            bundle.putString("AGENT", UInterceptor.agent);
                            Utils.addAnalyticsEvent(getContext(), "Download Failed", bundle);
                            Utils.toast(getContext(), "فشل التحميل");
                            if (downloadableItem != null) {
                                downloadableItem.setState(1);
                                downloadableItem.update();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // Closed whether or not a row was found, so the cursor is released on every
                    // completion broadcast.
                    cursor.close();

                }
            }


        };

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (getActivity() != null) getActivity().registerReceiver(downloadReceiver, filter);
    }


    /**
     * Requires both a student and a loaded subject, and returns silently otherwise. If the storage
     * permission is missing, it only requests the permission and does not download, so the user
     * must tap again after granting it.
     */
    private void tryDownloadFile(LectureFile item) {

        if (mainViewModel.getStudent() == null || viewModel.getSubject() == null) return;
        Student student = mainViewModel.getStudent();
        if (checkPermission()) requestPermission();
        else {
            // The returned id is the DownloadManager reference. It keys the shared map and is
            // stored on the item so the receiver and setFilesStates can find it.
            long dId = FileUtils.downloadFile(getContext(), downloadManager, student.getTeacherSiteDomain(), item.getFileUrl());
            if (item.getDownloadableItem() == null) {
                // The first download creates and saves a record in state 2, keyed by the file
                // guid, with the teacher domain and the file URL joined by "/". A repeat download
                // reuses the record and replaces its reference.
                item.setDownloadableItem(new DownloadableItem(item.getGuid(), LectureFile.class.getSimpleName(),
                        dId, 2, student.getTeacherSiteDomain() + "/" + item.getFileUrl()));
                item.getDownloadableItem().save();
            } else {
                item.getDownloadableItem().setState(2);
                item.getDownloadableItem().setDownloadReference(dId);
                item.getDownloadableItem().update();
            }
            // Registers the id so the completion receiver can map the broadcast back to this item.
            viewModel.getCurrentDownloadableFiles().put(dId, item.getDownloadableItem());
            int pos = adapter.getItemPosition(item);
            adapter.notifyItemChanged(pos);

        }
    }

    /**
     * Expects the file in the public Downloads directory under the name FileUtils.getTitle derives
     * from its URL. If the file is found, it is opened through the FileProvider with this
     * authority; if it is missing, for example deleted outside the app, a new download starts and
     * the item returns to state 2.
     */
    private void openFile(LectureFile item) {

        if (checkPermission()) requestPermission();
        else {
            File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + FileUtils.getTitle(item.getFileUrl()));
            if (f.exists()) {
                Uri contentUri = FileProvider.getUriForFile(getContext(), "com.ixnolio.uims.ixnolio.provider", f);
                Intent view = new Intent(Intent.ACTION_VIEW);

                // The MIME type comes from the file's extension; when none maps, the intent
                // carries only the URI and receivers must infer the type.
                String typeO = MimeTypeMap.getSingleton().getMimeTypeFromExtension(item.getExtension());
                if (typeO != null) {
                    view.setDataAndType(contentUri, typeO);
                } else {
                    view.setData(contentUri);
                }
                // The read grant lets the chosen app read the content URI. NO_HISTORY keeps the
                // viewer off the back stack once the user leaves it.
                view.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                Intent chooser = Intent.createChooser(view, "فتح ملف بواسطة");
                try {
                    startActivity(chooser);
                } catch (ActivityNotFoundException e) {
                    Utils.toast(getContext(), "لا يوجد تطبيق قادر على فتح الملف");
                }

            } else {
                tryDownloadFile(item);
                int pos = adapter.getItemPosition(item);
                if (pos >= 0)
                    adapter.notifyItemChanged(pos);
                Utils.toast(getContext(), "الملف غير موجود, جاري تحميل الملف");

            }
        }
    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is not granted, so callers request the permission
     * when this is true.
     */
    private boolean checkPermission() {

        return ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests the storage permission using Dexter.
     */
    private void requestPermission() {
        // Without an attached activity, no request is made and the caller's action is simply
        // dropped.
        if (getActivity() == null) {
            return;
        }
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new BasePermissionListener() {

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // A grant triggers no follow-up here; the next click on a file goes
                        // through the download or open path.
                        super.onPermissionGranted(response);

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        super.onPermissionDenied(response);
                        Utils.toast(getContext(), "يحتاج التطبيق صلاحية الذاكرة لتحميل الملفات");

                    }
                })
                .check();
    }


    /**
     * Requires viewModel.getSubject() to be non-null; both callers check this before calling.
     */
    private void fetchFiles() {
        viewModel.getLectureFilesResponse(viewModel.getSubject().getGuid());

    }

    /**
     * Without a student, it only stops the spinner. Otherwise, it reloads the student's subjects
     * and tracks LOADING, SAVED and ERROR. On SAVED, it re-resolves this subject; if the subject
     * no longer exists, it pops this fragment, otherwise it fetches files.
     */
    private void refresh() {
        if (mainViewModel.getStudent() == null) {
            recyclerView.setRefreshing(false);
            return;
        }
        // Each call observes the LiveData returned by subjectsViewModel.refresh, bound to the view
        // lifecycle.
        subjectsViewModel.refresh(mainViewModel.getStudent().getGuid()).observe(getViewLifecycleOwner(), new Observer<Resource<LecturesResponse>>() {
            @Override
            public void onChanged(Resource<LecturesResponse> response) {
                if (response.getState().equals(State.LOADING)) {
                    recyclerView.setRefreshing(true);
                } else if (response.getState().equals(State.SAVED)) {
                    recyclerView.setRefreshing(false);
                    viewModel.reInitSubject();
                    if (viewModel.getSubject() == null) {
                        if (getActivity() != null)
                            getActivity().getSupportFragmentManager().popBackStack();
                        return;
                    }
                    fetchFiles();
                } else if (response.getState().equals(State.ERROR)) {
                    Utils.toast(getContext(), response.getMessage());
                    recyclerView.setRefreshing(false);
                }

            }
        });

    }

    /**
     * Runs off the main thread because it does database queries and DownloadManager queries for
     * every file. It mutates the given list's items in place, then hands the same list to the
     * adapter.
     */
    private void setFilesStates(final List<LectureFile> files) {
        appExecutors.getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 200 ms before querying; an interruption is only logged and the pass
                    // continues.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // One writable handle is reused for every update in the loop.
                DatabaseWrapper database = FlowManager.getWritableDatabaseForTable(LectureFile.class);
                for (LectureFile file : files) {
                    file.setDownloadableItem(
                            SQLite.select()
                                    .from(DownloadableItem.class)
                                    .where(DownloadableItem_Table.guid.eq(file.getGuid()))
                                    .querySingle());
                    // Files with no record, or with a reference of 0 or less, keep what the query
                    // returned and are not checked against DownloadManager.
                    if (file.getDownloadableItem() == null || file.getDownloadableItem().getDownloadReference() <= 0) continue;
                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(file.getDownloadableItem().getDownloadReference());
                    Cursor cursor = downloadManager.query(q);
                    // Stays 0 when DownloadManager has no row for the id, which falls into the
                    // last branch and resets the state to 1.
                    int status = 0;
                    if (cursor.moveToFirst()) status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    cursor.close();
                    // Paused, pending and running all count as state 2 and are re-added to the
                    // shared map, so the receiver can finish them after the fragment is recreated.
                    // For example, a download still RUNNING at reopen keeps its row marked as
                    // downloading.
                    if (DownloadManager.STATUS_PAUSED == status || DownloadManager.STATUS_PENDING == status || DownloadManager.STATUS_RUNNING == status) {
                        file.getDownloadableItem().setState(2);
                        viewModel.getCurrentDownloadableFiles().put(file.getDownloadableItem().getDownloadReference(), file.getDownloadableItem());
                    } else if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        file.getDownloadableItem().setState(3);
                    } else {
                        file.getDownloadableItem().setState(1);
                    }
                    file.getDownloadableItem().update(database);
                }


                appExecutors.getMainThread().execute(new Runnable() {
                    @Override
                    public void run() {

                        // The list is submitted only while the fragment is at least RESUMED;
                        // otherwise this result is dropped until the next emission.
                        if (adapter != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            int oldCount = adapter.getCount();
                            adapter.submitList(files);
                            // When the list has grown, the view scrolls to the top. The scroll is
                            // posted so it runs after the pending list update.
                            if (files.size() > oldCount)
                                recyclerView.getRecyclerView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        recyclerView.getRecyclerView().scrollToPosition(0);
                                    }
                                });

                        }
                    }
                });
            }
        });
    }

    /**
     * The receiver was registered on the activity, so it is unregistered there. downloadReceiver
     * stays non-null, so registerReceiver will not register it again on this instance.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (downloadReceiver != null) {
            downloadReceiver.clearAbortBroadcast();
            if (getActivity() != null)
                getActivity().unregisterReceiver(downloadReceiver);

        }
    }

}
