/*
 * Exposes a subject's marks through one MediatorLiveData. getMarksResponse relays every Resource
 * from the repository's item query. refreshMarks forwards only results whose state is SUCCESS, so
 * a refresh that is still running or that fails leaves the last marks visible. Both methods feed
 * the same mediator, so its observers see results from both streams.
 */
package com.ixnolio.uims.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.uims.repo.MarksRepository;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.repo.SubjectsRepository;
import com.ixnolio.uims.response.MarksResponse;
import com.ixnolio.uims.response.State;

import java.util.UUID;

import javax.inject.Inject;

public class MarksViewModel extends ViewModel {
    private MarksRepository repository;
    private MediatorLiveData<Resource<MarksResponse>> marksResponse;

    @Inject
    public MarksViewModel(final MarksRepository repository, SubjectsRepository subjectsRepository){
        this.repository = repository;
        marksResponse = new MediatorLiveData<>();
    }

    /**
     * Returns the mediator, so its observers also receive the successful refresh results added
     * later.
     */
    public LiveData<Resource<MarksResponse>> getMarksResponse(UUID subjectsId) {
        LiveData<Resource<MarksResponse>> source = repository.getItems(subjectsId);
        marksResponse.addSource(source, new Observer<Resource<MarksResponse>>() {
            @Override
            public void onChanged(Resource<MarksResponse> itemsResponseResource) {
                marksResponse.setValue(itemsResponseResource);
            }
        });
        return marksResponse;
    }

    /**
     * The raw source is returned so the caller can track the refresh's own progress and failure.
     * equals is called on getState(), so every emitted Resource must carry a non-null state.
     */
    public LiveData<Resource<MarksResponse>> refreshMarks(UUID subjectsId) {
        LiveData<Resource<MarksResponse>> source = repository.refreshItems(subjectsId);
        marksResponse.addSource(source, new Observer<Resource<MarksResponse>>() {
            @Override
            public void onChanged(Resource<MarksResponse> itemsResponseResource) {
                if(itemsResponseResource.getState().equals(State.SUCCESS))
                marksResponse.setValue(itemsResponseResource);
            }
        });
        return source;
    }

    public MediatorLiveData<Resource<MarksResponse>> getMarksResponse() {
        return marksResponse;
    }
}
