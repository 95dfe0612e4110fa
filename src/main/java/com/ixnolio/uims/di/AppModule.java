/*
 * Provides the app-wide singletons. The UIMSApp is turned into one OkHttpClient that backs both
 * the news service here and the portal service in ApiModule, and the news service plus Application
 * then build the news repository. It also supplies the executors, an image helper, the view-model
 * factory and default preferences.
 */
package com.ixnolio.uims.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnolio.uims.UIMSApp;
import com.ixnolio.uims.repo.NewsRepository;
import com.ixnolio.uims.source.news.NewsService;
import com.ixnolio.uims.utils.AppExecutors;
import com.ixnolio.uims.utils.GlideUtils;
import com.ixnolio.uims.utils.LoggingInterceptor;
import com.ixnolio.uims.utils.UInterceptor;
import com.ixnolio.uims.utils.Urls;
import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module(subcomponents = {ViewModelsSubComponent.class})
public class AppModule {

    @Provides
    @Singleton
    public NewsService provideNewsService(OkHttpClient okHttpClient) {
        // Only Gson is added here, so news responses are mapped from JSON, unlike the portal
        // client which also takes scalar bodies.
        return new Retrofit.Builder()
                .baseUrl(Urls.newsApi())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(NewsService.class);
    }

    @Provides
    @Singleton

    public OkHttpClient provideOkHttpClient(UIMSApp app) {
        // Interceptors run in the order added, so logging and Chucker see the request after
        // UInterceptor has handled it. The one-minute call timeout covers the whole call, so it
        // ends a call before the 20-minute write limit can.
        return new OkHttpClient.Builder()
                .callTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(new UInterceptor(app))
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new ChuckerInterceptor(app)) // Adding a chucker interceptor for client debugging
                .writeTimeout(20, TimeUnit.MINUTES) // Adding a custom timeout for client connections
                .readTimeout(1, TimeUnit.MINUTES)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    public ViewModelsFactory provideViewModelFactory(ViewModelsSubComponent.Builder builder) {
        // The singleton factory is handed one subcomponent built from this builder.
        return new ViewModelsFactory(builder.build());
    }

    @Provides
    @Singleton
    public AppExecutors provideAppExecutors(){
        // The middle executor is a pool of three threads: at most three of its tasks run at once
        // and the rest wait in its queue.
        return new AppExecutors(
                new AppExecutors.DiskIOThreadExecutor(),
                Executors.newFixedThreadPool(3),
                new AppExecutors.MainThreadExecutor()
        );
    }

    @Provides
    @Singleton
    public NewsRepository provideNewsRepository(Application application, NewsService newsService){
        return new NewsRepository(application, newsService);
    }

    @Provides
    @Singleton
    public GlideUtils provideGlideUtils(){
        return new GlideUtils();
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Application application){
        // Every injection site gets the Application's default preferences file.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }


}
