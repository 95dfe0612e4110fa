/*
 * Lets a student write a message to a teacher. It loads the student's subjects into one spinner
 * and fills a second spinner with the teachers of the chosen subject. It sends a title, a body and
 * an optional attachment through SendMailViewModel. The attachment comes from one of three pickers
 * built in onCreate: onActivityResult hands each result back to the matching picker, and that
 * picker's callback stores the file in chosenFile and shows the attachment row. chosenFile is
 * shared by the pickers, the remove button, send and the saved-state hooks. Views are bound in
 * onCreateView before onActivityCreated builds the view models and starts loading subjects.
 */
package com.ixnolio.uims.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixnolio.uims.R;
import com.ixnolio.uims.adapter.MailSubjectsSpinnerAdapter;
import com.ixnolio.uims.adapter.MailTeachersSpinnerAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.model.Subject;
import com.ixnolio.uims.model.SubjectTeacher;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.response.SubjectsResponse;
import com.ixnolio.uims.utils.Dialogs;
import com.ixnolio.uims.utils.FileUtils;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.ixnolio.uims.viewModels.SendMailViewModel;
import com.ixnolio.uims.widgets.Button;
import com.ixnolio.uims.widgets.EditText;
import com.ixnolio.uims.widgets.TextView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The injected factory must be set before onActivityCreated, because both view models are built
 * from it. The host activity must implement FragmentsListener and
 * MailsFragment.MailFragmentListener, or the casts in onAttach and in the send success path throw
 * ClassCastException.
 */
public class SendMailFragment extends Fragment implements Injectable {

    /**
     * Assigned from outside by SendMailFragment_MembersInjector and read only in
     * onActivityCreated.
     */
    @Inject
    ViewModelsFactory factory;

    private AppCompatSpinner subjectSpinner, teacherSpinner;
    private MailSubjectsSpinnerAdapter subjectsSpinnerAdapter;
    private MailTeachersSpinnerAdapter teachersSpinnerAdapter;

    private SendMailViewModel viewModel;

    private EditText title;
    private EditText detail;

    private View arrow1;
    private View arrow2;

    private View attach;
    private View attachmentContainer;
    private TextView fileName;
    private ImageView removeAttachment;
    private ImageView fileIcon;

    private Button send;

    /**
     * Holds the one pending attachment, or null when there is none. Each accepted pick replaces
     * it, and both the remove button and an accepted send clear it. It is passed as-is to the send
     * call and kept across recreation through the saved state.
     */
    private ChosenFile chosenFile = null;

    /**
     * All three pickers are tied to this fragment, so their activity results come back to
     * onActivityResult here.
     */
    private CameraImagePicker cameraImagePicker;
    private ImagePicker imagePicker;
    private FilePicker filePicker;

    private FragmentsListener fragmentsListener;
    private MainViewModel mainViewModel;

    private ProgressBar subjectProgressBar;
    private ProgressBar teacherProgressBar;
    private ProgressBar sendProgressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate so they exist whenever onActivityResult forwards a result to them.
        cameraImagePicker=new CameraImagePicker(this);
        imagePicker=new ImagePicker(this);
        filePicker=new FilePicker(this);


        // Allowed document, image and archive MIME types. The file picker receives this list
        // twice: once as the array and once as a single joined string.
        String[] filterTypes=new String[]{
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.ms-access",
                "image/jpg",
                "image/jpeg",
                "image/png",
                "application/x-rar-compressed",
                "application/zip"
        };

        filePicker.setMimeTypes(filterTypes);

        StringBuilder typesStr = new StringBuilder();

        // Appends every type followed by a pipe; for example {"application/pdf","application/zip"}
        // becomes "application/pdf|application/zip|".
        for(int i = 0; i<filterTypes.length; i++){
            typesStr.append(filterTypes[i]).append("|");

        }

        // Drops the final pipe. This relies on the list holding at least one type, since an empty
        // builder would give substring(0, -1) and throw.
        String types = typesStr.toString().substring(0, typesStr.length()-1);


       filePicker.setMimeType(types);

        cameraImagePicker.setImagePickerCallback(new ImagePickerCallback() {
            @Override
            public void onImagesChosen(List<ChosenImage> list) {

                // Only the first captured image is used.
                ChosenFile picked=list.get(0);

                // An empty or failed capture returns early and leaves any current attachment
                // unchanged.
                if (picked.getSize() == 0 || !picked.isSuccess())
                    return;

                // 20971520 bytes is 20 * 1024 * 1024, the 20MB limit named in the toast. A larger
                // file is rejected and the earlier attachment is kept.
                if (picked.getSize() > 20971520) {
                    Utils.toast(getContext(), "حجم الملف اكبر من 20MB");
                    return;
                }

                // ChosenImage is a ChosenFile, so the image is stored directly as the attachment.
                chosenFile=picked;

                fileName.setText(chosenFile.getDisplayName());
                attachmentContainer.setVisibility(View.VISIBLE);
                // Images show their thumbnail as the icon, decoded from the thumbnail path the
                // picker wrote.
                fileIcon.setImageBitmap(BitmapFactory.decodeFile(list.get(0).getThumbnailPath()));
                Log.e("cameraImagePicker", ""+list.size());
                Utils.crashlyticsLog("Camera Picked - "+chosenFile.getOriginalPath()+" mime="+chosenFile.getMimeType()+" ex="+chosenFile.getExtension());
            }

            @Override
            public void onError(String s) {
                Log.e("cameraImagePicker", s);
            }
        });

        imagePicker.setImagePickerCallback(new ImagePickerCallback() {
            @Override
            public void onImagesChosen(List<ChosenImage> list) {

                // The gallery path checks for an empty result first; unlike the camera path, it
                // does not reject a zero size.
                if(list.size()>0) {

                    ChosenFile picked = list.get(0);

                    if (!picked.isSuccess())
                        return;


                    if (picked.getSize() > 20971520) {
                        Utils.toast(getContext(), "حجم الملف اكبر من 20MB");
                        return;
                    }

                    chosenFile = picked;
                    fileName.setText(chosenFile.getDisplayName());
                    attachmentContainer.setVisibility(View.VISIBLE);
                    fileIcon.setImageBitmap(BitmapFactory.decodeFile(list.get(0).getThumbnailPath()));
                    Utils.crashlyticsLog("Image Picked - "+chosenFile.getOriginalPath()+" mime="+chosenFile.getMimeType()+" ex="+chosenFile.getExtension());
                }

                Log.e("imagePicker", list.size()+"");
            }

            @Override
            public void onError(String s) {
                Log.e("imagePicker", s);
            }
        });


        filePicker.setFilePickerCallback(new FilePickerCallback() {
            @Override
            public void onFilesChosen(List<ChosenFile> list) {

                // Same checks as the gallery path: non-empty list, successful pick, and at most
                // 20971520 bytes.
                if(list.size()>0) {

                    ChosenFile picked = list.get(0);

                    if (!picked.isSuccess())
                        return;


                    if (picked.getSize() > 20971520) {
                        Utils.toast(getContext(), "حجم الملف اكبر من 20MB");
                        return;
                    }

                    chosenFile = picked;

                    // fall back to a generic name when the picker gives none
                    if (chosenFile.getDisplayName() == null) {
                        // The fallback name is built from the picker's extension. It matters
                        // below, because the icon is chosen from the extension of the display
                        // name.
                        chosenFile.setDisplayName("file" + chosenFile.getExtension());
                    }

                    fileName.setText(chosenFile.getDisplayName());
                    attachmentContainer.setVisibility(View.VISIBLE);
                    // Files get a type icon instead of a thumbnail, through the chain display
                    // name, then extension, then file type, then drawable resource.
                    fileIcon.setImageResource(FileUtils.getIcon(FileUtils.getFileType(FileUtils.getExtension(chosenFile.getDisplayName()))));

                    Utils.crashlyticsLog("File Picked - "+chosenFile.getOriginalPath()+" mime="+chosenFile.getMimeType()+" ex="+chosenFile.getExtension());
                }

                Log.e("filePicker", ""+list.size());
            }

            @Override
            public void onError(String s) {
                Log.e("filePicker", s);
            }
        });

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        // Only a non-null attachment is saved. When the key is absent, the restore step reads null
        // and shows nothing.
        if(chosenFile!=null)
            outState.putParcelable("chosenFile", chosenFile);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so fileName and attachmentContainer already exist when the
        // saved attachment is shown again.
        super.onViewStateRestored(savedInstanceState);

        if(savedInstanceState!=null){

            chosenFile = savedInstanceState.getParcelable("chosenFile");

            if(chosenFile!=null){
                // The name text is set and the attachment row is shown again.
                fileName.setText(chosenFile.getDisplayName());
                attachmentContainer.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_send_mail, container, false);

        subjectProgressBar = v.findViewById(R.id.subjectProgress);
        teacherProgressBar = v.findViewById(R.id.teacherProgress);
        sendProgressBar = v.findViewById(R.id.progressBar);

        teacherSpinner = v.findViewById(R.id.teacherSpinner);
        subjectSpinner = v.findViewById(R.id.subjectSpinner);

        send = v.findViewById(R.id.send);

        title = v.findViewById(R.id.title);
        detail = v.findViewById(R.id.detail);

        arrow1 = v.findViewById(R.id.arrow1);
        arrow2 = v.findViewById(R.id.arrow2);

        attach = v.findViewById(R.id.attach);
        attachmentContainer = v.findViewById(R.id.attachmentContainer);
        fileName = v.findViewById(R.id.fileName);
        removeAttachment = v.findViewById(R.id.removeFile);
        fileIcon = v.findViewById(R.id.fileIcon);

        // Tapping either arrow opens its spinner's dropdown through performClick, the same as
        // tapping the spinner.
        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subjectSpinner.performClick();
            }
        });

        arrow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teacherSpinner.performClick();
            }
        });

        // Both adapters start empty. Subjects arrive from getSubjects, and teachers follow the
        // subject selection.
        subjectsSpinnerAdapter = new MailSubjectsSpinnerAdapter(getContext(), new ArrayList<>());
        teachersSpinnerAdapter = new MailTeachersSpinnerAdapter(getContext(), new ArrayList<>());

        subjectSpinner.setAdapter(subjectsSpinnerAdapter);
        teacherSpinner.setAdapter(teachersSpinnerAdapter);

        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Teachers are replaced, not appended: the list is cleared, then filled with the
                // selected subject's teachers.
                teachersSpinnerAdapter.clear();
                teachersSpinnerAdapter.setData(((Subject)subjectSpinner.getSelectedItem()).getSubjectTeachers());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                teachersSpinnerAdapter.clear();
            }
        });

        attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The picker menu opens only when FileUtils.checkPermission returns false. A true
                // result requests the storage permission instead, and the menu does not open after
                // a grant, so the user has to tap attach again.
                if(!FileUtils.checkPermission(getContext())) {
                    Dialogs.openFileBottomSheetDialog(getActivity(), new Dialogs.OpenFileListener() {
                        @Override
                        public void pickImage() {
                            Utils.crashlyticsLog("Image Picker clicked - "+(chosenFile!=null? chosenFile.getDisplayName() : "chosenFile = null"));
                            imagePicker.pickImage();
                        }

                        @Override
                        public void pickCameraImage() {
                            Utils.crashlyticsLog("Camera Picker clicked - "+(chosenFile!=null? chosenFile.getDisplayName() : "chosenFile = null"));
                            cameraImagePicker.pickImage();
                        }

                        @Override
                        public void pickFile() {
                            Utils.crashlyticsLog("File Picker clicked - "+(chosenFile!=null? chosenFile.getDisplayName() : "chosenFile = null"));
                            filePicker.pickFile();
                        }

                    }).show();
                }else
                    requestPermission();

            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                send();

            }
        });

        removeAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing chosenFile means the next send goes without an attachment. The name
                // text stays and is overwritten by the next pick.
                chosenFile=null;
                attachmentContainer.setVisibility(View.GONE);
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // MainViewModel is scoped to the activity, so it shares the student and login data held
        // there. SendMailViewModel is scoped to this fragment.
        mainViewModel = new ViewModelProvider(getActivity(), factory)
                .get(MainViewModel.class);

        viewModel = new ViewModelProvider(this, factory)
                .get(SendMailViewModel.class);


        // With no student, no subjects are requested and both spinners stay empty.
        if(mainViewModel.getStudent()!=null) {

            getSubjects(mainViewModel.getStudent());
        }



    }

    private void getSubjects(Student student){

        // Observed with the view lifecycle owner, so updates stop once the fragment's view is
        // destroyed.
        viewModel.getSubjects(student.getGuid())
                .observe(getViewLifecycleOwner(), new Observer<Resource<SubjectsResponse>>() {
                    @Override
                    public void onChanged(Resource<SubjectsResponse> subjectsResponseResource) {

                        if(subjectsResponseResource.getState().equals(State.SUCCESS)){


                            // ResponseChecker judges the version state and state code, and the
                            // spinners are filled only from pass().
                            new ResponseChecker(getContext(), subjectsResponseResource.getData().getVersionState(), subjectsResponseResource.getData().getStateCode()){
                                @Override
                                public void pass() {
                                    subjectsSpinnerAdapter.setData(subjectsResponseResource.getData().getSubjects());
                                    // Loads teachers for whichever subject is selected right away,
                                    // without waiting for the selection listener.
                                    if(subjectSpinner.getSelectedItem()!=null)
                                        teachersSpinnerAdapter.setData(((Subject)subjectSpinner.getSelectedItem()).getSubjectTeachers());
                                }
                            }.check();


                            // The subject progress bar is hidden after any success, whether or not
                            // the check passed.
                            subjectProgressBar.setVisibility(View.INVISIBLE);

                        }else if(subjectsResponseResource.getState().equals(State.LOADING)){

                            subjectProgressBar.setVisibility(View.VISIBLE);

                            // Data that arrives with the loading state is shown early, so the list
                            // can appear before the final success.
                            if(subjectsResponseResource.getData()!=null)
                                subjectsSpinnerAdapter.setData(subjectsResponseResource.getData().getSubjects());

                        }else if(subjectsResponseResource.getState().equals(State.ERROR)){
                            subjectProgressBar.setVisibility(View.INVISIBLE);
                        }

                    }
                });

    }

    private void send(){

        // When there is an attachment, a true checkPermission result stops the send and requests
        // the storage permission. Nothing is sent after the grant, so the user taps send again.
        if(chosenFile!=null && FileUtils.checkPermission(getContext())) {
            requestPermission();
            return;
        }

        Subject subject = (Subject) subjectSpinner.getSelectedItem();
        SubjectTeacher teacher = (SubjectTeacher) teacherSpinner.getSelectedItem();
        String titleStr = null;
        String detailStr = null;

        // A field counts as filled once it has at least one character; a title of only spaces
        // passes, because only emptiness is tested.
        if(title.getText()!=null && !title.getText().toString().isEmpty())
            titleStr= title.getText().toString();

        if(detail.getText()!=null && !detail.getText().toString().isEmpty())
            detailStr= detail.getText().toString();


        // All four values are required. If any one is missing, the fill-fields toast is shown and
        // nothing is sent.
        if(subject!=null && teacher!=null && titleStr!=null && detailStr!=null){

            // Without a login response there is no token, so the send ends silently.
            if(mainViewModel.getLoginResponse().getValue()==null)
                return;

            Student student = mainViewModel.getStudent();

            // The student's guid string goes into two argument positions, alongside the login
            // token, the teacher, subject and section guids, and the attachment, which may be
            // null.
            viewModel.send(mainViewModel.getLoginResponse().getValue().getData().getToken(), student.getGuid().toString(), teacher.getGuid(), titleStr, detailStr, student.getGuid().toString(), subject.getGuid().toString(), student.getSectionGuid(), chosenFile)
                    .observe(this, new Observer<Resource<Response>>() {
                        @Override
                        public void onChanged(Resource<Response> responseResource) {

                            // SUCCESS and ERROR both restore the send controls that LOADING
                            // disabled; only a passing check resets the form.
                            if(responseResource.getState().equals(State.SUCCESS)){

                                new ResponseChecker(getContext(), responseResource.getData().getVersionState(), responseResource.getData().getStateCode()){
                                    @Override
                                    public void pass() {
                                        // On acceptance the form is cleared, the attachment
                                        // dropped and hidden, and the activity is told through
                                        // MailFragmentListener.
                                        Utils.toast(getContext(), getString(R.string.mail_sent));
                                        title.getText().clear();
                                        detail.getText().clear();
                                        fileName.setText("");
                                        chosenFile=null;
                                        attachmentContainer.setVisibility(View.GONE);
                                        ((MailsFragment.MailFragmentListener) getActivity()).mailSent();
                                    }

                                    @Override
                                    public void failed() {
                                        Utils.toast(getContext(), getString(R.string.mail_failed));
                                    }
                                }.check();

                                // The send controls come back after any success, including one
                                // whose check failed.
                                sendProgressBar.setVisibility(View.GONE);
                                send.setVisibility(View.VISIBLE);
                                send.setEnabled(true);
                                attachmentContainer.setEnabled(true);

                            }else if(responseResource.getState().equals(State.ERROR)){

                                Utils.toast(getContext(), getString(R.string.mail_failed));
                                sendProgressBar.setVisibility(View.GONE);
                                send.setVisibility(View.VISIBLE);
                                send.setEnabled(true);
                                attachmentContainer.setEnabled(true);

                            }else if(responseResource.getState().equals(State.LOADING)){

                                // While loading, the button is hidden and disabled and the
                                // attachment row is disabled, so the same mail cannot be sent
                                // twice.
                                sendProgressBar.setVisibility(View.VISIBLE);
                                send.setVisibility(View.INVISIBLE);
                                send.setEnabled(false);
                                attachmentContainer.setEnabled(false);

                            }
                        }
                    });



        }else{

            Utils.toast(getContext(), getString(R.string.mail_send_fill_fields));

        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement FragmentsListener.
        fragmentsListener = (FragmentsListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentsListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // picker request codes: camera, gallery image, file
        if(requestCode==Picker.PICK_IMAGE_CAMERA) {
            // Each result goes to the picker that started it; the picker reads the data and then
            // calls the callback set in onCreate. Other request codes are ignored here.
            cameraImagePicker.submit(data);
        }else if(requestCode==Picker.PICK_IMAGE_DEVICE) {
            imagePicker.submit(data);
        }else if(requestCode==Picker.PICK_FILE){
            filePicker.submit(data);
        }

    }

    private void requestPermission(){

        // Skipped when the fragment is detached, since Dexter is started from the activity.
        if (getActivity() != null) {
            Dexter.withActivity(getActivity())
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new BasePermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // A grant does nothing further here, so the action that asked for the
                            // permission must be repeated.
                            super.onPermissionGranted(response);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            super.onPermissionDenied(response);

                            // A denial only shows a toast saying that storage access is needed to
                            // send files.
                            Utils.toast(getContext(), "يحتاج التطبيق صلاحية الذاكرة لارسال ملفات");
                        }
                    }).check();


        }


    }

}
