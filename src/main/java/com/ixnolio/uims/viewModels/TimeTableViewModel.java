/*
 * Exposes timetable data as LiveData in two ways: network refresh results mirrored into one
 * long-lived mediator, or a per-call stream of items read from the local database. updateItems
 * feeds each refresh into the shared items mediator that getItems() returns, so observers of
 * getItems() see the result of every refresh.
 */
package com.ixnolio.uims.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.uims.model.TimeTableItem;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.repo.TimeTableRepository;
import com.ixnolio.uims.response.TimeTableResponse;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class TimeTableViewModel extends ViewModel {

    private TimeTableRepository repository;
    private MediatorLiveData<Resource<TimeTableResponse>> items;

    @Inject
    public TimeTableViewModel(TimeTableRepository repository) {
        this.repository = repository;
        this.items = new MediatorLiveData<>();
    }

    /**
     * Each call adds another source to items without removing earlier ones, so older refresh
     * streams keep forwarding their values. The returned d lets a caller follow only this refresh.
     */
    public LiveData<Resource<TimeTableResponse>> updateItems(UUID studentGuid){
        LiveData<Resource<TimeTableResponse>> d = repository.refreshItems( studentGuid);

        items.addSource(d, new Observer<Resource<TimeTableResponse>>() {
            @Override
            public void onChanged(Resource<TimeTableResponse> timeTableResponseResource) {
                items.setValue(timeTableResponseResource);
            }
        });
        return d;
    }

    public LiveData<Resource<TimeTableResponse>> getItems() {
        return items;
    }

    /**
     * Unlike the no-argument getItems, this builds a fresh mediator on every call that only relays
     * the database LiveData values. The local items shadows the field of the same name.
     */
    public LiveData<List<TimeTableItem>> getItems(int studentId){
        LiveData<List<TimeTableItem>> d = repository.getFromDB(studentId);
        MediatorLiveData<List<TimeTableItem>> items = new MediatorLiveData<>();
        items.addSource(d, new Observer<List<TimeTableItem>>() {
            @Override
            public void onChanged(List<TimeTableItem> data) {
                items.setValue(data);
            }
        });
        return items;
    }
}
