/*
 * Lists the fragments that can be injected. Each abstract method, marked to contribute an Android
 * injector, produces a fragment subcomponent and a map entry keyed by the fragment class. The
 * module is installed in the subcomponents of the two notification activities, so these fragment
 * injectors are children of those activity graphs and see their bindings as well as the app
 * singletons.
 */
package com.ixnolio.uims.di;

import com.ixnolio.uims.fragment.AlertDetailsFragment;
import com.ixnolio.uims.fragment.AlertsListFragment;
import com.ixnolio.uims.fragment.DownloadedLectureFilesFragment;
import com.ixnolio.uims.fragment.ExamControlFragment;
import com.ixnolio.uims.fragment.ExamDetailsFragment;
import com.ixnolio.uims.fragment.ExamsFragment;
import com.ixnolio.uims.fragment.ExamsResultFragment;
import com.ixnolio.uims.fragment.InfoFragemnt;
import com.ixnolio.uims.fragment.LectureFilesFragment;
import com.ixnolio.uims.fragment.LectureSubjectsFragment;
import com.ixnolio.uims.fragment.MailReadFragment;
import com.ixnolio.uims.fragment.MailsFragment;
import com.ixnolio.uims.fragment.MarksFragment;
import com.ixnolio.uims.fragment.NewsFragment;
import com.ixnolio.uims.fragment.NewsReadFragment;
import com.ixnolio.uims.fragment.SendMailFragment;
import com.ixnolio.uims.fragment.SentMailsFragment;
import com.ixnolio.uims.fragment.TimeTableFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The methods are only read for their annotation and return type and are never called, so adding a
 * fragment means adding one more abstract method here.
 */
@Module
public abstract class FragmentBuildersModule {


    @ContributesAndroidInjector
    public abstract InfoFragemnt contributeInfoFragemnt();

    @ContributesAndroidInjector
    public abstract TimeTableFragment contributeTimeTableFragment();

    @ContributesAndroidInjector
    public abstract MarksFragment contributeMarksFragment();

    @ContributesAndroidInjector
    public abstract SentMailsFragment contributeSentMailsFragment();

    @ContributesAndroidInjector
    public abstract SendMailFragment contributeSendMailFragment();

    @ContributesAndroidInjector
    public abstract MailsFragment contributeMailsFragment();

    @ContributesAndroidInjector
    public abstract MailReadFragment contributeMailReadFragment();

    @ContributesAndroidInjector
    public abstract LectureSubjectsFragment contributeLectureSubjectsFragment();

    @ContributesAndroidInjector
    public abstract LectureFilesFragment contributeLectureFilesFragment();

    @ContributesAndroidInjector
    public abstract DownloadedLectureFilesFragment contributeDownloadedLectureFilesFragment();

    @ContributesAndroidInjector
    public abstract ExamsFragment contributeExamsFragment();

    @ContributesAndroidInjector
    public abstract ExamDetailsFragment contributeExamDetailsFragment();

    @ContributesAndroidInjector
    public abstract ExamsResultFragment contributeExamsResultFragment();

    @ContributesAndroidInjector
    public abstract ExamControlFragment contributeExamControlFragment();

    @ContributesAndroidInjector
    public abstract NewsFragment contributeNewsFragment();

    @ContributesAndroidInjector
    public abstract NewsReadFragment contributeNewsReadFragment();

    /**
     * The two alert fragments are registered the same way although their method names lack the
     * contribute prefix; the return type picks the fragment, and the name only labels the matching
     * FragmentBuildersModule_ module class.
     */
    @ContributesAndroidInjector
    public abstract AlertsListFragment alertsListFragment();

    @ContributesAndroidInjector
    public abstract AlertDetailsFragment alertDetailsFragment();
}
