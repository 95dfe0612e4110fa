/*
 * Keeps a student's exam results in one MediatorLiveData fed by the repository.
 * getExamsResultsResponse forwards every value of getExamsResults. refresh forwards only SUCCESS
 * values of refreshExamsResults and returns that stream itself, so the caller can follow its
 * loading and error states. The constructor accepts the SubjectsRepository argument but does not
 * store it.
 */
package com.ixnolio.uims.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.uims.repo.ExamsRepository;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.repo.SubjectsRepository;
import com.ixnolio.uims.response.ExamsResultsResponse;
import com.ixnolio.uims.response.State;

import java.util.UUID;

import javax.inject.Inject;

public class ExamsResultViewModel extends ViewModel {

    private MediatorLiveData<Resource<ExamsResultsResponse>> examsResultsResponse;

    private ExamsRepository repository;

    @Inject
    public ExamsResultViewModel(ExamsRepository repository, SubjectsRepository subjectsRepository){
        this.repository = repository;
        examsResultsResponse = new MediatorLiveData<>();
    }



    public LiveData<Resource<ExamsResultsResponse>> getExamsResultsResponse(UUID personGuid, UUID studentGuid)
    {
        final LiveData<Resource<ExamsResultsResponse>> subjectsLoading = repository.getExamsResults(personGuid, studentGuid);

        // Each call adds another source, which stays attached for the view model's life.
        examsResultsResponse.addSource(subjectsLoading, new Observer<Resource<ExamsResultsResponse>>() {
            @Override
            public void onChanged(Resource<ExamsResultsResponse> response) {
                examsResultsResponse.setValue(response);
            }
        });

        return examsResultsResponse;
    }


    public LiveData<Resource<ExamsResultsResponse>> refresh(UUID personGuid, UUID studentGuid) {

        LiveData<Resource<ExamsResultsResponse>> response = repository.refreshExamsResults(personGuid, studentGuid);

        examsResultsResponse.addSource(response, new Observer<Resource<ExamsResultsResponse>>() {
            @Override
            public void onChanged(Resource<ExamsResultsResponse> response) {
                // Failed or in-progress refreshes leave the current results in place.
                if(response.getState().equals(State.SUCCESS)) examsResultsResponse.setValue(response);
            }
        });

        return response;


    }

    /**
     * Lets an observer attach without starting a load.
     */
    public MediatorLiveData<Resource<ExamsResultsResponse>> getExamsResultsResponse() {
        return examsResultsResponse;
    }

}
