/*
 * Drives a paged news list. loadContent resets the repository, always requests page 1 with the
 * current lang, and relays each PagedResource into contents. It also creates a fresh loadMoreState
 * mediator, so loadMore must not run before loadContent, and observers must fetch getLoadMoreState
 * again after each loadContent. loadMore requests the page held in the page field, which callers
 * move with setPage; nothing here increments it.
 */
package com.ixnolio.uims.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.uims.repo.NewsRepository;
import com.ixnolio.uims.response.NewsResponse;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.source.PagedResource;

import javax.inject.Inject;

public class NewsViewModel extends ViewModel {
    private NewsRepository repository;

    private MediatorLiveData<PagedResource<NewsResponse>> contents;
    /**
     * Stays null until loadContent runs, and each loadContent replaces it with a new mediator.
     */
    private MediatorLiveData<PagedResource<NewsResponse>> loadMoreState;
    /**
     * Starts at 1, the same page loadContent fetches, so a caller must first call setPage, e.g.
     * with 2, or loadMore requests the first page again.
     */
    private int page = 1;
    private int lang = 1 ;

    @Inject
    public NewsViewModel(NewsRepository repository){
        this.repository = repository;
        contents = new MediatorLiveData<>();
    }

    public LiveData<PagedResource<NewsResponse>> getContents() {
        return contents;
    }

    public LiveData<PagedResource<NewsResponse>> loadContent() {
        loadMoreState = new MediatorLiveData<>();
        repository.reInit();
        LiveData<PagedResource<NewsResponse>> source = repository.getContents(1, lang);
        contents.addSource(source, new Observer<PagedResource<NewsResponse>>() {
            @Override
            public void onChanged(PagedResource<NewsResponse> contentResponsePagedResource) {
                contents.setValue(contentResponsePagedResource);
            }
        });
        return contents;
    }

    public void loadMore(){
        LiveData<PagedResource<NewsResponse>> source = repository.getContents(page, lang);
        // The source is removed as soon as it emits a state other than LOADING. Each page request
        // therefore feeds loadMoreState only until it finishes, and a later loadMore adds a new
        // source.
        loadMoreState.addSource(source, new Observer<PagedResource<NewsResponse>>() {
            @Override
            public void onChanged(PagedResource<NewsResponse> newsResponsePagedResource) {
                loadMoreState.setValue(newsResponsePagedResource);
                if(!newsResponsePagedResource.getState().equals(State.LOADING))
                    loadMoreState.removeSource(source);
            }
        });
    }

    public LiveData<PagedResource<NewsResponse>> getLoadMoreState() {
        return loadMoreState;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
