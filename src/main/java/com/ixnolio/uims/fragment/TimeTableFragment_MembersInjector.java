/*
 * Fills TimeTableFragment's factory field from a Provider of ViewModelsFactory. injectMembers asks
 * the provider for a value on every call and passes it to the static injectFactory, which can also
 * be called directly with a ready factory.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeTableFragment_MembersInjector implements MembersInjector<TimeTableFragment> {
    private final Provider<ViewModelsFactory> factoryProvider;

    public TimeTableFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<TimeTableFragment> create(Provider<ViewModelsFactory> factoryProvider) {
        return new TimeTableFragment_MembersInjector(factoryProvider);
    }

    @Override
    public void injectMembers(TimeTableFragment instance) {
        injectFactory(instance, factoryProvider.get());
    }

    public static void injectFactory(TimeTableFragment instance, ViewModelsFactory factory) {
        instance.factory = factory;
    }
}
