/*
 * Maps each supported ViewModel class to a provider that calls the matching method on the injected
 * subcomponent, and answers ViewModelProvider requests by looking the class up. The map is filled
 * once, in the constructor, and create only reads it. Keys are exact classes, so a request for a
 * subclass or for an unregistered view model fails rather than falling back to another creator.
 */
package com.ixnolio.uims.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixnolio.uims.viewModels.AlertViewModel;
import com.ixnolio.uims.viewModels.AlertsViewModel;
import com.ixnolio.uims.viewModels.ExamControlViewModel;
import com.ixnolio.uims.viewModels.ExamDetailViewModel;
import com.ixnolio.uims.viewModels.ExamsResultViewModel;
import com.ixnolio.uims.viewModels.ExamsViewModel;
import com.ixnolio.uims.viewModels.LectureFilesViewModel;
import com.ixnolio.uims.viewModels.LectureSubjectsViewModel;
import com.ixnolio.uims.viewModels.MailsViewModel;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.ixnolio.uims.viewModels.MarksViewModel;
import com.ixnolio.uims.viewModels.NewsReadViewModel;
import com.ixnolio.uims.viewModels.NewsViewModel;
import com.ixnolio.uims.viewModels.SendMailViewModel;
import com.ixnolio.uims.viewModels.SentMailsViewModel;
import com.ixnolio.uims.viewModels.TimeTableViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates each view model through the matching ViewModelsSubComponent method.
 */
public class ViewModelsFactory implements ViewModelProvider.Factory {

    /**
     * Lookup uses Class equality, not assignability: the class passed to create must be exactly
     * one of the keys put below.
     */
    private final Map<Class<?>, Provider<? extends ViewModel>> creators = new HashMap<>();

    @Inject
    public ViewModelsFactory(ViewModelsSubComponent c) {
        // The method references delay construction, so nothing is built until create calls get,
        // and each get returns whatever that subcomponent method returns.
        creators.put(AlertsViewModel.class, c::alertsViewModel);
        creators.put(AlertViewModel.class, c::alertViewModel);
        creators.put(ExamsViewModel.class, c::examsViewModel);
        creators.put(ExamControlViewModel.class, c::examControlViewModel);
        creators.put(ExamDetailViewModel.class, c::examDetailViewModel);
        creators.put(ExamsResultViewModel.class, c::examsResultViewModel);
        creators.put(LectureFilesViewModel.class, c::lectureFilesViewModel);
        creators.put(LectureSubjectsViewModel.class, c::lectureSubjectsViewModel);
        creators.put(MailsViewModel.class, c::mailsViewModel);
        creators.put(MainViewModel.class, c::mainViewModel);
        creators.put(SentMailsViewModel.class, c::sentMailsViewModel);
        creators.put(SendMailViewModel.class, c::sendMailViewModel);
        creators.put(MarksViewModel.class, c::marksViewModel);
        creators.put(NewsViewModel.class, c::newsViewModel);
        creators.put(NewsReadViewModel.class, c::newsReadViewModel);
        creators.put(TimeTableViewModel.class, c::timeTableViewModel);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Provider<? extends ViewModel> creator = creators.get(modelClass);
        // Fails fast for any class missing from the map, for example a new view model that was
        // never registered in the constructor.
        if (creator == null) throw new IllegalArgumentException("Unknown view model " + modelClass);
        // The unchecked cast holds only while each key is paired with its own subcomponent method;
        // a mismatched pair would show up as a ClassCastException at the caller.
        return (T) creator.get();
    }
}
