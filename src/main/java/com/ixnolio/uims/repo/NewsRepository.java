/*
 * Chooses a remote or a local news source by connectivity and forwards content queries to
 * whichever was chosen. reInit must run before getContents, getRemoteContent or addView, because
 * it is the only place dataSource is assigned.
 */
package com.ixnolio.uims.repo;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.ixnolio.uims.model.Content;
import com.ixnolio.uims.response.NewsResponse;
import com.ixnolio.uims.source.PagedResource;
import com.ixnolio.uims.source.news.NewsDataSource;
import com.ixnolio.uims.source.news.NewsLocalSource;
import com.ixnolio.uims.source.news.NewsRemoteSource;
import com.ixnolio.uims.source.news.NewsService;
import com.ixnolio.uims.utils.NetworkUtils;

import javax.inject.Inject;

public class NewsRepository {
    private Context context;
    private NewsService service;
    private NewsDataSource dataSource;
    private boolean isNetworkAvailable;

    @Inject
    public NewsRepository(Application context, NewsService service) {

        this.context = context;
        this.service = service;

    }

    public void reInit() {
        // Connectivity is sampled only here, so the chosen source stays fixed until reInit is
        // called again.
        this.isNetworkAvailable = NetworkUtils.isConnected(this.context);

        if(isNetworkAvailable)
            this.dataSource = new NewsRemoteSource(service);
        else
            this.dataSource = new NewsLocalSource();
    }

    public LiveData<PagedResource<NewsResponse>> getContents(int page, int size) {
        return dataSource.getContents(page, size);
    }

    public LiveData<Resource<Content>> getLocalContent(int id, int lang) {
        // Reuses the current source when it is already local. Otherwise, including before reInit,
        // a fresh NewsLocalSource is created for the lookup.
        if(dataSource instanceof NewsLocalSource) {
            return dataSource.getContent(id, lang);
        }
        return new NewsLocalSource().getContent(id, lang);
    }

    public LiveData<Resource<Content>> getRemoteContent(int id, int lang) {
        // Goes to the current source, which is the local one when reInit found no connection.
        return dataSource.getContent(id, lang);
    }

    public LiveData<Resource<String>> addView(int id) {
        return dataSource.addView(id);
    }
}
