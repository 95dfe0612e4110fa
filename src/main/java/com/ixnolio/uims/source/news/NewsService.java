/*
 * Retrofit declarations for the three news endpoints. All of them are GET requests with query
 * parameters and the header No-Version: true, and addView delivers its reply body as a raw String.
 */
package com.ixnolio.uims.source.news;

import com.ixnolio.uims.model.Content;
import com.ixnolio.uims.response.NewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface NewsService {

    @GET("news.php")
    @Headers({"No-Version: true"})
    Call<NewsResponse> getContents(@Query("page") int page,@Query("lang") int langId);

    @GET("details.php")
    @Headers({"No-Version: true"})
    Call<Content> getContent(@Query("id") int id, @Query("lang") int langId);

    @GET("views.php")
    @Headers({"No-Version: true"})
    Call<String> addView(@Query("id") int newsId);

}
