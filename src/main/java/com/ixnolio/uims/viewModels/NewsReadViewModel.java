/*
 * Loads a single news Content for reading and records views. loadContent resets the repository
 * with reInit, picks the remote or local query by the fromNet flag, and relays each Resource into
 * the shared content mediator, which it returns. addView also calls reInit before asking the
 * repository to register a view for the given id.
 */
package com.ixnolio.uims.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.uims.model.Content;
import com.ixnolio.uims.repo.NewsRepository;
import com.ixnolio.uims.repo.Resource;

import javax.inject.Inject;

public class NewsReadViewModel extends ViewModel {
    private NewsRepository repository;

    private MediatorLiveData<Resource<Content>> content;

    @Inject
    public NewsReadViewModel(NewsRepository repository){
        this.repository = repository;
        content = new MediatorLiveData<>();
    }

    public LiveData<Resource<Content>> getContent() {
        return content;
    }

    /**
     * Each call adds another source to the same mediator. A second load, for example local then
     * remote, keeps both streams feeding content, and the latest emission wins.
     */
    public LiveData<Resource<Content>> loadContent(int contentId, int categoryId, boolean fromNet) {
        repository.reInit();
        LiveData<Resource<Content>> source = fromNet ?
        repository.getRemoteContent(contentId, categoryId) :
        repository.getLocalContent(contentId, categoryId);
        content.addSource(source, new Observer<Resource<Content>>() {
            @Override
            public void onChanged(Resource<Content> contentResponseResource) {
                content.setValue(contentResponseResource);
            }
        });
        return  content;
    }

    public LiveData<Resource<String>> addView(int id){
        repository.reInit();
        return repository.addView(id);
    }
}
