/*
 * Fetches a student's lecture subjects and files from UService, keeps them in the local DBFlow
 * database, and exposes the results as LiveData. refreshItems and getItems each build a
 * NetworkBoundResource subclass that supplies the service call, a connectivity check and a save
 * step; getItems also reads from the database through loadFromDB. Both save steps fill in every
 * incoming file's stage and subject GUIDs, plus an extension and type derived from its URL. They
 * then delete any stored file of that subject that the response no longer contains. The other
 * query methods read the database asynchronously and set a fresh MutableLiveData once the query
 * finishes.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.uims.model.DownloadableItem;
import com.ixnolio.uims.model.DownloadableItem_Table;
import com.ixnolio.uims.model.LectureFile;
import com.ixnolio.uims.model.LectureFile_Table;
import com.ixnolio.uims.model.LectureSubject;
import com.ixnolio.uims.response.LecturesResponse;
import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;
import com.ixnolio.uims.utils.FileUtils;
import com.ixnolio.uims.utils.NetworkUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Callback;

@Singleton
public class LecturesRepository {

    /**
     * Read only by isNetworkConnected, which passes it to NetworkUtils.
     */
    private Application application;

    private UService service;

    private AppExecutors appExecutors;

    @Inject
    public LecturesRepository(Application application, UService service, AppExecutors appExecutors) {
        this.service = service;
        this.application = application;
        this.appExecutors = appExecutors;
    }


    /**
     * Builds a resource with RequestType.NETWORK_ONLY and no getFromDB override, so it is driven
     * by the service call and the save step; the caller receives the resource's getResult().
     */
    public LiveData<Resource<LecturesResponse>> refreshItems(UUID studentGuid) {

        return new NetworkBoundResource<LecturesResponse, LecturesResponse>(appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {
            @Override
            public void makeCall(Callback<LecturesResponse> rqCallback) {
                service.getLectureFiles(studentGuid).enqueue(rqCallback);
            }

            @Override
            public void save(DatabaseWrapper wrapper, LecturesResponse data) {
                // data.getSubjects() is iterated directly, so the response must carry a subject
                // list.
                for (LectureSubject subject : data.getSubjects()) {
                    // A subject whose file list is null skips the stamping and pruning steps but
                    // is still saved afterwards.
                    if (subject.getFiles() != null) {
                        // Taken before subject.save runs, so this list holds the previously stored
                        // files that the pruning step compares against.
                        List<LectureFile> files = SQLite.select()
                                .from(LectureFile.class)
                                .where(LectureFile_Table.subjectGuid.eq(subject.getGuid()))
                                .queryList();
                        for (LectureFile f : subject.getFiles()) {
                            // Server files arrive without these fields: the two GUIDs come from
                            // the parent subject, and the extension is set before the file type
                            // because the type is computed from it.
                            f.setStageGuid(subject.getStagesGuid());
                            f.setSubjectGuid(subject.getGuid());
                            f.setExtension(FileUtils.getExtension(f.getFileUrl()));
                            f.setFileType(FileUtils.getFileType(f.getExtension()));
                        }
                        for (LectureFile dbf : files) {
                            // contains uses LectureFile equality; for example, stored files {A, B,
                            // C} and a response with {A, C} delete only B.
                            if (!subject.getFiles().contains(dbf)) {
                                dbf.delete(wrapper);
                            }
                        }
                    }
                    subject.save(wrapper);
                }
                // Publishes the stored response through the resource; the save step in getItems
                // has no such call.
                postValue(Resource.saved(data));
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();
    }

    /**
     * Uses the default request type and adds a database source; toResponse returns its input
     * unchanged because stored and network data share the type LecturesResponse.
     */
    public LiveData<Resource<LecturesResponse>> getItems(UUID studentGuid) {

        return new NetworkBoundResource<LecturesResponse, LecturesResponse>(appExecutors) {
            @Override
            public void makeCall(Callback<LecturesResponse> rqCallback) {
                service.getLectureFiles(studentGuid).enqueue(rqCallback);
            }

            @Override
            public LiveData<LecturesResponse> getFromDB() {
                return loadFromDB();
            }

            @Override
            public LecturesResponse toResponse(LecturesResponse db) {
                return db;
            }

            @Override
            public void save(DatabaseWrapper wrapper, LecturesResponse data) {
                // Same stamping and pruning as in refreshItems, but no Resource.saved value is
                // posted here.
                for (LectureSubject subject : data.getSubjects()) {
                    if (subject.getFiles() != null) {
                        List<LectureFile> files = SQLite.select()
                                .from(LectureFile.class)
                                .where(LectureFile_Table.subjectGuid.eq(subject.getGuid()))
                                .queryList();
                        for (LectureFile f : subject.getFiles()) {
                            f.setStageGuid(subject.getStagesGuid());
                            f.setSubjectGuid(subject.getGuid());
                            f.setExtension(FileUtils.getExtension(f.getFileUrl()));
                            f.setFileType(FileUtils.getFileType(f.getExtension()));
                        }
                        for (LectureFile dbf : files) {
                            if (!subject.getFiles().contains(dbf)) {
                                dbf.delete(wrapper);
                            }
                        }
                    }
                    subject.save(wrapper);
                }
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();
    }


    /**
     * Reads every stored LectureSubject row and wraps the list in a LecturesResponse; the returned
     * LiveData holds no value until the query callback fires.
     */
    private LiveData<LecturesResponse> loadFromDB() {
        final MutableLiveData<LecturesResponse> items = new MutableLiveData<>();

        SQLite.select()
                .from(LectureSubject.class)
                .async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<LectureSubject>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, @NonNull List<LectureSubject> results) {
                        items.setValue(new LecturesResponse(1, 1, results));
                    }
                }).execute();

        return items;
    }

    /**
     * Returns one subject's files, ordered by date with ascending set to false, so the newest come
     * first.
     */
    public LiveData<List<LectureFile>> getFilesFromDB(UUID subjectGuid) {
        final MutableLiveData<List<LectureFile>> items = new MutableLiveData<>();

        SQLite.select()
                .from(LectureFile.class)
                .where(LectureFile_Table.subjectGuid.eq(subjectGuid))
                .orderBy(LectureFile_Table.date, false)
                .async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<LectureFile>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, @NonNull List<LectureFile> results) {
                        items.setValue(results);
                    }
                }).execute();
        return items;
    }

    public LiveData<List<LectureFile>> getDownloaded() {
        final MutableLiveData<List<LectureFile>> items = new MutableLiveData<>();

        // The inner join on GUID keeps only files that have a DownloadableItem row whose state
        // equals 3; files without such a row are left out.
        SQLite.select()
                .from(LectureFile.class)
                .innerJoin(DownloadableItem.class)
                .on(DownloadableItem_Table.guid.eq(LectureFile_Table.guid))
                .where(DownloadableItem_Table.state.eq(3))
                .orderBy(LectureFile_Table.date, false)
                .async().queryListResultCallback(new QueryTransaction.QueryResultListCallback<LectureFile>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, @NonNull List<LectureFile> results) {
                items.setValue(results);
            }
        }).execute();

        return items;
    }


}
