/*
 * Downloads the timetable for a section, keeps its items in the local database, and reads one
 * day's items back. refreshItems is a network-only NetworkBoundResource that saves each returned
 * item. fetchItems calls the service directly: it clears the whole TimeTableItem table, saves the
 * new items in one transaction, and reports LOADING, SUCCESS or ERROR through its own LiveData.
 * getFromDB(day) reads the stored items for one day, ordered by start time.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.uims.model.TimeTableItem;
import com.ixnolio.uims.model.TimeTableItem_Table;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.response.TimeTableResponse;
import com.ixnolio.uims.source.DB;
import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;
import com.ixnolio.uims.utils.NetworkUtils;
import com.ixnolio.uims.utils.Texts;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class TimeTableRepository {

    private UService service;
    private Application application;
    private AppExecutors appExecutors;
    @Inject
    public TimeTableRepository(Application application, UService services, AppExecutors appExecutors) {
        this.service = services;
        this.application = application;
        this.appExecutors = appExecutors;
    }

    /**
     * Nothing is deleted first, so items the server no longer returns stay in the table; returned
     * items are saved, which inserts or updates them.
     */
    public LiveData<Resource<TimeTableResponse>> refreshItems(final UUID sectionGuid) {
        return new NetworkBoundResource<TimeTableResponse, List<TimeTableItem>>(appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY){
            @Override
            public void  makeCall(Callback<TimeTableResponse> callback) {
                service.getTimeTable(sectionGuid).enqueue(callback);
            }

            @Override
            public void save(DatabaseWrapper wrapper, TimeTableResponse response) {

                if (response.getItems() != null) {

                    for (TimeTableItem item : response.getItems()) {
                        item.save(wrapper);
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

    public LiveData<Resource<TimeTableResponse>> fetchItems(UUID sectionGuid) {


        final MutableLiveData<Resource<TimeTableResponse>> items = new MutableLiveData<>();

        // LOADING is set before the request is sent, so an observer sees it at once; setValue
        // means fetchItems must be called on the main thread.
        items.setValue(new Resource<>(State.LOADING, null, null));
        service.getTimeTable(sectionGuid).enqueue(new Callback<TimeTableResponse>() {
            @Override
            public void onResponse(Call<TimeTableResponse> call, Response<TimeTableResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A successful reply with a null item list posts nothing further, so the
                    // LiveData stays at LOADING.
                    if (response.body().getItems() != null) {
                        //noinspection ConstantConditions
                        SQLite.delete().from(TimeTableItem.class).execute();

                        FlowManager.getDatabase(DB.class).executeTransaction(wrapper -> {
                            for (TimeTableItem item : response.body().getItems()) {
                                item.save(wrapper);
                            }
                            // SUCCESS is set only after every item in the transaction has been
                            // saved.
                            items.setValue(new Resource<>(State.SUCCESS, response.body(), null));
                        });
                    }
                } else {
                    items.setValue(new Resource<>(State.ERROR, null, Texts.RESPONSE_FAILED));
                }
            }

            @Override
            public void onFailure(Call<TimeTableResponse> call, Throwable throwable) {
                throwable.printStackTrace();
                // Transport failures report RESPONSE_FAILED, the same text as an unsuccessful HTTP
                // reply.
                items.setValue(new Resource<>(State.ERROR, null, Texts.RESPONSE_FAILED));
            }
        });
            return items;
    }



    public LiveData<List<TimeTableItem>> getFromDB(int day) {
        final MutableLiveData<List<TimeTableItem>> items = new MutableLiveData<>();
        // Filters on the given day and sorts by fromTime ascending; the LiveData has no value
        // until the async callback sets the list.
        SQLite.select().from(TimeTableItem.class).where(TimeTableItem_Table.day.eq(day)).orderBy(TimeTableItem_Table.fromTime, true).async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<TimeTableItem>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, List<TimeTableItem> tResult) {
                        items.setValue(tResult);
                    }
                }).execute();
        return items;

    }
}
