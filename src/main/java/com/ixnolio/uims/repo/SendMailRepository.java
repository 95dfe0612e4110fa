/*
 * Provides subject-teacher lists and mail sending to the UI as LiveData of Resource.
 * getSubjectTeachers shows the teachers stored under a subject GUID while it fetches fresh ones.
 * refreshSubjectTeachers fetches only from the network. Both store fetched teachers tagged with
 * that GUID so that loadFromDB can find them. sendMail posts a multipart request, parses the text
 * reply with Gson and reports loading, success or error through its own LiveData.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.uims.model.SubjectTeacher;
import com.ixnolio.uims.model.SubjectTeacher_Table;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.response.SubjectTeachersResponse;
import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;
import com.ixnolio.uims.utils.NetworkUtils;
import com.ixnolio.uims.utils.Texts;
import com.ixnolio.uims.utils.Utils;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;

public class SendMailRepository {

    private UService service;
    private Application application;
    private AppExecutors appExecutors;

    private HashMap<UUID, List<SubjectTeacher>> teachers;

    @Inject
    public SendMailRepository(UService service, Application application, AppExecutors appExecutors) {
        this.service = service;
        this.application = application;
        this.appExecutors = appExecutors;
        teachers = new HashMap<>();

    }

    public LiveData<Resource<SubjectTeachersResponse>> getSubjectTeachers(final UUID subjectGuid) {

        // Passing null executors works only because the default DB_FIRST_THEN_NETWORK type never
        // uses them. The constructor starts the database read and the network call at once, so
        // each call here makes a fresh request.
        return new NetworkBoundResource<SubjectTeachersResponse, List<SubjectTeacher>>(null) {

            @Override
            public void makeCall(Callback<SubjectTeachersResponse> callback) {
                service.getSubjectTeacher(subjectGuid).enqueue(callback);
            }

            @Override
            public LiveData<List<SubjectTeacher>> getFromDB() {
                return loadFromDB(subjectGuid);
            }

            @Override
            public void save(DatabaseWrapper databaseWrapper, SubjectTeachersResponse response) {
                // A null teacher list stores nothing and emits no SAVED state; an empty list emits
                // SAVED with nothing written.
                if (response.getTeachers() != null) {
                    for (SubjectTeacher teacher : response.getTeachers()) {
                        // Each row is tagged with the requested GUID, which overwrites whatever
                        // subject GUID the response object held.
                        teacher.setSubjectGuid(subjectGuid);
                        teacher.save(databaseWrapper);
                    }
                    // save runs inside DBFlow's asynchronous transaction, so postValue is needed.
                    // This SAVED value can arrive after the SUCCESS that was already set from the
                    // response.
                    postValue(Resource.saved(response));
                }
            }

            @Override
            public SubjectTeachersResponse toResponse(List<SubjectTeacher> subjectTeachers) {
                // Passes the stored list as the third constructor argument so that database data
                // fits the same response type as a fetch. The leading two arguments are fixed
                // here.
                return new SubjectTeachersResponse(1, 1, subjectTeachers);
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();

    }

    /**
     * The returned LiveData has no value until the asynchronous query finishes, and
     * NetworkBoundResource reacts only once the list arrives.
     */
    public LiveData<List<SubjectTeacher>> loadFromDB(UUID subjectGuid) {
        final MutableLiveData<List<SubjectTeacher>> subjects = new MutableLiveData<>();
        SQLite.select()
                .from(SubjectTeacher.class)
                .where(SubjectTeacher_Table.subjectGuid.eq(subjectGuid))
                .async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<SubjectTeacher>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, List<SubjectTeacher> tResult) {
                        // Using setValue here relies on DBFlow delivering the result callback on
                        // the main thread.
                        subjects.setValue(tResult);
                    }
                }).execute();

        return subjects;
    }

    public LiveData<Resource<SubjectTeachersResponse>> refreshSubjectTeachers(final UUID subjectGuid) {
        // NETWORK_ONLY never reads the database, so getFromDB and toResponse keep their defaults.
        // Offline, this emits a no-connection error without calling the service.
        return new NetworkBoundResource<SubjectTeachersResponse, List<SubjectTeacher>>(appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {

            @Override
            public void makeCall(Callback<SubjectTeachersResponse> callback) {
                service.getSubjectTeacher(subjectGuid).enqueue(callback);
            }


            @Override
            public void save(DatabaseWrapper databaseWrapper, SubjectTeachersResponse response) {
                // As in getSubjectTeachers, a null list skips both the writes and the SAVED
                // emission.
                if (response.getTeachers() != null) {
                    for (SubjectTeacher teacher : response.getTeachers()) {
                        // As in getSubjectTeachers, subjectGuid is set here, so loadFromDB's
                        // where clause finds these rows later.
                        teacher.setSubjectGuid(subjectGuid);
                        teacher.save(databaseWrapper);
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
     * Each call creates its own LiveData and starts the send immediately; the outcome replaces the
     * initial loading value.
     */
    public LiveData<Resource<com.ixnolio.uims.response.Response>> sendMail(@Nullable MultipartBody.Part token,
                                                                            MultipartBody.Part version,
                                                                            @Nullable MultipartBody.Part type,
                                                                            MultipartBody.Part personGuid,
                                                                            MultipartBody.Part fromGuid,
                                                                            @Nullable MultipartBody.Part toGuid,
                                                                            @Nullable MultipartBody.Part title,
                                                                            @Nullable MultipartBody.Part detailsHtml,
                                                                            @Nullable MultipartBody.Part studentGuid,
                                                                            @Nullable MultipartBody.Part subjectGuid,
                                                                            @Nullable MultipartBody.Part sectionGuid,
                                                                            @Nullable MultipartBody.Part file) {
        final MutableLiveData<Resource<com.ixnolio.uims.response.Response>> sendState = new MutableLiveData<>();
        // Set synchronously so that observers see LOADING before the call completes, which
        // requires calling sendMail on the main thread.
        sendState.setValue(Resource.<com.ixnolio.uims.response.Response>loading(null));

        service.sendMail2(token, version, type, personGuid, fromGuid, toGuid, title, detailsHtml, studentGuid, subjectGuid, sectionGuid, file)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull retrofit2.Response<String> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            Utils.crashlyticsLog("Send email response: " + response.body() + " _-_token:" + token
                                    + " toGuid:" + toGuid + " file:" + (file != null));
                            try {
                                // The reply arrives as a String body and is parsed here. If Gson
                                // throws, the send is reported as a response failure even though
                                // the HTTP call succeeded.
                                com.ixnolio.uims.response.Response body =
                                        new Gson().fromJson(response.body(), com.ixnolio.uims.response.Response.class);
                                Resource<com.ixnolio.uims.response.Response> resource = new Resource<>(State.SUCCESS, body, null);
                                // Keeps the raw reply text next to the parsed object, for callers
                                // that read it through getJson.
                                resource.setJson(response.body());
                                sendState.setValue(resource);
                            } catch (Exception e) {
                                sendState.setValue(new Resource<com.ixnolio.uims.response.Response>(State.ERROR, null, Texts.RESPONSE_FAILED));
                            }

                        } else {
                            // A non-2xx status or an empty body maps to the response-failed
                            // message, unlike the transport failures below, which report no
                            // connection.
                            sendState.setValue(new Resource<com.ixnolio.uims.response.Response>(State.ERROR, null, Texts.RESPONSE_FAILED));
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                        // Any transport failure, including a timeout, is reported as no
                        // connection.
                        sendState.setValue(new Resource<com.ixnolio.uims.response.Response>(State.ERROR, null, Texts.NO_CONNECTION));
                        t.printStackTrace();
                    }
                });
        return sendState;
    }

}
