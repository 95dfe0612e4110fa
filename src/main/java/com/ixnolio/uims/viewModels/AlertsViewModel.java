/*
 * Holds the alert list for a screen in one MediatorLiveData that both loading paths feed.
 * getAlertsResponse with offset and network flag adds the repository's getItems stream as a source
 * and forwards every value, including loading and error states. refresh adds the refreshItems
 * stream but forwards only SUCCESS values. It returns the raw refresh stream so the caller can
 * watch its progress.
 */
package com.ixnolio.uims.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.uims.repo.AlertsRepository;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.AlertsResponse;
import com.ixnolio.uims.response.State;

import javax.inject.Inject;

public class AlertsViewModel extends ViewModel {

    private MediatorLiveData<Resource<AlertsResponse>> alertsResponse;

    private AlertsRepository repository;

    @Inject
    public AlertsViewModel(AlertsRepository repository ) {
        this.repository = repository;
        alertsResponse = new MediatorLiveData<>();
    }


    public LiveData<Resource<AlertsResponse>> getAlertsResponse(int offset, boolean isNetworkAvailable) {

        final LiveData<Resource<AlertsResponse>> alertsLoading = repository.getItems(offset, isNetworkAvailable);

        // Every call adds another source and none is removed here, so earlier loads keep feeding
        // the same output.
        alertsResponse.addSource(alertsLoading, new Observer<Resource<AlertsResponse>>() {
            @Override
            public void onChanged(Resource<AlertsResponse> alertsResponseResource) {

                alertsResponse.setValue(alertsResponseResource);
            }
        });

        return alertsResponse;
    }



    /**
     * Lets an observer attach to the shared output without starting a load.
     */
    public MediatorLiveData<Resource<AlertsResponse>> getAlertsResponse() {
        return alertsResponse;
    }



    public LiveData<Resource<AlertsResponse>> refresh(int offset, boolean isNetworkAvailable) {

        final LiveData<Resource<AlertsResponse>> refresh = repository.refreshItems(offset, isNetworkAvailable);

        alertsResponse.addSource(refresh, new Observer<Resource<AlertsResponse>>() {
            @Override
            public void onChanged(Resource<AlertsResponse> response) {
                // Loading and error states are not forwarded, so the alerts already shown stay in
                // place until a refresh succeeds.
                if(response.getState().equals(State.SUCCESS))
                    alertsResponse.setValue(response);
            }
        });
        return refresh;
    }
}
