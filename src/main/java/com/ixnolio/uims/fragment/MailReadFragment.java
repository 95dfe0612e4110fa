/*
 * Shows one mail, fetched by its guid for the current student, and handles downloading and opening
 * its attachment. onCreate reads the guid and gets the DownloadManager, and onCreateView binds the
 * views. onActivityCreated observes the mail from MailsViewModel and calls setContent once the
 * response passes its check. setContent fills the title and HTML body. For an attachment, it also
 * picks an icon, restores progress from the stored DownloadableItem and wires one click listener
 * that either downloads or opens the file. That item's state is shared by setContent, the
 * listener, tryDownloadFile and the completion receiver: here 2 means in progress, 3 done, and 1
 * or 4 failed.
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
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixnolio.uims.R;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.DownloadableItem;
import com.ixnolio.uims.model.Mail;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.MailResponse;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.utils.FileUtils;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.utils.Texts;
import com.ixnolio.uims.utils.UILImageGetter;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.MailsViewModel;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.ixnolio.uims.widgets.TextView;
import com.ixnolio.uims.widgets.TextViewBold;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import java.io.File;
import java.util.Collections;

import javax.inject.Inject;

public class MailReadFragment extends Fragment implements Injectable {

    /**
     * Bundle key for the mail guid in the arguments; saved state uses a separate key,
     * "collectionGuid".
     */
    private static final String ARG_GUID = "guid";

    /**
     * Guid of the mail to show. It is set from the arguments in onCreate, restored from saved
     * state, and passed with the student guid to MailsViewModel.getMail.
     */
    private String collectionGuid;

    /**
     * Filled through MailReadFragment_MembersInjector, which writes this field directly, so it
     * must stay non-private. Both view models are built from it.
     */
    @Inject
    ViewModelsFactory factory;

    /**
     * Scoped to the activity, so it outlives this fragment; it supplies the logged-in student used
     * for loading and downloading.
     */
    private MainViewModel mainViewModel;

    /**
     * Scoped to this fragment; it holds the mail request and the DownloadableItem that tracks this
     * mail's attachment.
     */
    private MailsViewModel viewModel;

    private ProgressBar progressBar;
    private ProgressBar downloadProgressBar;
    private TextViewBold title;
    private TextView detail;
    private TextView downloadState;
    private View downloadContainer;
    private AppCompatImageView iconFile;

    private DownloadManager downloadManager;
    /**
     * Null until registerReceiver runs and set back to null in onDestroyView, which keeps at most
     * one registration alive at a time.
     */
    private BroadcastReceiver downloadReceiver;


    public static MailReadFragment newInstance(String guid) {
        MailReadFragment fragment = new MailReadFragment();
        Bundle args = new Bundle();
        // A String is Serializable, so onCreate can read it back with getString.
        args.putSerializable(ARG_GUID, guid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            collectionGuid = getArguments().getString(ARG_GUID);
        }
        // Kept for the fragment's lifetime so setContent and the receiver can query download
        // status by id.
        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mail_read, container,false);
        title = view.findViewById(R.id.title);
        detail = view.findViewById(R.id.detail);
        iconFile = view.findViewById(R.id.fileIcon);
        downloadState = view.findViewById(R.id.downloadState);
        progressBar = view.findViewById(R.id.progressBar);
        downloadProgressBar = view.findViewById(R.id.downloadProgressBar);
        downloadContainer = view.findViewById(R.id.downloadContainer);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated fragment reloads the same mail; onActivityCreated also reads this
        // key if the field is still null.
        outState.putString("collectionGuid", collectionGuid);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState!=null){
            collectionGuid = savedInstanceState.getString("collectionGuid");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainViewModel = ViewModelProviders.of(getActivity(),factory).get(MainViewModel.class);
        viewModel = ViewModelProviders.of(this,factory).get(MailsViewModel.class);
        
        // Without a student nothing is requested and the view stays empty.
        if(mainViewModel.getStudent()!=null){
            final Student student = mainViewModel.getStudent();
            if(savedInstanceState!=null && collectionGuid==null)
                collectionGuid = savedInstanceState.getString("collectionGuid");
            // Observed with the view lifecycle owner, so updates stop when the view is destroyed
            // and a recreated view observes again.
            viewModel.getMail(student.getGuid(), collectionGuid).observe(getViewLifecycleOwner(),

                    new Observer<Resource<MailResponse>>() {
                        @Override
                        public void onChanged(final Resource<MailResponse> mailResponseResource) {

                            // A SUCCESS state still goes through ResponseChecker, which picks pass
                            // or failed from the response data; the spinner is hidden in both
                            // cases.
                            if(mailResponseResource.getState().equals(State.SUCCESS))
                            {
                                Log.e("mailResponse", mailResponseResource.toString());

                                new ResponseChecker(getContext(), mailResponseResource.getData()) {
                                    @Override
                                    public void pass() {
                                        super.pass();
                                        // The mail is shown first, then marked read through the
                                        // view model, and its local entity is also flagged read
                                        // and updated.
                                        Mail mail = mailResponseResource.getData().getMail();
                                        setContent(mail);
                                        viewModel.markRead(Collections.singletonList(mail));
                                        mail.setRead(true);
                                        mail.update();
                                    }

                                    @Override
                                    public void failed() {
                                        super.failed();
                                        Utils.toast(getContext(), Texts.RESPONSE_FAILED);
                                    }
                                }.check();
                                progressBar.setVisibility(View.GONE);
                            }
                            else if(mailResponseResource.getState().equals(State.LOADING))
                            {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            else if(mailResponseResource.getState().equals(State.ERROR)){
                                // The resource's message is shown as a toast and no retry is
                                // offered.
                                progressBar.setVisibility(View.GONE);
                                String errorMessage = mailResponseResource.getMessage();
                                Utils.toast(getContext(), errorMessage);
                            } // ================================================================ when error
                        }
                    });
        }



    }

    private void setContent(final Mail mail){
        // A null mail leaves every view untouched.
        if(mail==null) return;

        title.setText(mail.getTitle());
        // The body is HTML; UILImageGetter loads inline images into the detail view, and no tag
        // handler is passed.
        Spanned htmlText = HtmlCompat.fromHtml(mail.getDetailsHTML(),HtmlCompat.FROM_HTML_MODE_COMPACT,
                new UILImageGetter(detail,this),null);
        detail.setText(htmlText);
        // Only attachment names longer than four characters count: for example "a.pdf" (5) shows
        // the download row, while "x.pd" (4) hides it.
        if(mail.getAttachedFile()!=null
                && mail.getAttachedFile().length()>4) {
            downloadContainer.setVisibility(View.VISIBLE);

            // set icon, based on type
            int fileType = FileUtils.getFileType(FileUtils.getExtension(mail.getAttachedFile()));
            // Each type code from FileUtils.getFileType selects one icon; any code other than 1 to
            // 5 falls back to the unknown-file icon.
            switch (fileType) {
                case 1:
                    iconFile.setImageResource(R.drawable.fileicon_image);
                    break;
                case 2:
                    iconFile.setImageResource(R.drawable.fileicon_office);
                    break;
                case 3:
                    iconFile.setImageResource(R.drawable.fileicon_pdf);
                    break;
                case 4:
                    iconFile.setImageResource(R.drawable.fileicon_rar);
                    break;
                case 5:
                    iconFile.setImageResource(R.drawable.fileicon_zip);
                    break;
                default:
                    iconFile.setImageResource(R.drawable.fileicon_unknown);
                    break;
            }

            // A stored item with a positive download id lets the row resume its real state from
            // DownloadManager, for example when the fragment is recreated with the same view
            // model.
            DownloadableItem downloadableItem = viewModel.getDownloadableItem();
            if(downloadableItem!=null && downloadableItem.getDownloadReference() > 0){
                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(downloadableItem.getDownloadReference());
                Cursor cursor = downloadManager.query(q);
                // An empty cursor (an id DownloadManager no longer knows) leaves the row at its
                // layout defaults and the stored state unchanged.
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        downloadState.setText("فتح الملف");
                        downloadProgressBar.setVisibility(View.GONE);
                        downloadState.setTextColor(Utils.color(getContext(),R.color.material_green700));
                        // State 3 makes the click listener open the file instead of downloading it
                        // again.
                        downloadableItem.setState(3);
                        downloadableItem.update();
                    }
                    else if (DownloadManager.STATUS_FAILED == status) {
                        downloadProgressBar.setVisibility(View.GONE);
                        downloadState.setVisibility(View.VISIBLE);
                        downloadState.setText("تحميل الملف");
                        downloadState.setTextColor(Utils.color(getContext(),R.color.material_red700));
                        // State 1 is below 2, so the next click starts a fresh download.
                        downloadableItem.setState(1);
                        downloadableItem.update();
                    }
                    else if (DownloadManager.STATUS_PAUSED == status
                            || DownloadManager.STATUS_PENDING == status
                            || DownloadManager.STATUS_RUNNING == status) {
                        downloadProgressBar.setVisibility(View.VISIBLE);
                        downloadState.setVisibility(View.GONE);
                        downloadableItem.setState(2);
                        downloadableItem.update();
                        // The download is still active, so the receiver is registered to update
                        // the row when it finishes.
                        registerReceiver();
                    }
                    else {
                        // Any other status only resets the label; the stored state is left as it
                        // was.
                        downloadState.setText("تحميل الملف");
                        downloadProgressBar.setVisibility(View.GONE);
                        downloadState.setTextColor(Utils.color(getContext(),R.color.material_blue700));
                    }
                }
                cursor.close();
            } else downloadState.setText("تحميل الملف");

            // One listener serves both the icon and the label and reads the item at click time, so
            // states changed by the receiver take effect. State 2 matches no branch, so taps
            // during a download do nothing.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadableItem downloadableItem = viewModel.getDownloadableItem();
                    if(downloadableItem==null || downloadableItem.getState()<2) { // check if it downloaded before
                        tryDownloadFile(mail);
                    } else if(downloadableItem.getState()==3){
                        openFile(mail);
                    } else if(downloadableItem.getState()==4){
                        tryDownloadFile(mail);
                    }
                }
            };
            iconFile.setOnClickListener(clickListener);
            downloadState.setOnClickListener(clickListener);
        } else {
            downloadContainer.setVisibility(View.GONE);
        }
    }

    private void openFile(Mail mail){
        // Returns true when permission is missing. A grant then leads to tryDownloadFile, not back
        // to openFile, so the file is downloaded rather than opened.
        if(checkPermission()){
            requestPermission(mail);
        } else {
            // The file is looked up by FileUtils.getTitle of the attachment path inside the public
            // Downloads folder.
            File f = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS + "/" +
                            FileUtils.getTitle(mail.getAttachedFile()));
            if(f.exists()){
                // FileProvider turns the file into a content URI, which other apps can read only
                // because of the grant flag set below.
                Uri path = FileProvider.getUriForFile(getContext(),
                        "com.ixnolio.uims.ixnolio.provider",
                        f);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String extension = FileUtils.getExtension(mail.getAttachedFile());
                String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                // With no MIME type known for the extension, the intent carries only the URI, and
                // the chooser offers whatever apps accept it.
                if(mimeTypeFromExtension!=null) intent.setDataAndType(path, mimeTypeFromExtension);
                else intent.setData(path);
                // NO_HISTORY keeps the viewer activity out of the history stack, and the read
                // grant gives the chosen app access to the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent = Intent.createChooser(intent,"فتح ملف بواسطة");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e){
                    Utils.toast(getContext(),"لا يوجد برنامج قادر على فتح الملف");
                }
            } else {
                // A missing file, for example one deleted after download, is downloaded again.
                tryDownloadFile(mail);
                Utils.toast(getContext(),"الملف غير موجود, جاري تحميل الملف");
            }
        }
    }

    /**
     * Starts the attachment download through FileUtils.downloadFile, records it in the view
     * model's DownloadableItem, saves it, registers the completion receiver and shows progress.
     * Without a student nothing happens. Without storage permission it requests it, and a grant
     * calls this method again.
     */
    private void tryDownloadFile(Mail mail){
        DownloadableItem downloadableItem = viewModel.getDownloadableItem();
        if(mainViewModel.getStudent()!=null){
            Student student = mainViewModel.getStudent();
            if(checkPermission()){
                requestPermission(mail);
            } else {
                // sent mails are downloaded without the teacher site domain
                String domain = (mail.isSent())? null : student.getTeacherSiteDomain();
                long referenceId = FileUtils.downloadFile(getContext(), downloadManager, domain, mail.getAttachedFile());
                // A reference of 0 or less means nothing was queued, so only a toast is shown and
                // no item is created or changed.
                if(referenceId > 0){
                    // A new item starts at state 2. Its path joins domain and file, for example
                    // domain "d" and file "f.pdf" give "d/f.pdf". Without a domain it is just
                    // "f.pdf". An existing item takes the new download's id and state 2.
                    if(downloadableItem==null) downloadableItem = new DownloadableItem(
                            mail.getGuid(),
                            Mail.class.getSimpleName(),
                            referenceId,
                            2,
                            (((domain!=null)?domain+"/":"")+mail.getAttachedFile())
                    );
                    else { downloadableItem.setDownloadReference(referenceId); downloadableItem.setState(2); }
                    viewModel.setDownloadableItem(downloadableItem);
                    // save runs for both new and reused items, so the new reference and state 2
                    // are stored either way.
                    downloadableItem.save(); // save entity for this download
                    // Safe to call repeatedly, since registerReceiver returns early while a
                    // receiver is registered.
                    registerReceiver();
                    downloadProgressBar.setVisibility(View.VISIBLE);
                    downloadState.setVisibility(View.GONE);
                } else Utils.toast(getContext(),"لا يمكن تحميل الملف!");
            }
        }

    }

    /**
     * Registers at most one ACTION_DOWNLOAD_COMPLETE receiver on the activity; onDestroyView
     * removes it and clears the field so the next view can register again.
     */
    private void registerReceiver(){
        if(downloadReceiver!=null) return;
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // If the views were never bound, the broadcast is ignored.
                if(downloadState==null) return;
                String action = intent.getAction();
                // If the extra is absent this is -1; the query then finds no row and nothing
                // changes.
                long downloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // The status is read again from DownloadManager for the id in the broadcast, and
                // the result goes to the item held in the view model.
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(q);
                    if (cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        DownloadableItem downloadableItem =
                                viewModel.getDownloadableItem();
                        if (DownloadManager.STATUS_SUCCESSFUL == status) {
                            downloadState.setText("فتح الملف");
                            downloadState.setTextColor(Utils.color(getContext(),R.color.material_green700));
                            downloadProgressBar.setVisibility(View.GONE);
                            downloadState.setVisibility(View.VISIBLE);
                            // State 3 makes the next click open the file.
                            downloadableItem.setState(3);
                            downloadableItem.update();
                        }
                        else if (DownloadManager.STATUS_FAILED == status) {
                            downloadState.setText("فشل التحميل! محاولة مرة اخرى");
                            downloadState.setTextColor(Utils.color(getContext(),R.color.material_red700));
                            downloadProgressBar.setVisibility(View.GONE);
                            downloadState.setVisibility(View.VISIBLE);
                            // State 4 makes the next click start the download again.
                            downloadableItem.setState(4);
                            downloadableItem.update();
                        }
                        else if (DownloadManager.STATUS_PAUSED == status
                                || DownloadManager.STATUS_PENDING == status
                                || DownloadManager.STATUS_RUNNING == status) {
                            // A still-active status keeps state 2 and the spinner, so clicks stay
                            // ignored.
                            downloadableItem.setState(2);
                            downloadableItem.update();
                            downloadProgressBar.setVisibility(View.VISIBLE);
                            downloadState.setVisibility(View.GONE);
                        }
                    }
                    cursor.close();
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if(getActivity() != null)
            getActivity().registerReceiver(downloadReceiver,filter );
    }


    /**
     * Unregisters the receiver along with the view, so no broadcast updates views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unregister download receiver
        if(downloadReceiver!=null){
            downloadReceiver.clearAbortBroadcast();
            if(getActivity() != null)
                getActivity().unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    /// =================================================== permission stuff ///
    private boolean checkPermission() {
        // Returns true when WRITE_EXTERNAL_STORAGE is not granted; callers request permission on
        // true and go ahead on false.
        return ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests storage permission through Dexter. A grant always continues with tryDownloadFile
     * for the given mail, and a denial shows a toast. Nothing happens without an activity.
     */
    private void requestPermission(final Mail mail) {
        if(getActivity() != null)
            Dexter.withActivity(getActivity())
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new BasePermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            super.onPermissionGranted(response);
                            tryDownloadFile(mail);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            super.onPermissionDenied(response);
                            Utils.toast(getContext(),"يحتاج التطبيق صلاحية الذاكرة لتحميل الملفات");
                        }
                    }).check();

    }
    /// =================================================== end of permission stuff ///
}
