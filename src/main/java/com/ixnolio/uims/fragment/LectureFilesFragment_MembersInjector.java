/*
 * Dagger members injector that fills the fragment's two @Inject fields from their providers.
 * injectMembers calls get() on each provider once per injection, and the fragment receives
 * whatever instances the providers return.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.utils.AppExecutors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LectureFilesFragment_MembersInjector implements MembersInjector<LectureFilesFragment> {
    private final Provider<ViewModelsFactory> factoryProvider;
    private final Provider<AppExecutors> appExecutorsProvider;

    public LectureFilesFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider, Provider<AppExecutors> appExecutorsProvider) {
        this.factoryProvider = factoryProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    public static MembersInjector<LectureFilesFragment> create(Provider<ViewModelsFactory> factoryProvider, Provider<AppExecutors> appExecutorsProvider) {
        return new LectureFilesFragment_MembersInjector(factoryProvider, appExecutorsProvider);
    }

    @Override
    public void injectMembers(LectureFilesFragment instance) {
        injectFactory(instance, factoryProvider.get());
        injectAppExecutors(instance, appExecutorsProvider.get());
    }

    /**
     * Writes the field directly, which works because the field is package-private and this class
     * is in the same package.
     */
    public static void injectFactory(LectureFilesFragment instance, ViewModelsFactory factory) {
        instance.factory = factory;
    }

    public static void injectAppExecutors(LectureFilesFragment instance, AppExecutors appExecutors) {
        instance.appExecutors = appExecutors;
    }
}
