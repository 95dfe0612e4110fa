/*
 * Exposes lecture-subject data for a student through one MediatorLiveData. getLecturesResponse
 * relays every Resource emitted by the repository's item query. refresh relays only those
 * Resources whose data is non-null, so a refresh result without data leaves the last shown list in
 * place. Both methods add their source to the same mediator, so after a refresh both streams can
 * update it.
 */
package com.ixnolio.uims.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.uims.repo.LecturesRepository;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.LecturesResponse;

import java.util.UUID;

import javax.inject.Inject;

public class LectureSubjectsViewModel extends ViewModel {
    private LecturesRepository repository;

    private MediatorLiveData<Resource<LecturesResponse>> lecturesResponse;

    @Inject
    public LectureSubjectsViewModel(final LecturesRepository repository){
        this.repository = repository;
        lecturesResponse = new MediatorLiveData<>();
    }

    /**
     * Returns the mediator, not the source, so callers also observe whatever later refresh calls
     * push in.
     */
    public LiveData<Resource<LecturesResponse>> getLecturesResponse(UUID studentId) {
        LiveData<Resource<LecturesResponse>> source = repository.getItems(studentId);
        lecturesResponse.addSource(source, new Observer<Resource<LecturesResponse>>() {
            @Override
            public void onChanged(Resource<LecturesResponse> lecturesResponseResource) {
                lecturesResponse.setValue(lecturesResponseResource);
            }
        });
        return lecturesResponse;
    }

    /**
     * Returns the raw source so the caller can follow every state of the refresh itself, while the
     * shared mediator only receives results that carry data.
     */
    public LiveData<Resource<LecturesResponse>> refresh(UUID subjectsId) {
        LiveData<Resource<LecturesResponse>> source = repository.refreshItems(subjectsId);
        lecturesResponse.addSource(source, new Observer<Resource<LecturesResponse>>() {
            @Override
            public void onChanged(Resource<LecturesResponse> lecturesResponseResource) {
                if(lecturesResponseResource.getData() != null)
                lecturesResponse.setValue(lecturesResponseResource);
            }
        });
        return source;
    }

    public MediatorLiveData<Resource<LecturesResponse>> getLecturesResponse() {
        return lecturesResponse;
    }
}
