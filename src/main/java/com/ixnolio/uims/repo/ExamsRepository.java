/*
 * Fetches exams, exam results, per-exam controls and answer submissions from the remote service
 * and exposes them as LiveData. Reads build an anonymous NetworkBoundResource: makeCall enqueues
 * the Retrofit call, save writes the response to the local DBFlow database and posts a saved
 * Resource, and getFromDB with toResponse supply cached rows where the default request type is
 * used. Cached exams are split by the isActive, isDone and showResult columns, so each save
 * deletes only the rows its own query owns. Writes (saveAnswer, finishExam, uploadFile) post
 * loading first, then success or error on a MutableLiveData.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.uims.UIMSApp;
import com.ixnolio.uims.model.Exam;
import com.ixnolio.uims.model.ExamControl;
import com.ixnolio.uims.model.ExamControlAnswer;
import com.ixnolio.uims.model.ExamControlAnswer_Table;
import com.ixnolio.uims.model.ExamControl_Table;
import com.ixnolio.uims.model.ExamItem;
import com.ixnolio.uims.model.ExamItem_Table;
import com.ixnolio.uims.model.Exam_Table;
import com.ixnolio.uims.response.AnswerSaveResponse;
import com.ixnolio.uims.response.ExamsControlsResponse;
import com.ixnolio.uims.response.ExamsResponse;
import com.ixnolio.uims.response.ExamsResultsResponse;
import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.source.DB;
import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;
import com.ixnolio.uims.utils.NetworkUtils;
import com.ixnolio.uims.utils.Texts;
import com.ixnolio.uims.utils.UInterceptor;
import com.ixnolio.uims.utils.Urls;
import com.ixnolio.uims.utils.Utils;
import com.google.gson.Gson;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.TransactionWrapper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Dagger keeps one instance per component; the three fields are set once in the constructor and
 * only read afterwards.
 */
@Singleton
public class ExamsRepository {

    /**
     * Retrofit API behind every network call in this class.
     */
    private UService service;
    /**
     * Passed to every NetworkBoundResource, and its network executor runs the long-answer POST in
     * saveAnswer.
     */
    private AppExecutors appExecutors;
    /**
     * Context handed to NetworkUtils.isConnected by every resource.
     */
    private Application application;

    @Inject
    public ExamsRepository(Application application, UService service, AppExecutors appExecutors) {
        this.service = service;
        this.application = application;
        this.appExecutors = appExecutors;
    }

    /**
     * Uses the default request type, so cached active exams from loadFromDB(true) can be served.
     * refreshExams is the network-only counterpart.
     */
    public LiveData<Resource<ExamsResponse>> getExams(final UUID studentGuid, final UUID registrationSectionGuid) {
        return new NetworkBoundResource<ExamsResponse, List<Exam>>(appExecutors) {

            @Override
            public void makeCall(Callback<ExamsResponse> callback) {
                service.getExams(studentGuid, registrationSectionGuid).enqueue(callback);
            }

            @Override
            public LiveData<List<Exam>> getFromDB() {
                return loadFromDB(true);
            }

            @Override
            public void save(DatabaseWrapper database, ExamsResponse response) {
                // A response without items leaves the database untouched and save posts nothing.
                if (response.getItems() != null) {
                    // Only exams not yet done are replaced, so finished exams kept for the results
                    // screens survive this refresh.
                    SQLite.delete().from(Exam.class).where(Exam_Table.isDone.eq(false)).execute(database);
                    for (Exam e : response.getItems()) {
                        // Every incoming exam is stored as not done with degree "0". The rows
                        // therefore match the isDone=false delete on the next save.
                        e.setDone(false);
                        e.setDegree("0");
                        e.save(database);
                    }
                    // Signals observers that the fresh response is now persisted.
                    postValue(Resource.saved(response));
                }
            }

            @Override
            public ExamsResponse toResponse(List<Exam> list) {
                // Wraps the cached list using the same constructor values as every other cached
                // response in this class.
                return new ExamsResponse(1, 1, list);
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();
    }

    /**
     * Network only, with no cache read. Unlike getExams, save keeps the degree the server sent
     * instead of resetting it to "0".
     */
    public LiveData<Resource<ExamsResponse>> refreshExams(final UUID studentGuid, final UUID registrationSectionGuid) {
        return new NetworkBoundResource<ExamsResponse, List<Exam>>(appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {
            @Override
            public void makeCall(Callback<ExamsResponse> callback) {
                service.getExams(studentGuid, registrationSectionGuid).enqueue(callback);
            }

            @Override
            public void save(DatabaseWrapper database, ExamsResponse response) {
                if (response.getItems() != null) {
                    SQLite.delete().from(Exam.class).where(Exam_Table.isDone.eq(false)).execute(database);
                    for (Exam e : response.getItems()) {
                        e.setDone(false);
                        e.save(database);
                    }
                    postValue(Resource.saved(response));
                }
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();
    }

    /**
     * Returns the LiveData at once; the value arrives later from the async query callback.
     * setValue needs the main thread, so the callback must be delivered there. orderBy(startDate,
     * false) sorts descending, putting the latest start date first.
     */
    private LiveData<List<Exam>> loadFromDB(boolean active) {
        MutableLiveData<List<Exam>> items = new MutableLiveData<>();
        SQLite.select().from(Exam.class).where(Exam_Table.isActive.eq(active)).orderBy(Exam_Table.startDate, false).async().queryListResultCallback(new QueryTransaction.QueryResultListCallback<Exam>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, List<Exam> tResult) {
                items.setValue(tResult);
            }
        }).execute();
        return items;
    }

    /**
     * Network-only results fetch. Its save clears rows with isDone=true, while getExamsResults
     * clears rows by showResult=true.
     */
    public LiveData<Resource<ExamsResultsResponse>> refreshExamsResults(UUID studentGuid, UUID registrationSectionGuid) {
        return new NetworkBoundResource<ExamsResultsResponse, List<Exam>>(appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {
            @Override
            public void makeCall(Callback<ExamsResultsResponse> callback) {
                service.getExamsResult(studentGuid, registrationSectionGuid).enqueue(callback);
            }

            @Override
            public void save(DatabaseWrapper database, ExamsResultsResponse response) {
                if (response.getItems() != null) {
                    // Removes finished exams before writing the new result set, so results dropped
                    // on the server disappear locally.
                    SQLite.delete().from(Exam.class).where(Exam_Table.isDone.eq(true)).execute(database);
                    for (Exam e : response.getItems()) {
                        // Marks each saved exam as a result row, matching the flag afterFetch sets
                        // on the fetched objects.
                        e.setShowResult(true);
                        e.save(database);
                    }
                    postValue(Resource.saved(response));
                }
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }

            @Override
            protected void afterFetch(ExamsResultsResponse response) {
                if (response.getItems() == null) return;
                for (Exam e : response.getItems()) {
                    e.setShowResult(true);
                }
            }
        }.getResult();
    }

    /**
     * Cached path reads inactive exams through loadFromDB(false). Fresh data replaces every row
     * already marked showResult.
     */
    public LiveData<Resource<ExamsResultsResponse>> getExamsResults(final UUID studentGuid, final UUID registrationSectionGuid) {
        return new NetworkBoundResource<ExamsResultsResponse, List<Exam>>(appExecutors) {

            @Override
            public void makeCall(Callback<ExamsResultsResponse> callback) {
                service.getExamsResult(studentGuid, registrationSectionGuid).enqueue(callback);
            }

            @Override
            public LiveData<List<Exam>> getFromDB() {
                return loadFromDB(false);
            }

            @Override
            public void save(DatabaseWrapper database, ExamsResultsResponse response) {
                if (response.getItems() != null) {
                    // Clears all earlier result rows, whether or not they are done, before storing
                    // the new list.
                    SQLite.delete().from(Exam.class).where(Exam_Table.showResult.eq(true)).execute(database);
                    for (Exam e : response.getItems()) {
                        e.setShowResult(true);
                        e.save(database);
                    }
                    postValue(Resource.saved(response));
                }
            }

            @Override
            public ExamsResultsResponse toResponse(List<Exam> list) {
                return new ExamsResultsResponse(1, 1, list);
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }

            @Override
            protected void afterFetch(ExamsResultsResponse response) {
                if (response.getItems() == null) return;
                for (Exam e : response.getItems()) {
                    e.setShowResult(true);
                }
            }
        }.getResult();
    }

    /**
     * active picks the endpoint: true loads the controls of an exam being taken, false loads the
     * result controls of a finished one. The cache is read through loadDetailedFromDB with the
     * same flag.
     */
    public LiveData<Resource<ExamsControlsResponse>> getExamControls(final UUID studentGuid, final UUID registrationSectionGuid, final UUID examGuid, final boolean active) {
        return new NetworkBoundResource<ExamsControlsResponse, ExamsControlsResponse>(appExecutors) {

            @Override
            public void makeCall(Callback<ExamsControlsResponse> callback) {
                if (active) {
                    service.getExamControls(studentGuid, registrationSectionGuid, examGuid).enqueue(callback);
                } else {
                    service.getExamsResultControls(studentGuid, registrationSectionGuid, examGuid).enqueue(callback);
                }
            }

            @Override
            public LiveData<ExamsControlsResponse> getFromDB() {
                return loadDetailedFromDB(examGuid, active);
            }

            @Override
            public void save(DatabaseWrapper database, ExamsControlsResponse response) {
                // Nothing is stored without an exam. When an exam is present, the controls list is
                // iterated without a null check, so it must be non-null.
                if (response.getExam() != null) {
                    List<ExamControl> controls = response.getControls();
                    // Deletes every stored control of this exam first, so controls no longer
                    // returned by the server are removed.
                    SQLite.delete().from(ExamControl.class).where(ExamControl_Table.examGuid.eq(examGuid)).execute(database);
                    // The exam is stored as not done. refreshExamControls does not reset this
                    // flag.
                    response.getExam().setDone(false);
                    response.getExam().save(database);
                    for (ExamControl c : controls) {
                        // Each control's stored answers and items are deleted by the control guid.
                        // They are not re-inserted here, so earlier local answers for these
                        // controls are lost.
                        SQLite.delete().from(ExamControlAnswer.class)
                                .where(ExamControlAnswer_Table.examControlId.eq(c.getGuid())).execute(database);
                        SQLite.delete().from(ExamItem.class)
                                .where(ExamItem_Table.examControlGuid.eq(c.getGuid())).execute(database);
                        // Only the first QuestionResult is flattened onto the control. For results
                        // [r0, r1], resultDegree and resultNote come from r0.
                        if (c.getQuestionResults() != null && c.getQuestionResults().size() > 0) {
                            ExamControl.QuestionResult result = c.getQuestionResults().get(0);
                            c.setResultDegree(result.getDegree());
                            c.setResultNote(result.getNote());
                        }
                        // loadDetailedFromDB finds controls by examGuid, so every saved control
                        // must carry it.
                        c.setExamGuid(examGuid);//set exam guid for convenience
                        c.save(database);
                    }
                    postValue(Resource.saved(response));
                }
            }

            @Override
            protected void afterFetch(ExamsControlsResponse response) {
                // In result mode the exam object is flagged showResult before it reaches observers
                // or save.
                if (!active && response.getExam() != null)
                    response.getExam().setShowResult(true);
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }

            @Override
            public ExamsControlsResponse toResponse(ExamsControlsResponse response) {
                // Cache type and response type are the same, so the cached value is returned
                // unchanged.
                return response;
            }
        }.getResult();
    }

    /**
     * Network-only twin of getExamControls. It saves the exam with whatever done state the server
     * sent.
     */
    public LiveData<Resource<ExamsControlsResponse>> refreshExamControls(final UUID studentGuid, final UUID registrationSectionGuid, final UUID examGuid, final boolean active) {
        return new NetworkBoundResource<ExamsControlsResponse, ExamsControlsResponse>(appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {
            @Override
            public void makeCall(Callback<ExamsControlsResponse> callback) {
                if (active)
                    service.getExamControls(studentGuid, registrationSectionGuid, examGuid).enqueue(callback);
                else
                    service.getExamsResultControls(studentGuid, registrationSectionGuid, examGuid).enqueue(callback);
            }

            @Override
            public void save(DatabaseWrapper database, ExamsControlsResponse response) {
                if (response.getExam() != null) {
                    List<ExamControl> controls = response.getControls();
                    // Same replace-all-controls step as in getExamControls, scoped to this
                    // examGuid.
                    SQLite.delete().from(ExamControl.class).where(ExamControl_Table.examGuid.eq(examGuid)).execute(database);
                    response.getExam().save(database);
                    for (ExamControl c : controls) {
                        SQLite.delete().from(ExamControlAnswer.class)
                                .where(ExamControlAnswer_Table.examControlId.eq(c.getGuid())).execute(database);
                        SQLite.delete().from(ExamItem.class)
                                .where(ExamItem_Table.examControlGuid.eq(c.getGuid())).execute(database);
                        // Copies only the first question result onto the control's flat degree and
                        // note fields.
                        if (c.getQuestionResults() != null && c.getQuestionResults().size() > 0) {
                            ExamControl.QuestionResult result = c.getQuestionResults().get(0);
                            c.setResultDegree(result.getDegree());
                            c.setResultNote(result.getNote());
                        }
                        c.setExamGuid(examGuid);//set exam guid for convenience
                        c.save(database);
                    }
                    postValue(Resource.saved(response));
                }
            }

            @Override
            protected void afterFetch(ExamsControlsResponse response) {
                // Marks the exam as showing results when the result endpoint was used.
                if (!active && response.getExam() != null)
                    response.getExam().setShowResult(true);
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();
    }

    /**
     * Both ITransaction steps are wrapped in one async transaction and run in order, filling one
     * shared response object. The first loads the exam matching both guid and active, taking the
     * latest start date if several match. The second loads its controls and posts the result. If
     * no exam matches, the posted response carries a null exam but still has its controls.
     */
    private LiveData<ExamsControlsResponse> loadDetailedFromDB(final UUID examGuid, final boolean active) {
        final MutableLiveData<ExamsControlsResponse> data = new MutableLiveData<>();
        final ExamsControlsResponse examsControlsResponse = new ExamsControlsResponse(1, 1);
        FlowManager.getDatabase(DB.class)
                .beginTransactionAsync(new TransactionWrapper(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        Exam exam =
                                SQLite.select().from(Exam.class).where(Exam_Table.isActive.eq(active)).and(Exam_Table.guid.eq(examGuid)).orderBy(Exam_Table.startDate, false).querySingle(databaseWrapper);
                        examsControlsResponse.setExam(exam);
                    }
                }, new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        List<ExamControl> controls = SQLite.select().from(ExamControl.class).where(ExamControl_Table.examGuid.eq(examGuid)).queryList(databaseWrapper);
                        examsControlsResponse.setControls(controls);
                        // postValue is used because this runs on the transaction thread. Posting
                        // only in the second step guarantees the exam is already set.
                        data.postValue(examsControlsResponse);
                    }
                })).build().execute();
        return data;
    }

    /**
     * Async lookup of one stored control by guid. The LiveData receives null when no row matches.
     */
    public LiveData<ExamControl> getControl(UUID controlGuid) {
        final MutableLiveData<ExamControl> item = new MutableLiveData<>();
        SQLite.select().from(ExamControl.class)
                .where(ExamControl_Table.guid.eq(controlGuid))
                .async().querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<ExamControl>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, ExamControl tResult) {
                item.setValue(tResult);
            }
        }).execute();
        return item;
    }

    /**
     * Chooses one of four paths. A file is uploaded as multipart. A single text entry over 1000
     * characters is sent as a form POST on a background thread. Other text goes through the
     * service. No file and null text gives an immediate error. The synchronous setValue calls mean
     * the method must be called on the main thread.
     */
    public LiveData<Resource<Response>> saveAnswer(String uimsTocken, UUID studentGuid, UUID examGuid, UUID qustionGuid, final List<String> answerText, final ChosenFile file) {
        final MutableLiveData<Resource<Response>> data = new MutableLiveData<>();
        data.setValue(Resource.<Response>loading(null));
        if (file != null) {
            MultipartBody.Part examGuidPart = getPart("examGuid", examGuid.toString());
            // The student guid is sent twice, as studentGuid and as personGuid.
            MultipartBody.Part studentGuidPart = getPart("studentGuid", studentGuid.toString());
            MultipartBody.Part personGuidPart = getPart("personGuid", studentGuid.toString());
            MultipartBody.Part qustionGuidPart = getPart("qustionGuid", qustionGuid.toString());
            MultipartBody.Part tockenPart = getPart("token", uimsTocken);
            MultipartBody.Part typePart = getPart("type", "android");
            MultipartBody.Part versionPart = getPart("version", UInterceptor.API_VERSION);
            // Falls back to a PDF type when the picker reports no MIME type.
            String mimeType = file.getMimeType() != null ? file.getMimeType() : "application/pdf";
            // The request body streams the file from its original path when the request is sent.
            RequestBody filePathRequest = RequestBody.create(MediaType.parse(mimeType), new File(file.getOriginalPath()));
            String fileName = file.getDisplayName();
            try {
                // Encodes the display name, so "my answer.pdf" becomes "my+answer.pdf". If
                // encoding throws, the failure is logged and the name becomes "file." plus the
                // picked file's extension.
                fileName = URLEncoder.encode(file.getDisplayName(), "UTF-8");
            } catch (Exception e) {
                Utils.logCrash(new Exception("Question answer file name: " + fileName, e));
                fileName = "file." + file.getExtension();
            }
            MultipartBody.Part fileAttached = MultipartBody.Part.createFormData("attachedFile", fileName, filePathRequest);
            service.saveExamAnswer2(tockenPart, studentGuidPart, personGuidPart, examGuidPart, qustionGuidPart, fileAttached, versionPart, typePart)
                    .enqueue(new Callback<AnswerSaveResponse>() {
                        @Override
                        public void onResponse(Call<AnswerSaveResponse> call, retrofit2.Response<AnswerSaveResponse> response) {
                            // Success needs both a 2xx status and a parsed body; any other outcome
                            // yields the generic failure text.
                            if (response.isSuccessful() && response.body() != null) {
                                data.setValue(Resource.success((Response) response.body()));
                            } else {
                                data.setValue(Resource.<Response>error(null, Texts.RESPONSE_FAILED));
                            }
                        }

                        @Override
                        public void onFailure(Call<AnswerSaveResponse> call, Throwable t) {

                            // The crash report records the name, type and path of the file, and
                            // attaches the file itself through the exception.
                            Utils.logCrash(new ExamFileUploadException(file.getDisplayName() + " " + file.getMimeType() + "  " + file.getOriginalPath(), t, file));
                            data.setValue(Resource.<Response>error(null, Texts.RESPONSE_FAILED));
                        }
                    });
        } else if (answerText != null) {
            // For example, one entry of 1500 characters takes this branch. Two entries, or one
            // entry of exactly 1000 characters, go through the service instead.
            if (answerText.size() == 1 && answerText.get(0).length() > 1000) {
                // long answers are posted as a form body instead of through the service
                try {
                    URL url = new URL(Urls.examAnswerSave());
                    // openConnection only creates the connection object; no traffic happens until
                    // the output stream is opened on the network thread.
                    final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Accept", "application/json");
                    conn.setDoOutput(true);
                    final StringBuilder stringBuilder = new StringBuilder();
                    // Builds an application/x-www-form-urlencoded body joined by "&". The last
                    // field carries no trailing separator.
                    stringBuilder.append("deviceid").append("=").append(URLEncoder.encode(String.valueOf(UIMSApp.deviceId), "UTF-8")).append("&");
                    stringBuilder.append("personType").append("=").append("1").append("&");
                    stringBuilder.append("type").append("=").append("android").append("&");
                    stringBuilder.append("version").append("=").append(UInterceptor.API_VERSION).append("&");
                    stringBuilder.append("token").append("=").append(URLEncoder.encode(String.valueOf(uimsTocken), "UTF-8")).append("&");
                    stringBuilder.append("studentGuid").append("=").append(studentGuid).append("&");
                    stringBuilder.append("personGuid").append("=").append(studentGuid).append("&");
                    stringBuilder.append("examGuid").append("=").append(examGuid).append("&");
                    stringBuilder.append("qustionGuid").append("=").append(qustionGuid).append("&");
                    // The device id, token and answerText are URL-encoded, as in UInterceptor; the other
                    // values are plain numbers and ids.
                    stringBuilder.append("answerText").append("=").append(URLEncoder.encode(answerText.get(0), "UTF-8"));
                    // Writing and reading happen off the caller's thread, so results are delivered
                    // with postValue.
                    appExecutors.getNetworkIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                OutputStream os = conn.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                                writer.write(stringBuilder.toString());
                                writer.flush();
                                writer.close();
                                os.close();
                                conn.connect();
                                // Only HTTP 200 counts as success. Any other status, even another
                                // 2xx such as 201, posts the failure text.
                                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                                    StringBuilder sb = new StringBuilder();
                                    String line = null;
                                    // Read Server Response
                                    while ((line = in.readLine()) != null) {
                                        // Append server response in string
                                        sb.append(line);
                                    }
                                    in.close();
                                    Gson gson = new Gson();
                                    // The whole response body is concatenated and parsed by Gson
                                    // into a plain Response.
                                    data.postValue(Resource.success(gson.fromJson(sb.toString(), Response.class)));
                                } else {
                                    data.postValue(Resource.<Response>error(null, Texts.RESPONSE_FAILED));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                data.postValue(Resource.<Response>error(null, Texts.RESPONSE_FAILED));
                            } finally {
                                // Disconnect runs on both success and failure paths.
                                conn.disconnect();
                            }
                        }
                    });
                } catch (Exception e) {
                    // If building the URL or the body throws, the exception is only printed and
                    // the LiveData stays at loading.
                    e.printStackTrace();
                }
            } else {
                // Short or multi-entry answers go through the service with the list as given.
                service.saveExamAnswer(studentGuid, examGuid, qustionGuid, answerText).enqueue(new Callback<Response>() {
                    @Override
                    public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            data.setValue(Resource.success(response.body()));
                        } else {
                            data.setValue(Resource.<Response>error(null, Texts.RESPONSE_FAILED));
                        }
                    }

                    @Override
                    public void onFailure(Call<Response> call, Throwable t) {
                        data.setValue(Resource.<Response>error(null, Texts.RESPONSE_FAILED));
                    }
                });
            }
        } else
            data.setValue(Resource.<Response>error(null, Texts.RESPONSE_FAILED));
        return data;
    }

    /**
     * Fire-and-report call with no caching. A non-2xx status, an empty body or a transport failure
     * all give the same failure text.
     */
    public LiveData<Resource<Response>> finishExam(UUID studentGuid, UUID examGuid) {
        final MutableLiveData<Resource<Response>> data = new MutableLiveData<>();
        data.setValue(Resource.<Response>loading(null));
        service.finishExam(studentGuid, examGuid).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.isSuccessful() && response.body() != null) {
                    data.setValue(Resource.success(response.body()));
                } else {
                    data.setValue(Resource.<Response>error(null, Texts.RESPONSE_FAILED));
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                data.setValue(Resource.<Response>error(null, Texts.RESPONSE_FAILED));
            }
        });
        return data;
    }

    /**
     * Callers build every multipart part themselves. The request is network only, and save stores
     * nothing in the database; it only posts saved when the response is non-null.
     */
    public LiveData<Resource<Response>> uploadFile(final MultipartBody.Part token,
                                                   final MultipartBody.Part version,
                                                   final MultipartBody.Part type,
                                                   final MultipartBody.Part personGuid,
                                                   final MultipartBody.Part studentGuid,
                                                   final MultipartBody.Part examGuid,
                                                   final MultipartBody.Part file) {
        return new NetworkBoundResource<Response, Response>(appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {
            @Override
            public void makeCall(Callback<Response> callback) {
                service.uploadExamFile(token, version, type, personGuid, studentGuid, examGuid, file).enqueue(callback);
            }

            @Override
            public void save(DatabaseWrapper database, Response response) {
                if (response != null)
                    postValue(Resource.saved(response));
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();
    }


    /**
     * Builds a plain form field with no filename, used for every non-file part in saveAnswer.
     */
    private MultipartBody.Part getPart(String name, String value) {
        return MultipartBody.Part.createFormData(name, value);
    }

    /**
     * Carries the picked file alongside the upload failure, so the crash log keeps it with the
     * cause.
     */
    static class ExamFileUploadException extends Exception {

        ChosenFile file;

        public ExamFileUploadException(String message, Throwable cause, ChosenFile originalFile) {
            super(message, cause);
            this.file = originalFile;
        }
    }

}
