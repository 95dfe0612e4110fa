/*
 * Loads a student's subjects from the service and stores them, with their teacher links, in the
 * local database. getSubjects and refresh both issue the same network-only getSubjects request
 * through NetworkBoundResource and pass null for the executors argument. getSubjects also prunes
 * stored SubjectTeacher rows that the reply no longer lists and supplies loadFromDB and
 * toResponse. refresh only saves. loadFromDB reads every stored Subject asynchronously.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.uims.model.Subject;
import com.ixnolio.uims.model.SubjectTeacher;
import com.ixnolio.uims.model.SubjectTeacher_Table;
import com.ixnolio.uims.response.SubjectsResponse;
import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.NetworkUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Callback;

@Singleton
public class SubjectsRepository {


    private UService service;
    private Application application;

    @Inject
    public SubjectsRepository(Application application, UService services) {
        this.service = services;
        this.application = application;
    }




    public LiveData<Resource<SubjectsResponse>> getSubjects(final UUID studentGuid) {
        return new NetworkBoundResource<SubjectsResponse, List<Subject>>(null, NetworkBoundResource.RequestType.NETWORK_ONLY) {

            @Override
            public void makeCall(Callback<SubjectsResponse> callback) {
                service.getSubjects(studentGuid).enqueue(callback);
            }

            @Override
            public LiveData<List<Subject>> getFromDB() {
                return loadFromDB();
            }

            @Override
            public void save(DatabaseWrapper wrapper, SubjectsResponse response) {
                if (response.getSubjects() != null) {
                    for (Subject subject : response.getSubjects()) {
                        // Stored teacher links for this subject are compared with the reply. For
                        // example, if the stored links are A, B and C and the reply lists A and C,
                        // then toDelete holds only B, which is deleted.
                        List<SubjectTeacher> subjectTeachers = SQLite.select().from(SubjectTeacher.class).where(SubjectTeacher_Table.subjectGuid.eq(subject.getGuid())).queryList(wrapper);
                        List<SubjectTeacher> toDelete = new ArrayList<>(subjectTeachers);
                        // removeAll matches by SubjectTeacher.equals; a null teacher list from the
                        // reply makes ArrayList.removeAll throw a NullPointerException.
                        toDelete.removeAll(subject.getSubjectTeachers());
                        for (SubjectTeacher subjectTeacher : toDelete) {
                            subjectTeacher.delete(wrapper);
                        }
                        subject.save(wrapper);
                    }
                    postValue(Resource.saved(response));
                }
            }

            @Override
            public SubjectsResponse toResponse(List<Subject> data) {
                // Wraps the cached subjects with both leading constructor arguments fixed at 1.
                return new SubjectsResponse(1, 1, data);
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();

    }

    /**
     * Returns every stored subject, with no student filter and no ordering; the LiveData stays
     * empty until the async query's callback sets the list.
     */
    public LiveData<List<Subject>> loadFromDB() {
        final MutableLiveData<List<Subject>> subjects = new MutableLiveData<>();
        SQLite.select().from(Subject.class).async().queryListResultCallback(new QueryTransaction.QueryResultListCallback<Subject>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, List<Subject> tResult) {
                subjects.setValue(tResult);

            }
        }).execute();
        return subjects;
    }

    public LiveData<Resource<SubjectsResponse>> refresh(final UUID studentGuid) {
        return new NetworkBoundResource<SubjectsResponse, List<Subject>>(null, NetworkBoundResource.RequestType.NETWORK_ONLY) {

            @Override
            public void makeCall(Callback<SubjectsResponse> callback) {
                service.getSubjects(studentGuid).enqueue(callback);
            }

            @Override
            public void save(DatabaseWrapper wrapper, SubjectsResponse response) {
                if (response.getSubjects() != null) {
                    // Unlike getSubjects, no teacher links are pruned, so links dropped on the
                    // server stay stored.
                    for (Subject subject : response.getSubjects()) {
                        subject.save(wrapper);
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
}
