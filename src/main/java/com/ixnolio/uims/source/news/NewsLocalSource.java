/*
 * Answers the news operations from the on-device DBFlow Content table, which NewsRemoteSource
 * fills as it saves server replies. Each method creates a MutableLiveData and sets LOADING at
 * once. It then starts an asynchronous DBFlow query and returns before the query ends. The query
 * callback later replaces the value with SUCCESS or ERROR.
 */
package com.ixnolio.uims.source.news;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.uims.model.Content;
import com.ixnolio.uims.model.Content_Table;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.NewsResponse;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.source.PagedResource;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

public class NewsLocalSource implements NewsDataSource {

    /**
     * Local page size. Page n covers the language's rows from (n-1)*50 up to n*50-1, ordered by
     * descending id.
     */
    public static final int FETCH_COUNT = 50;

    @Override
    public LiveData<PagedResource<NewsResponse>> getContents(int page, int lang) {

        MutableLiveData<PagedResource<NewsResponse>> contents = new MutableLiveData<>();
        // The trailing flag is the same one that later reports whether another page may follow. It
        // starts out true.
        contents.setValue(new PagedResource<>(State.LOADING, null, null,true));

        // Pages count from 1. For example, page 3 gives offset (3-1)*50 = 100, so rows 100 to 149
        // of that language come back, newest id first.
        SQLite.select()
                .from(Content.class)
                .where(Content_Table.langId.eq(lang))
                .limit(FETCH_COUNT)
                .offset((page-1)*FETCH_COUNT)
                .orderBy(Content_Table.id,false)
                .async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<Content>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, @NonNull List<Content> tResults) {
                        // The rows are wrapped in the same NewsResponse type the remote call
                        // yields, so callers can handle results from either source the same way.
                        NewsResponse data = new NewsResponse(page,0,tResults.size());
                        data.setContents(tResults);
                        // A full page of 50 rows reports that more may follow. A page of 49 or
                        // fewer rows, including an empty list, reports the end. Exactly 50 cached
                        // rows still report another page, and that page then comes back empty.
                        contents.setValue(new PagedResource<>(State.SUCCESS, data, null,tResults.size()>=FETCH_COUNT));
                    }
                }).execute();

        return contents;
    }

    @Override
    public LiveData<Resource<Content>> getContent(int id, int lang) {
        MutableLiveData<Resource<Content>> content = new MutableLiveData<>();
        content.setValue(new Resource<>(State.LOADING, null, null));
        // Matches on id and langId, so only a row cached for the requested language is returned.
        SQLite.select()
                .from(Content.class)
                .where(Content_Table.id.eq(id))
                .and(Content_Table.langId.eq(lang))
                .orderBy(Content_Table.id,false)
                .async()
                .querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<Content>() {
                    @Override
                    public void onSingleQueryResult(QueryTransaction transaction, @Nullable Content tResult) {
                        // A null result means no row is cached for that id in that language. It is
                        // posted as ERROR with no message, while the remote source sets
                        // Texts.RESPONSE_FAILED.
                        if (tResult != null){
                            content.setValue(new Resource<>(State.SUCCESS, tResult, null));
                        }
                        else{
                            content.setValue(new Resource<>(State.ERROR, null, null));
                        }
                    }
                }).execute();
        return content;
    }

    @Override
    public LiveData<Resource<String>> addView(int id) {
        MutableLiveData<Resource<String>> content = new MutableLiveData<>();
        content.setValue(new Resource<>(State.LOADING, null, null));
        // Only the views column is read, and rows match on id alone with no language filter. The
        // cached count is read here, and nothing is written.
        SQLite.select(Content_Table.views)
                .from(Content.class)
                .where(Content_Table.id.eq(id))
                .async()
                .querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<Content>() {
                    @Override
                    public void onSingleQueryResult(QueryTransaction transaction, @Nullable Content tResult) {
                        if (tResult != null){
                            // The int count is turned into a String so the result has the same
                            // Resource<String> type the remote source returns.
                            content.setValue(new Resource<>(State.SUCCESS, String.valueOf(tResult.getViews()), null));
                        }
                        else{
                            content.setValue(new Resource<>(State.ERROR, null, null));
                        }
                    }
                }).execute();
        return content;
    }
}
