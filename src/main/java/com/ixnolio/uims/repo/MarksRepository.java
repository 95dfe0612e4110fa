/*
 * Keeps a student's marks and subjects in the local DBFlow database in step with UService.
 * refreshItems and getItems configure identical NetworkBoundResource instances with
 * REFRESH_FETCH_DB. Each fetches marks, replaces the stored Mark and Subject tables with the
 * response in save, and reads back through loadFromDb. loadFromDb runs two queries in one
 * asynchronous transaction: it fills a shared MarksResponse with subjects first, then marks, and
 * posts the result.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.uims.model.Mark;
import com.ixnolio.uims.model.Mark_Table;
import com.ixnolio.uims.model.Subject;
import com.ixnolio.uims.model.Subject_Table;
import com.ixnolio.uims.response.MarksResponse;
import com.ixnolio.uims.source.DB;
import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;
import com.ixnolio.uims.utils.NetworkUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.TransactionWrapper;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Callback;

@Singleton
public class MarksRepository {

    private Application application;

    private UService service;

    private AppExecutors appExecutors;

    @Inject
    public MarksRepository(Application application, UService service, AppExecutors appExecutors) {
        this.service = service;
        this.application = application;
        this.appExecutors = appExecutors;
    }


    /**
     * toResponse returns its input unchanged, so data read from storage reaches observers with the
     * same shape as the network response.
     */
    public LiveData<Resource<MarksResponse>> refreshItems(UUID studentGuid) {

        return new NetworkBoundResource<MarksResponse, MarksResponse>(appExecutors, NetworkBoundResource.RequestType.REFRESH_FETCH_DB) {

            @Override
            public void makeCall(Callback<MarksResponse> rqCallback) {
                service.getMarks(studentGuid).enqueue(rqCallback);
            }

            @Override
            public LiveData<MarksResponse> getFromDB() {
                return loadFromDb();
            }

            @Override
            public MarksResponse toResponse(MarksResponse db) {
                return db;
            }

            @Override
            public void save(DatabaseWrapper wrapper, MarksResponse data) {
                // delete existing data

                if (data.getMarks() != null) {
                    // Full replacement: both tables are cleared before saving, so any mark or
                    // subject absent from the response disappears; if getMarks() is null this
                    // whole step is skipped, the old data stays and nothing is posted.
                    SQLite.delete().from(Mark.class)
                            .execute(wrapper);
                    SQLite.delete().from(Subject.class)
                            .execute(wrapper);

                    for (Mark m : data.getMarks()) {
                        m.save(wrapper);
                    }

                    // Subjects are saved whatever the mark count; for example, an empty mark list
                    // still clears both tables and then stores the response's subjects.
                    for (Subject subject : data.getSubjects()) {
                        subject.save(wrapper);
                    }

                    postValue(Resource.saved(data));
                }
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();

    }


    /**
     * Same request type, database source and save logic as refreshItems.
     */
    public LiveData<Resource<MarksResponse>> getItems(UUID studentGuid) {
        return new NetworkBoundResource<MarksResponse, MarksResponse>(appExecutors, NetworkBoundResource.RequestType.REFRESH_FETCH_DB) {
            @Override
            public void makeCall(Callback<MarksResponse> rqCallback) {
                service.getMarks(studentGuid).enqueue(rqCallback);
            }

            @Override
            public LiveData<MarksResponse> getFromDB() {
                return loadFromDb();
            }

            @Override
            public MarksResponse toResponse(MarksResponse db) {
                return db;
            }

            @Override
            public void save(DatabaseWrapper wrapper, MarksResponse data) {
                // delete existing data
                if (data.getMarks() != null) {
                    SQLite.delete().from(Mark.class)
                            .execute(wrapper);
                    SQLite.delete().from(Subject.class)
                            .execute(wrapper);

                    for (Mark m : data.getMarks()) {
                        m.save(wrapper);
                    }

                    for (Subject subject : data.getSubjects()) {
                        subject.save(wrapper);
                    }

                    postValue(Resource.saved(data));
                }
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();
    }

    private LiveData<MarksResponse> loadFromDb() {
        final MutableLiveData<MarksResponse> items = new MutableLiveData<>();

        // Shared accumulator written by both transaction steps; its subject and mark lists start
        // out null.
        final MarksResponse marksResponse = new MarksResponse(1, 1, null, null);

        // load subjects, then marks

        FlowManager.getDatabase(DB.class).beginTransactionAsync(new TransactionWrapper(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                // Selects only guid and subjectName; the inner join with Mark, grouped by guid,
                // gives one row per subject that has at least one mark, so subject A with three
                // marks and subject B with none yield just A.
                List<Subject> subjects = SQLite.select(Subject_Table.guid.withTable(), Subject_Table.subjectName.withTable()).
                        from(Subject.class)
                        .innerJoin(Mark.class)
                        .on(Subject_Table.guid.withTable().eq(Mark_Table.subjectGuid))
                        .groupBy(Subject_Table.guid.withTable()
                        ).queryList(databaseWrapper);

                marksResponse.setSubjects(subjects);
            }
        }, new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                // Runs after the subject step in the same transaction wrapper, so subjects are
                // already set when the response is posted; marks are ordered by examDate, newest
                // first.
                List<Mark> marks = SQLite.select().from(Mark.class).orderBy(Mark_Table.examDate, false).queryList(databaseWrapper);
                marksResponse.setMarks(marks);
                // Uses postValue rather than setValue because the asynchronous transaction body
                // runs off the main thread.
                items.postValue(marksResponse);
            }
        })).build().execute();

        return items;
    }


}
