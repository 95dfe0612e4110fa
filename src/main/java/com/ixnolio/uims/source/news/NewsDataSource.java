/*
 * Declares three news operations, a paged list, a single item and a view count, each returning a
 * LiveData the caller observes for its result.
 */
package com.ixnolio.uims.source.news;

import androidx.lifecycle.LiveData;

import com.ixnolio.uims.model.Content;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.NewsResponse;
import com.ixnolio.uims.source.PagedResource;

public interface NewsDataSource {
    LiveData<PagedResource<NewsResponse>> getContents(int page, int lang);
    LiveData<Resource<Content>> getContent(int id, int lang);
    LiveData<Resource<String>> addView(int id);
}
