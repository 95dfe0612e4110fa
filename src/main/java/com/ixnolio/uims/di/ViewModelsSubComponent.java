/*
 * Declares a Dagger subcomponent with sixteen provision methods, one per view model class, whose
 * dependencies Dagger resolves from bindings visible where the subcomponent is installed, since it
 * lists no modules of its own; ViewModelsFactory_Factory hands an instance of it to the
 * ViewModelsFactory constructor.
 */
package com.ixnolio.uims.di;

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

import dagger.Subcomponent;

/**
 * This is the subcomponent that provides all view models.
 */
@Subcomponent
public interface ViewModelsSubComponent {
    /**
     * The builder takes no inputs, so everything the view models need must already be bound in the
     * enclosing component.
     */
    @Subcomponent.Builder
    interface Builder {
        ViewModelsSubComponent build();
    }

    /**
     * Each accessor below asks Dagger for that view model type with its dependencies filled in; a
     * view model without such a method cannot be obtained from this subcomponent.
     */
    AlertsViewModel alertsViewModel();

    AlertViewModel alertViewModel();

    ExamsViewModel examsViewModel();

    ExamControlViewModel examControlViewModel();

    ExamDetailViewModel examDetailViewModel();

    ExamsResultViewModel examsResultViewModel();

    LectureFilesViewModel lectureFilesViewModel();

    LectureSubjectsViewModel lectureSubjectsViewModel();

    MailsViewModel mailsViewModel();

    MainViewModel mainViewModel();

    SentMailsViewModel sentMailsViewModel();

    SendMailViewModel sendMailViewModel();

    MarksViewModel marksViewModel();

    NewsViewModel newsViewModel();

    NewsReadViewModel newsReadViewModel();

    TimeTableViewModel timeTableViewModel();
}
