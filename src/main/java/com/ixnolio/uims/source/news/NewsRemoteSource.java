/*
 * Answers the news operations by calling NewsService through Retrofit, then writes what it
 * receives into the local Content table so NewsLocalSource can serve it later. Each method sets
 * LOADING at once, enqueues the call and returns the LiveData. Retrofit's callback then posts
 * SUCCESS, or ERROR with Texts.RESPONSE_FAILED. On success the value is posted before the database
 * transaction is run, so observers get the server data ahead of the cache write.
 */
package com.ixnolio.uims.source.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.uims.model.Content;
import com.ixnolio.uims.model.Content_Table;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.NewsResponse;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.source.DB;
import com.ixnolio.uims.source.PagedResource;
import com.ixnolio.uims.utils.Texts;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsRemoteSource implements NewsDataSource {

    public static final int FETCH_SIZE = 10;
    private NewsService service;

    /**
     * The service is held for the life of this object, and every method calls through it.
     */
    public NewsRemoteSource(NewsService service) {
        this.service = service;
    }

    @Override
    public LiveData<PagedResource<NewsResponse>> getContents(int page, int lang) {
        MutableLiveData<PagedResource<NewsResponse>> contents = new MutableLiveData<>();
        contents.setValue(new PagedResource<>(State.LOADING, null, null,true));
        service.getContents(page, lang).enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // More pages are reported until the body's page equals its pages count. For
                    // example, page 2 of 5 gives true and page 5 of 5 gives false.
                    contents.setValue(new PagedResource<>(State.SUCCESS, response.body(), null,response.body().getPage()!=response.body().getPages()));
                    FlowManager.getDatabase(DB.class).executeTransaction(databaseWrapper -> {
                        // Page 1 clears every cached Content row, of all languages, before the new
                        // rows are saved.
                        if (page == 1) {
                            SQLite.delete()
                                    .from(Content.class)
                                    .execute(databaseWrapper);
                        }
                        for (Content content : response.body().getContents()) {
                            // Each row is stamped with the requested language, not one taken from
                            // the body, so the local source's langId filter finds it.
                            content.setLangId(lang);
                            content.save();
                        }
                    });
                } else {
                    // A non-2xx status and an empty body both end up here. The trailing false
                    // reports that no further page exists, and nothing is written to the database.
                    contents.setValue(new PagedResource<>(State.ERROR, null, Texts.RESPONSE_FAILED,false));
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                // Network and conversion failures take this path. The stack trace is printed and
                // the same error as an unsuccessful response is posted.
                t.printStackTrace();
                contents.setValue(new PagedResource<>(State.ERROR, null, Texts.RESPONSE_FAILED,false));
            }
        });
        return contents;
    }

    @Override
    public LiveData<Resource<Content>> getContent(int id, int lang) {
        MutableLiveData<Resource<Content>> content = new MutableLiveData<>();
        content.setValue(new Resource<>(State.LOADING, null, null));
        service.getContent(id, lang).enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (response.isSuccessful() && response.body()!=null) {
                    // The item is posted before it is saved. The second null check repeats the one
                    // above and is always true here.
                    content.setValue(new Resource<>(State.SUCCESS,response.body(),null));
                    if (response.body() != null) {
                        FlowManager.getDatabase(DB.class).executeTransaction(databaseWrapper -> {
                            // The language from the request is stored on the item, matching the id
                            // plus langId lookup in NewsLocalSource.getContent.
                            response.body().setLangId(lang);
                            response.body().save();
                        });
                    }
                }
                else{
                    content.setValue(new Resource<>(State.ERROR,null,Texts.RESPONSE_FAILED));
                }

            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                content.setValue(new Resource<>(State.ERROR,null,Texts.RESPONSE_FAILED));
            }
        });
        return content;
    }

    @Override
    public LiveData<Resource<String>> addView(int id) {
        MutableLiveData<Resource<String>> content = new MutableLiveData<>();
        content.setValue(new Resource<>(State.LOADING, null, null));
        // The server's reply body is passed through unchanged as the view count string.
        service.addView(id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body()!=null) {
                    content.setValue(new Resource<>(State.SUCCESS,response.body(),null));
                    // An empty body is still posted as SUCCESS, but it is not written to the
                    // database.
                    if (response.body() != null && response.body().length()>0) {
                        FlowManager.getDatabase(DB.class).executeTransaction(databaseWrapper -> {
                            try {
                                // The body is parsed as an int and stored as views on every row
                                // with this id, in all languages. A body such as 12a throws
                                // NumberFormatException, which is caught, so the transaction ends
                                // with no change.
                                SQLite.update(Content.class)
                                        .set(Content_Table.views.eq(Integer.parseInt(response.body())))
                                        .where(Content_Table.id.eq(id))
                                        .execute(databaseWrapper);
                            }
                            catch (Exception e){
                                // a non-numeric view count is ignored
                            }
                        });
                    }
                }
                else{
                    // Non-2xx replies and null bodies post the shared failure text. The cached
                    // count is left as it was.
                    content.setValue(new Resource<>(State.ERROR,null,Texts.RESPONSE_FAILED));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                content.setValue(new Resource<>(State.ERROR,null,Texts.RESPONSE_FAILED));
            }
        });
        return content;
    }
}
