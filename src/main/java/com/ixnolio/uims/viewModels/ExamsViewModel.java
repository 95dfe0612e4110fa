/*
 * Keeps a student's exam list in one MediatorLiveData that the repository feeds. getExamsResponse
 * forwards every value of getExams, loading and errors included. refresh forwards only SUCCESS
 * values of refreshExams and returns that stream so the caller can track its progress. The
 * constructor takes a SubjectsRepository but keeps only the exams repository.
 */
package com.ixnolio.uims.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.uims.repo.ExamsRepository;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.repo.SubjectsRepository;
import com.ixnolio.uims.response.ExamsResponse;
import com.ixnolio.uims.response.State;

import java.util.UUID;

import javax.inject.Inject;

public class ExamsViewModel extends ViewModel {

    private MediatorLiveData<Resource<ExamsResponse>> examsResponse;

    private ExamsRepository repository;

    @Inject
    public ExamsViewModel(ExamsRepository repository, SubjectsRepository subjectsRepository){
        this.repository = repository;
        examsResponse = new MediatorLiveData<>();
    }



    public LiveData<Resource<ExamsResponse>> getExamsResponse(UUID personGuid, UUID studentGuid)
    {
        final LiveData<Resource<ExamsResponse>> subjectsLoading = repository.getExams(personGuid, studentGuid);

        // Each call adds another source to the mediator, and none is removed here.
        examsResponse.addSource(subjectsLoading, new Observer<Resource<ExamsResponse>>() {
            @Override
            public void onChanged(Resource<ExamsResponse> response) {
                examsResponse.setValue(response);
            }
        });

        return examsResponse;
    }


    public LiveData<Resource<ExamsResponse>> refresh(UUID personGuid, UUID studentGuid) {

        LiveData<Resource<ExamsResponse>> response = repository.refreshExams(personGuid, studentGuid);

        examsResponse.addSource(response, new Observer<Resource<ExamsResponse>>() {
            @Override
            public void onChanged(Resource<ExamsResponse> response) {
                // A failed or loading refresh does not replace the exams already shown.
                if(response.getState().equals(State.SUCCESS)) examsResponse.setValue(response);
            }
        });

        return response;
    }

    /**
     * Lets an observer attach to the shared output without starting a load.
     */
    public MediatorLiveData<Resource<ExamsResponse>> getExamsResponse() {
        return examsResponse;
    }

}
