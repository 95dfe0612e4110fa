/*
 * Shows one exam for the current student and lets the student act on it. The fragment asks
 * ExamDetailViewModel for the exam and its controls, fills the header fields and a control list,
 * and while the exam is active and not done it also runs a countdown and wires file picking,
 * upload and finish actions. An attached exam file is downloaded through the system
 * DownloadManager, and its progress is kept in a DownloadableItem database row and followed by a
 * completion receiver. Setup depends on lifecycle order: onCreate reads the arguments,
 * onCreateView binds the views, and onActivityCreated gets the view models and starts observing,
 * after which every render goes through setFieldsData. Saved answers arrive as a local broadcast
 * that patches the matching control in the current adapter.
 */
package com.ixnolio.uims.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolio.uims.R;
import com.ixnolio.uims.UIMSApp;
import com.ixnolio.uims.adapter.ExamControlsListAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.DownloadableItem;
import com.ixnolio.uims.model.DownloadableItem_Table;
import com.ixnolio.uims.model.Exam;
import com.ixnolio.uims.model.ExamControl;
import com.ixnolio.uims.model.ExamControlAnswer;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.ExamsControlsResponse;
import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.utils.DateUtils;
import com.ixnolio.uims.utils.Dialogs;
import com.ixnolio.uims.utils.FileUtils;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.utils.Texts;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.ExamDetailViewModel;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.ixnolio.uims.widgets.Button;
import com.ixnolio.uims.widgets.TextView;
import com.ixnolio.uims.widgets.TextViewBold;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import es.dmoral.toasty.Toasty;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Fields factory and app are filled by injection, and the hosting context must implement
 * ExamsFragment.ExamFragmentListener because onAttach casts it to that type.
 */
public class ExamDetailsFragment extends Fragment implements Injectable {

    /**
     * Bundle keys written by newInstance and read back in onCreate; they must stay identical in
     * both places.
     */
    private static final String ARG_GUID = "guid";
    private static final String ARG_ACTIVE = "isactive";
    @BindView(R.id.title)
    TextViewBold title;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.teacher)
    TextView teacher;
    @BindView(R.id.fromDate)
    TextView fromDate;
    @BindView(R.id.toDate)
    TextView toDate;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.remainingTime)
    TextView remainingTime;
    /**
     * Stays null when the fragment was created without arguments, and is passed to viewModel.init
     * as it is.
     */
    private UUID guid;
    private boolean isFromActiveList;

    /**
     * Builds both view models: the activity-scoped MainViewModel and this fragment's own
     * ExamDetailViewModel.
     */
    @Inject
    ViewModelsFactory factory;
    private ExamDetailViewModel viewModel;
    @Inject
    UIMSApp app;

    /**
     * Set from the host context in onAttach and cleared in onDetach; control clicks in the list
     * are forwarded through it.
     */
    private com.ixnolio.uims.fragment.ExamsFragment.ExamFragmentListener examFragmentListener;

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.studentName)
    TextView studentName;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    @BindView(R.id.chooseFileButton)
    View chooseFileButton;

    @BindView(R.id.uploadFileButton)
    Button uploadFileButton;

    @BindView(R.id.uploadProgressBar)
    ProgressBar uploadProgressBar;

    @BindView(R.id.fileName)
    TextView fileName;

    @BindView(R.id.finishExam)
    Button finishExam;

    /**
     * Replaced with a new instance on every setFieldsData call; the answer broadcast edits the
     * items of whichever instance is current.
     */
    private ExamControlsListAdapter adapter;

    @BindView(R.id.noteCard)
    View noteCard;

    @BindView(R.id.noteLabel)
    TextViewBold noteLabel;

    @BindView(R.id.note)
    TextView noteTextView;

    private MainViewModel mainViewModel;


    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.downloadContainer)
    View downloadContainer;
    @BindView(R.id.fileIcon)
    AppCompatImageView fileIcon;
    @BindView(R.id.downloadState)
    TextView downloadStateTextView;
    /**
     * Obtained in onCreate and queried by download id both when the view is drawn and when a
     * completion broadcast arrives.
     */
    private DownloadManager downloadManager;
    /**
     * Guards registerDownlodReceiver against registering twice; onDestroyView sets it back to
     * false so a later view can register again.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver downloadReceiver, answerSavedBroadcast;
    /**
     * Database row for the exam's attachment. The inline notes give its state values: 2 pending, 3
     * downloaded, 4 error. The click listener decides what a tap does from this state.
     */
    private DownloadableItem downloadableItem;
    /**
     * The three pickers are created together by initPickers, either on the first choose click or
     * in onActivityResult when they are still null.
     */
    private CameraImagePicker cameraImagePicker;

    private ImagePicker imagePicker;
    private FilePicker filePicker;
    /**
     * File waiting to be uploaded. The picker callbacks set it, onSaveInstanceState keeps it
     * across recreation, and a passed upload clears it.
     */
    private ChosenFile chosenFile = null;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Only one timer is kept. It is cancelled before a new one replaces it, when the exam is shown
     * as finished, and in onDestroyView.
     */
    private CountDownTimer countDownTimer;
    private Unbinder unbinder;


    public ExamDetailsFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the UUID as a Serializable and the flag as a boolean under the argument keys;
     * onCreate turns them back into guid and isFromActiveList.
     */
    public static ExamDetailsFragment newInstance(UUID guid, boolean isActive) {

        ExamDetailsFragment fragment = new ExamDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_GUID, guid);
        args.putBoolean(ARG_ACTIVE, isActive);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            guid = (UUID) getArguments().getSerializable(ARG_GUID);
            isFromActiveList = getArguments().getBoolean(ARG_ACTIVE);
        }
        // onCreate runs after onAttach, so the context is available for the system service lookup.
        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exam_detail, container, false);

        unbinder = ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the outer NestedScrollView scrolls the list together with the
        // header fields.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(null);

        // The refresh observer only reacts to LOADING and ERROR, so a pull never redraws the
        // fields on its own.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rebuilt with every view. An intent with both extras is matched by calling indexOf on a
        // new ExamControl built from the guid. A hit replaces that control's answers with a
        // one-element array, and a miss (-1) leaves the list unchanged. The adapter is notified
        // for every broadcast, even one without the extras.
        answerSavedBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("guid") && intent.hasExtra("answer") && adapter != null) {
                    UUID guid = (UUID) intent.getSerializableExtra("guid");
                    ExamControlAnswer answer = intent.getParcelableExtra("answer");
                    int i = adapter.getAllData().indexOf(new ExamControl(guid));
                    if (i >= 0) {
                        ExamControl control = adapter.getItem(i);
                        control.setAnswers(new ExamControlAnswer[]{answer});
                    }
                }

                if (adapter!=null) adapter.notifyDataSetChanged();

            }
        };

        // Registered per view under the "AnswerSaved" action and unregistered in onDestroyView, so
        // answers are only applied while a view exists.
        LocalBroadcastManager.getInstance(getContext()).
                registerReceiver(answerSavedBroadcast, new IntentFilter("AnswerSaved"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // MainViewModel is scoped to the activity and holds the student. ExamDetailViewModel is
        // scoped to this fragment, and init must run before any of its exam requests.
        mainViewModel = new ViewModelProvider(getActivity(), factory).get(MainViewModel.class);

        viewModel = new ViewModelProvider(this, factory).get(ExamDetailViewModel.class);
        viewModel.init(guid, isFromActiveList);

        // Nothing is observed when no student is present. Upload and finish read the student
        // without a check, so they assume one exists.
        if (mainViewModel.getStudent() != null) {
            Student student = mainViewModel.getStudent();
            studentName.setText("الطالب: " + student.getStudentFullName());

            /*exams response*/
            viewModel.getExamsResponse().removeObservers(this);

            // This observer is tied to the view lifecycle. SUCCESS goes through ResponseChecker:
            // pass renders the data, and failed hides the details by passing null and shows a
            // toast. LOADING shows the spinner and draws any data already present. ERROR draws
            // only when the data still has an exam, so an error without data keeps the current
            // screen.
            viewModel.getExamsResponse(student.getGuid(), student.getSectionGuid()).observe(getViewLifecycleOwner(), new Observer<Resource<ExamsControlsResponse>>() {
                @Override
                public void onChanged(Resource<ExamsControlsResponse> examsControlsResponseResource) {
                    if (examsControlsResponseResource.getState().equals(State.SUCCESS)) {
                        new ResponseChecker(getContext(), examsControlsResponseResource.getData()) {
                            @Override
                            public void pass() {
                                super.pass();
                                setFieldsData(examsControlsResponseResource.getData());
                            }

                            @Override
                            public void failed() {
                                super.failed();
                                setFieldsData(null);
                                Utils.toast(getContext(), Texts.RESPONSE_FAILED);
                            }
                        }.check();

                        swipeRefreshLayout.setRefreshing(false);

                    } else if (examsControlsResponseResource.getState().equals(State.LOADING)) {
                        swipeRefreshLayout.setRefreshing(true);
                        if (examsControlsResponseResource.getData() != null) {
                            setFieldsData(examsControlsResponseResource.getData());
                        }
                    } else if (examsControlsResponseResource.getState().equals(State.ERROR)) {
                        swipeRefreshLayout.setRefreshing(false);
                        Utils.toast(getContext(), examsControlsResponseResource.getMessage());
                        if (examsControlsResponseResource.getData() != null && examsControlsResponseResource.getData().getExam() != null) {

                            setFieldsData(examsControlsResponseResource.getData());
                        }
                    }
                }
            });
        }
    }

    /**
     * With no student there is nothing to request, so only the spinner is stopped. Otherwise each
     * call adds another observer owned by the fragment to the LiveData returned by
     * viewModel.refresh.
     */
    private void refresh() {
        if (mainViewModel.getStudent() == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        viewModel.refresh(mainViewModel.getStudent().getGuid(), mainViewModel.getStudent().getSectionGuid())
                .observe(ExamDetailsFragment.this, new Observer<Resource<ExamsControlsResponse>>() {
                    @Override
                    public void onChanged(Resource<ExamsControlsResponse> examsControlsResponseResource) {
                        if (examsControlsResponseResource.getState().equals(State.LOADING)) {
                            swipeRefreshLayout.setRefreshing(true);
                        } else if (examsControlsResponseResource.getState().equals(State.ERROR)) {
                            swipeRefreshLayout.setRefreshing(false);
                            Utils.toast(getContext(), examsControlsResponseResource.getMessage());
                        }
                    }
                });
    }

    private void setFieldsData(ExamsControlsResponse examsControlsResponse) {
        // A null response or a response without an exam hides the whole detail view; an exam shows it.
        if (examsControlsResponse == null || examsControlsResponse.getExam() == null) {
            scrollView.setVisibility(View.GONE);
            return;
        }
        scrollView.setVisibility(View.VISIBLE);

        // The exam and controls come from the argument, but initDownloadFileView reads the exam
        // again from the view model's current LiveData value.
        Exam exam = examsControlsResponse.getExam();
        List<ExamControl> controls = examsControlsResponse.getControls();

        title.setText(exam.getTitle());
        detail.setText(exam.getDescription());
        subject.setText(exam.getSubjectName());
        teacher.setText(exam.getTeacherName());
        fromDate.setText(DateUtils.formatLong(exam.getStartDate()));
        toDate.setText(DateUtils.formatLong(exam.getEndDate()));
        initDownloadFileView();


        // Remaining time is the end date minus now, clamped at zero. Example: an end at 10:00:00
        // and a current time of 09:58:30 give 90,000 ms, so the timer ticks once a second with
        // formatRemaining. An end already passed gives 0, the timer is never started, onFinish
        // does not run, and remainingTime keeps its earlier text.
        if (exam.isActive() && !exam.isDone()) {
            Calendar calendar = Calendar.getInstance();
            long mills = exam.getEndDate() - calendar.getTimeInMillis();
            mills = mills < 0 ? 0 : mills;

            state.setText("فعال");

            // Without this cancel, a redraw would leave the old timer still writing to the same
            // labels next to the new one.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            countDownTimer = new CountDownTimer(mills, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    remainingTime.setText(DateUtils.formatRemaining(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    remainingTime.setText("0");
                    state.setText("منتهي");
                }
            };

            if (mills > 0) {
                countDownTimer.start();
            }

            // Building the pickers lazily means they exist before the dialog routes to one of
            // them. The picker's result comes back through onActivityResult and then reaches the
            // callbacks set in initPickers.
            chooseFileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cameraImagePicker == null) {
                        initPickers();
                    }
                    Dialogs.openFileBottomSheetDialog(getActivity(), new Dialogs.OpenFileListener() {
                        @Override
                        public void pickImage() {
                            imagePicker.pickImage();
                        }

                        @Override
                        public void pickCameraImage() {
                            cameraImagePicker.pickImage();
                        }

                        @Override
                        public void pickFile() {
                            filePicker.pickFile();
                        }
                    }).show();
                }
            });


            // An upload needs a chosen file, the student's guid and the session token. LOADING
            // hides and disables the button behind the progress bar. SUCCESS and ERROR both bring
            // the button back. A passed check clears the selection and calls refresh.
            uploadFileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chosenFile != null) {
                        // Every click creates a new LiveData from uploadFile and observes it with
                        // the fragment as owner.
                        viewModel.uploadFile(mainViewModel.getStudent().getGuid(), app.getSession().getToken(), chosenFile).observe(ExamDetailsFragment.this, new Observer<Resource<Response>>() {
                            @Override
                            public void onChanged(Resource<Response> uploadFileResponseResource) {
                                if (uploadFileResponseResource.getState().equals(State.SUCCESS)) {
                                    new ResponseChecker(getContext(), uploadFileResponseResource.getData()) {
                                        @Override
                                        public void pass() {
                                            super.pass();
                                            Toasty.success(getContext(), "تم رفع الملف بنجاح").show();
                                            fileName.setText("");
                                            chosenFile = null;
                                            refresh();
                                        }

                                        @Override
                                        public void failed() {
                                            super.failed();
                                            Toasty.error(getContext(), "فشل رفع الملف!!").show();
                                        }
                                    }.check();
                                    uploadProgressBar.setVisibility(View.GONE);
                                    uploadFileButton.setVisibility(View.VISIBLE);
                                    uploadFileButton.setEnabled(true);

                                } else if (uploadFileResponseResource.getState().equals(State.LOADING)) {
                                    uploadProgressBar.setVisibility(View.VISIBLE);
                                    uploadFileButton.setVisibility(View.INVISIBLE);
                                    uploadFileButton.setEnabled(false);
                                } else if (uploadFileResponseResource.getState().equals(State.ERROR)) {
                                    uploadProgressBar.setVisibility(View.GONE);
                                    uploadFileButton.setVisibility(View.VISIBLE);
                                    uploadFileButton.setEnabled(true);
                                    Toasty.error(getContext(), uploadFileResponseResource.getMessage()).show();
                                }
                            }
                        });
                    } else {
                        Toasty.normal(getContext(), "يجب اختيار ملف").show();
                    }
                }
            });

            // Runs only after the confirm dialog's yes. LOADING disables the button, and both
            // failure paths enable it again so the student can retry.
            finishExam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialogs.confirm(getActivity(), "هل انت متأكد من انهاء الامتحان\n" +
                            " لن تستطيع الاجابة او التعديل على الاجوبة بعد انهاء الامتحان", new Dialogs.ConfirmDialogListener() {
                        @Override
                        public void onYes() {

                            viewModel.finishExam(mainViewModel.getStudent().getGuid()).observe(ExamDetailsFragment.this, new Observer<Resource<Response>>() {
                                @Override
                                public void onChanged(Resource<Response> regularResponseResource) {
                                    if (regularResponseResource.getState().equals(State.SUCCESS)) {
                                        new ResponseChecker(getContext(), regularResponseResource.getData()) {
                                            @Override
                                            public void pass() {
                                                super.pass();
                                                // The screen is redrawn as a finished exam.
                                                exam.setDone(true);
                                                setFieldsData(examsControlsResponse);
                                            }

                                            @Override
                                            public void failed() {
                                                super.failed();
                                                Toasty.error(getContext(), "فشل الحفظ!!").show();
                                                finishExam.setEnabled(true);
                                            }
                                        }.check();
                                    } else if (regularResponseResource.getState().equals(State.LOADING)) {
                                        finishExam.setEnabled(false);
                                    } else if (regularResponseResource.getState().equals(State.ERROR)) {
                                        finishExam.setEnabled(true);
                                        Toasty.error(getContext(), regularResponseResource.getMessage()).show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onNo() {
                        }
                    }).show();
                }
            });

        } else {
            // Taken when the exam is inactive or done. Without a shown result the state label gets
            // the same text the countdown's onFinish sets.
            chooseFileButton.setVisibility(View.GONE);
            uploadFileButton.setVisibility(View.GONE);
            finishExam.setVisibility(View.GONE);

            if (exam.isShowResult()) {
                state.setText("الدرجة: " + exam.getDegree());

                // The note card is only made visible for a non-blank note. A blank or
                // whitespace-only note leaves the card as the layout set it.
                if (exam.getDegreeNote() != null && exam.getDegreeNote().trim().length() > 0) {
                    noteCard.setVisibility(View.VISIBLE);
                    noteLabel.setVisibility(View.VISIBLE);
                    noteTextView.setText(exam.getDegreeNote());
                }

            } else {
                state.setText("منتهي");
            }

            // Stops a countdown left over from an active render, for example right after a passed
            // finish, and shows 0.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            remainingTime.setText("0");
        }

        // A new adapter is built from this response's controls, replacing the previous one and any
        // answers patched into its items.
        adapter = new ExamControlsListAdapter(getContext(), controls);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The host receives the control's guid and whether the exam is active.
                examFragmentListener.onControlClicked(adapter.getItem(position).getGuid(), exam.isActive());
            }
        });
    }


    /**
     * The attachment area needs the exam's attach flag and a URL longer than 4 characters. If the
     * flag is set but the URL is shorter, only the icon and state text are hidden. The saved row
     * is looked up by exam guid and URL. With no row, or a reference of 0 or less, a fresh
     * download is offered. Otherwise the DownloadManager status is mapped to row state 3, 4 or 2,
     * and the states still in progress also register the completion receiver.
     */
    private void initDownloadFileView() {
        Exam exam = viewModel.getExamsResponse().getValue() != null ? viewModel.getExamsResponse().getValue().getData().getExam() : null;
        if (exam != null && exam.isContainAttach()) {
            if (exam.getAttachFileUrl() != null && exam.getAttachFileUrl().length() > 4) {
                downloadContainer.setVisibility(View.VISIBLE);
                fileIcon.setVisibility(View.VISIBLE);
                downloadStateTextView.setVisibility(View.VISIBLE);

                int type = FileUtils.getFileType(FileUtils.getExtension(exam.getAttachFileUrl()));
                fileIcon.setImageResource(FileUtils.getIcon(type));

                //check if not downloaded before
                DownloadableItem item = SQLite.select().
                        from(DownloadableItem.class)
                        .where(DownloadableItem_Table.guid.eq(exam.getGuid()))
                        .and(DownloadableItem_Table.url.eq(exam.getAttachFileUrl()))
                        .querySingle();
                downloadableItem = item;
                if (item == null || item.getDownloadReference() <= 0) {
                    downloadStateTextView.setTextColor(Utils.color(getContext(), R.color.material_blue700));
                    downloadStateTextView.setText("تحميل الملف");
                } else {
                    //check downlaod status
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadableItem.getDownloadReference());
                    Cursor cursor = downloadManager.query(query);
                    // An empty cursor, meaning no record for that id, leaves the text and colour
                    // as the layout set them.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(columnIndex);
                        if (DownloadManager.STATUS_SUCCESSFUL == status) {
                            downloadStateTextView.setText("فتح الملف");
                            downloadStateTextView.setTextColor(Utils.color(getContext(), R.color.material_green700));
                            progressBar.setVisibility(View.GONE);

                            downloadableItem.setState(3);//3 downloaded
                            downloadableItem.update();
                        } else if (DownloadManager.STATUS_FAILED == status) {
                            downloadStateTextView.setText("فشل التحميل! محاولة مرة اخرى؟");
                            progressBar.setVisibility(View.GONE);
                            downloadStateTextView.setTextColor(Utils.color(getContext(), R.color.material_red700));

                            downloadableItem.setState(4);//4 error
                            downloadableItem.update();
                        } else if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED || status == DownloadManager.STATUS_PENDING) {
                            downloadStateTextView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);

                            downloadableItem.setState(2);//2 pending
                            downloadableItem.update();

                            registerDownlodReceiver();
                        } else {
                            downloadStateTextView.setTextColor(Utils.color(getContext(), R.color.material_blue700));
                            downloadStateTextView.setText("تحميل الملف");
                        }
                    }
                    cursor.close();
                }

                // Row state 3 opens the file. Row state 2 makes the tap do nothing while the
                // download runs. A null row, state 4, or a state of 1 or below starts a download.
                // Example: a row in state 2 passes the first test but is not 3, so nothing
                // happens.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (downloadableItem != null && downloadableItem.getState() > 1 && downloadableItem.getState() != 4) {
                            if (downloadableItem.getState() == 3) {
                                //open with
                                openFile();
                            }
                        } else {
                            tryDownloadFile();
                        }
                    }
                };

                fileIcon.setOnClickListener(listener);
                downloadStateTextView.setOnClickListener(listener);

            } else {
                fileIcon.setVisibility(View.GONE);
                downloadStateTextView.setVisibility(View.GONE);
            }
        } else {
            downloadContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Both the not-found and the retry callbacks fall back to downloading the attachment again.
     */
    private void openFile() {
        Exam exam = viewModel.getExamsResponse().getValue() != null ? viewModel.getExamsResponse().getValue().getData().getExam() : null;
        if (exam != null) {
            FileUtils.openFile(getActivity(), exam.getAttachFileUrl(), new FileUtils.OpenFileListener() {
                @Override
                public void notFound() {
                    tryDownloadFile();
                }

                @Override
                public void retry() {
                    tryDownloadFile();
                }
            });
        }
    }

    /**
     * Returns when the fragment has no view or is detached, because the code below writes to
     * views. When checkPermission returns true, permission is requested and granted() calls this
     * method again. Otherwise the file is enqueued, a new row is saved in state 2 with the
     * returned id, the progress bar replaces the text, and the receiver is registered.
     */
    private void tryDownloadFile() {
        if (getView() == null || !isAdded()) {
            return;
        }
        Exam exam = viewModel.getExamsResponse().getValue() != null ? viewModel.getExamsResponse().getValue().getData().getExam() : null;
        Student student = mainViewModel.getStudent();
        if (student != null && exam != null) {
            if (FileUtils.checkPermission(getContext())) {
                //request permission
                FileUtils.requestPermission(getActivity(), new FileUtils.RequestStoragePermissionListener() {
                    @Override
                    public void granted() {
                        tryDownloadFile();
                    }
                });
            } else {
                long downloadID = FileUtils.downloadFile(getContext(), downloadManager, null, exam.getAttachFileUrl());
                downloadableItem = new DownloadableItem(exam.getGuid(), Exam.class.getSimpleName(), downloadID, 2, exam.getAttachFileUrl());//2 pending
                progressBar.setVisibility(View.VISIBLE);
                downloadStateTextView.setVisibility(View.GONE);
                downloadableItem.save();
                registerDownlodReceiver();
            }
        }
    }

    private void registerDownlodReceiver() {
        // This check returns early only when a receiver object exists and receiverRegistered is
        // true. In every other case a new receiver is built and registered.
        if (downloadReceiver != null && receiverRegistered) {
            return;
        }
        // The receiver looks up the status for the id carried in the intent and writes the result
        // to the current downloadableItem row, using the same 3, 4 and 2 states as
        // initDownloadFileView.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ButterKnife's unbind sets the bound view fields to null, so a broadcast arriving
                // after onDestroyView stops here.
                if (downloadStateTextView == null) return;
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    long downloadId = intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor c = downloadManager.query(query);
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = c.getInt(columnIndex);
                        if (DownloadManager.STATUS_SUCCESSFUL == status) {
                            downloadStateTextView.setText("فتح الملف");
                            downloadStateTextView.setTextColor(Utils.color(getContext(), R.color.material_green700));
                            downloadStateTextView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);

                            downloadableItem.setState(3);//3 downloaded
                            downloadableItem.update();
                        } else if (DownloadManager.STATUS_FAILED == status) {
                            downloadStateTextView.setText("فشل التحميل!");
                            downloadStateTextView.setTextColor(Utils.color(getContext(), R.color.material_red700));
                            downloadStateTextView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);

                            downloadableItem.setState(4);//4 error
                            downloadableItem.update();
                        } else if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED || status == DownloadManager.STATUS_PENDING) {
                            downloadStateTextView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);

                            downloadableItem.setState(2);//2 pending
                            downloadableItem.update();
                        }
                    }
                    c.close();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The receiver is registered on the activity's context when one exists. receiverRegistered
        // is set to true in either case.
        if (getActivity() != null) {
            getActivity().registerReceiver(downloadReceiver, intentFilter);
        }
        receiverRegistered = true;
    }


    /**
     * The pickers are built with this fragment, so their activity results come back to this
     * fragment's onActivityResult. The MIME list is set both as an array and as one string joined
     * by "|". Example: {"a","b"} builds "a|b|", and the substring drops the trailing bar to give
     * "a|b".
     */
    private void initPickers() {
        cameraImagePicker = new CameraImagePicker(this);
        imagePicker = new ImagePicker(this);
        filePicker = new FilePicker(this);

        String[] mimeTypes = {"application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.ms-access", "image/jpg", "image/jpeg", "image/png", "application/x-rar-compressed", "application/zip"};

        filePicker.setMimeTypes(mimeTypes);

        StringBuilder mimes = new StringBuilder();
        for (int i = 0; i < mimeTypes.length; i++) {
            mimes.append(mimeTypes[i]).append("|");
        }

        filePicker.setMimeType(mimes.substring(0, mimes.length() - 1));

        // Uses the first image only. A zero-size or unsuccessful image is ignored without a
        // message. A file over 20 * 1024 * 1024 = 20,971,520 bytes gets a toast and is not kept.
        cameraImagePicker.setImagePickerCallback(new ImagePickerCallback() {
            @Override
            public void onImagesChosen(List<ChosenImage> list) {
                ChosenFile picked = list.get(0);

                if (picked.getSize() == 0) {
                    return;
                }

                if (!picked.isSuccess()) {
                    return;
                }
                if (picked.getSize() > 20 * 1024 * 1024) {
                    Utils.toast(getContext(), "حجم الملف اكبر من 20MB");
                    return;
                }

                chosenFile = picked;
                fileName.setText(chosenFile.getDisplayName());
                Log.e("cameraImagePicker", "" + list.size());
            }

            @Override
            public void onError(String s) {
                Log.e("cameraImagePicker", s);
            }
        });

        // An empty list only reaches the log. The fallback name "file." plus the extension is
        // assigned after fileName's text is set, so it changes the chosen file object and not the
        // label already shown.
        imagePicker.setImagePickerCallback(new ImagePickerCallback() {
            @Override
            public void onImagesChosen(List<ChosenImage> list) {
                if (list.size() > 0) {
                    ChosenFile picked = list.get(0);
                    if (!picked.isSuccess()) {
                        return;
                    }
                    if (picked.getSize() > 20 * 1024 * 1024) {
                        Utils.toast(getContext(), "حجم الملف اكبر من 20MB");
                        return;
                    }

                    chosenFile = picked;
                    fileName.setText(chosenFile.getDisplayName());

                    if (chosenFile.getDisplayName() == null) {
                        chosenFile.setDisplayName("file." + chosenFile.getExtension());
                    }

                    Utils.crashlyticsLog("Image Picked - " + chosenFile.getOriginalPath() + " mime=" + chosenFile.getMimeType() + " ex=" + chosenFile.getExtension());

                }
                Log.e("imagePicker", "" + list.size());
            }

            @Override
            public void onError(String s) {
                Log.e("imagePicker", s);
            }
        });

        // Uses the same first-item, success and 20 MB checks as the image picker, with the same
        // order of label and fallback name.
        filePicker.setFilePickerCallback(new FilePickerCallback() {
            @Override
            public void onFilesChosen(List<ChosenFile> list) {
                if (list.size() > 0) {
                    ChosenFile picked = list.get(0);
                    if (!picked.isSuccess()) {
                        return;
                    }
                    if (picked.getSize() > 20 * 1024 * 1024) {
                        Utils.toast(getContext(), "حجم الملف اكبر من 20MB");
                        return;
                    }
                    chosenFile = picked;
                    fileName.setText(chosenFile.getDisplayName());

                    if (chosenFile.getDisplayName() == null) {
                        chosenFile.setDisplayName("file." + chosenFile.getExtension());
                    }

                    Utils.crashlyticsLog("File Picked - " + chosenFile.getOriginalPath() + " mime=" + chosenFile.getMimeType() + " ex=" + chosenFile.getExtension());


                }
                Log.e("filePicker", "" + list.size());
            }

            @Override
            public void onError(String s) {
                Log.e("filePicker", s);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After the fragment is recreated the picker fields are null, so they are rebuilt with
        // their callbacks before submit hands them the result.
        if (cameraImagePicker == null)
            initPickers();

        // request codes used by the camera, image and file pickers
        if (requestCode == Picker.PICK_IMAGE_CAMERA) {
            cameraImagePicker.submit(data);

        } else if (requestCode == Picker.PICK_IMAGE_DEVICE) {
            imagePicker.submit(data);

        } else if (requestCode == Picker.PICK_FILE) {
            filePicker.submit(data);
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keeps a pending selection across recreation. Without a selection nothing is stored, and
        // the restore reads null.
        if (chosenFile != null) {
            outState.putParcelable("chosenFile", chosenFile);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);


        // Restored here, after the views are bound in onCreateView, so fileName can show the
        // restored name.
        if (savedInstanceState != null) {
            chosenFile = savedInstanceState.getParcelable("chosenFile");
            if (chosenFile != null) {
                fileName.setText(chosenFile.getDisplayName());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the view fields to null. The timer is cancelled next so onTick stops
        // writing to them. The flag is reset so the next view can register the download receiver
        // again.
        unbinder.unbind();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (downloadReceiver != null) {
            downloadReceiver.clearAbortBroadcast();
            if (getActivity() != null) {
                getActivity().unregisterReceiver(downloadReceiver);
            }
            downloadReceiver = null;
            receiverRegistered = false;
        }

        if (answerSavedBroadcast != null && getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(answerSavedBroadcast);
        }

        super.onDestroyView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the listener throws ClassCastException here.
        examFragmentListener = (com.ixnolio.uims.fragment.ExamsFragment.ExamFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        examFragmentListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Runs only if downloadReceiver is still set at this point, and any exception thrown
            // while unregistering is caught and ignored.
            if (downloadReceiver != null) {
                downloadReceiver.clearAbortBroadcast();
                if (getActivity() != null) {
                    getActivity().unregisterReceiver(downloadReceiver);
                }
            }
        } catch (Exception ex) {
        }
    }
}
