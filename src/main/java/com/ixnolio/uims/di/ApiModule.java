/*
 * Supplies one Retrofit portal client built on the shared OkHttpClient, so its interceptors and
 * timeouts apply to portal calls.
 */
package com.ixnolio.uims.di;

import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.Urls;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public class ApiModule {

    /**
     * Converter order matters: Retrofit uses the first factory that can handle a type, so String
     * and primitive bodies go through the scalars converter and all other types through Gson.
     */
    @Provides
    @Singleton
    public UService provideUService(OkHttpClient okHttpClient){
        // creating retrofit instance of uISM service
        return new Retrofit.Builder()
                .baseUrl(Urls.portalApi())
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(UService.class);
    }

}
