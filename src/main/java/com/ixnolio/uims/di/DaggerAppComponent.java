/*
 * Wires the application's dependency graph and hands objects out when the application, an activity
 * or a fragment asks to be injected. Construction goes through builder(), which needs an
 * Application and a UIMSApp; initialize then creates the shared providers for preferences, the
 * HTTP client, both network services and the repositories. injectUIMSApp gives the application a
 * dispatching injector keyed by six activity classes, and injecting an activity creates a
 * short-lived subcomponent for it; three of these also carry their own dispatching injector keyed
 * by eighteen fragment classes. Each nested subcomponent reads the outer providers through
 * DaggerAppComponent.this, so DoubleCheck-wrapped objects are shared by every activity and
 * fragment. View models come from ViewModelsSubComponentImpl, which builds a new view model on
 * each call around the shared repositories.
 */
package com.ixnolio.uims.di;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.UIMSApp;
import com.ixnolio.uims.UIMSApp_MembersInjector;
import com.ixnolio.uims.activities.ImageViewActivity;
import com.ixnolio.uims.activities.ImageViewActivity_MembersInjector;
import com.ixnolio.uims.activities.LoginActivity;
import com.ixnolio.uims.activities.LoginActivity_MembersInjector;
import com.ixnolio.uims.activities.MainActivity;
import com.ixnolio.uims.activities.MainActivity_MembersInjector;
import com.ixnolio.uims.activities.NewsNotificationsActivity;
import com.ixnolio.uims.activities.NewsNotificationsActivity_MembersInjector;
import com.ixnolio.uims.activities.NotificationsActivity;
import com.ixnolio.uims.activities.NotificationsActivity_MembersInjector;
import com.ixnolio.uims.activities.SplashActivity;
import com.ixnolio.uims.activities.SplashActivity_MembersInjector;
import com.ixnolio.uims.fragment.AlertDetailsFragment;
import com.ixnolio.uims.fragment.AlertDetailsFragment_MembersInjector;
import com.ixnolio.uims.fragment.AlertsListFragment;
import com.ixnolio.uims.fragment.AlertsListFragment_MembersInjector;
import com.ixnolio.uims.fragment.DownloadedLectureFilesFragment;
import com.ixnolio.uims.fragment.DownloadedLectureFilesFragment_MembersInjector;
import com.ixnolio.uims.fragment.ExamControlFragment;
import com.ixnolio.uims.fragment.ExamControlFragment_MembersInjector;
import com.ixnolio.uims.fragment.ExamDetailsFragment;
import com.ixnolio.uims.fragment.ExamDetailsFragment_MembersInjector;
import com.ixnolio.uims.fragment.ExamsFragment;
import com.ixnolio.uims.fragment.ExamsFragment_MembersInjector;
import com.ixnolio.uims.fragment.ExamsResultFragment;
import com.ixnolio.uims.fragment.ExamsResultFragment_MembersInjector;
import com.ixnolio.uims.fragment.InfoFragemnt;
import com.ixnolio.uims.fragment.InfoFragemnt_MembersInjector;
import com.ixnolio.uims.fragment.LectureFilesFragment;
import com.ixnolio.uims.fragment.LectureFilesFragment_MembersInjector;
import com.ixnolio.uims.fragment.LectureSubjectsFragment;
import com.ixnolio.uims.fragment.LectureSubjectsFragment_MembersInjector;
import com.ixnolio.uims.fragment.MailReadFragment;
import com.ixnolio.uims.fragment.MailReadFragment_MembersInjector;
import com.ixnolio.uims.fragment.MailsFragment;
import com.ixnolio.uims.fragment.MailsFragment_MembersInjector;
import com.ixnolio.uims.fragment.MarksFragment;
import com.ixnolio.uims.fragment.MarksFragment_MembersInjector;
import com.ixnolio.uims.fragment.NewsFragment;
import com.ixnolio.uims.fragment.NewsFragment_MembersInjector;
import com.ixnolio.uims.fragment.NewsReadFragment;
import com.ixnolio.uims.fragment.NewsReadFragment_MembersInjector;
import com.ixnolio.uims.fragment.SendMailFragment;
import com.ixnolio.uims.fragment.SendMailFragment_MembersInjector;
import com.ixnolio.uims.fragment.SentMailsFragment;
import com.ixnolio.uims.fragment.SentMailsFragment_MembersInjector;
import com.ixnolio.uims.fragment.TimeTableFragment;
import com.ixnolio.uims.fragment.TimeTableFragment_MembersInjector;
import com.ixnolio.uims.repo.AlertsRepository;
import com.ixnolio.uims.repo.AlertsRepository_Factory;
import com.ixnolio.uims.repo.ExamsRepository;
import com.ixnolio.uims.repo.ExamsRepository_Factory;
import com.ixnolio.uims.repo.LecturesRepository;
import com.ixnolio.uims.repo.LecturesRepository_Factory;
import com.ixnolio.uims.repo.MailsRepository;
import com.ixnolio.uims.repo.MailsRepository_Factory;
import com.ixnolio.uims.repo.MarksRepository;
import com.ixnolio.uims.repo.MarksRepository_Factory;
import com.ixnolio.uims.repo.NewsRepository;
import com.ixnolio.uims.repo.SendMailRepository;
import com.ixnolio.uims.repo.SentMailsRepository;
import com.ixnolio.uims.repo.SentMailsRepository_Factory;
import com.ixnolio.uims.repo.SubjectsRepository;
import com.ixnolio.uims.repo.SubjectsRepository_Factory;
import com.ixnolio.uims.repo.TimeTableRepository;
import com.ixnolio.uims.repo.TimeTableRepository_Factory;
import com.ixnolio.uims.repo.UserRepository;
import com.ixnolio.uims.repo.UserRepository_Factory;
import com.ixnolio.uims.source.news.NewsService;
import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;
import com.ixnolio.uims.utils.GlideUtils;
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

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root implementation of AppComponent. initialize assigns every dependency field during
 * construction, and the nested subcomponents read those fields afterwards. The fields are not
 * final, so after construction only the absence of other writers keeps them fixed.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Six activity builder providers, of which this is the first. Each get() returns a brand-new
   * builder, so every activity instance is injected by its own short-lived subcomponent. These six
   * fields become the values of the activity map built in getMapOfClassOfAndProviderOfFactoryOf.
   */
  private Provider<ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  /**
   * Value for the LoginActivity key in the activity map. The subcomponent it yields injects the
   * user repository, the shared preferences and the app object.
   */
  private Provider<ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  /**
   * Value for the SplashActivity key. That subcomponent gives the activity the shared preferences
   * and the UService instance.
   */
  private Provider<ActivitiesModule_ContributeSplashActivity.SplashActivitySubcomponent.Builder>
      splashActivitySubcomponentBuilderProvider;

  /**
   * Value for the ImageViewActivity key. That subcomponent injects only the shared GlideUtils.
   */
  private Provider<ActivitiesModule_ContributeImageViewActivity.ImageViewActivitySubcomponent.Builder>
      imageViewActivitySubcomponentBuilderProvider;

  /**
   * Value for the NewsNotificationsActivity key. That subcomponent owns a fragment map of its own,
   * so fragments hosted by this activity are dispatched through it.
   */
  private Provider<ActivitiesModule_ContributeNewsNotificationsActivity.NewsNotificationsActivitySubcomponent.Builder>
      newsNotificationsActivitySubcomponentBuilderProvider;

  /**
   * Value for the NotificationsActivity key. Like the MainActivity subcomponent, the one it yields
   * owns a full fragment map and also injects the view-model factory and the app.
   */
  private Provider<ActivitiesModule_ContributeNotificationsActivity.NotificationsActivitySubcomponent.Builder>
      notificationsActivitySubcomponentBuilderProvider;

  /**
   * Wraps the Application given to the builder so that factories expecting a Provider<Application>
   * can read it. InstanceFactory returns that same object on every get().
   */
  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the application, MainActivity, LoginActivity and SplashActivity all
   * receive one shared SharedPreferences object.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Direct reference to the app object, injected as-is wherever an activity or fragment asks for
   * the app. It is the same object that UIMSAppProvider wraps.
   */
  private UIMSApp UIMSApp;

  /**
   * Creates a new ViewModelsSubComponent.Builder on each get(). It is handed to the view-model
   * factory provider rather than used directly in this class.
   */
  private Provider<ViewModelsSubComponent.Builder> viewModelsSubComponentBuilderProvider;

  /**
   * One ViewModelsFactory for the whole app. Every activity and fragment that takes a factory
   * receives this same object.
   */
  private Provider<ViewModelsFactory> provideViewModelFactoryProvider;

  /**
   * One GlideUtils, shared by ImageViewActivity and by the news, info and exam-control fragments.
   */
  private Provider<GlideUtils> provideGlideUtilsProvider;

  /**
   * One AppExecutors, shared by the repositories that take executors, by getSendMailRepository,
   * and by MarksFragment and LectureFilesFragment.
   */
  private Provider<AppExecutors> provideAppExecutorsProvider;

  /**
   * Provider form of the app object. It exists because the OkHttpClient factory takes a
   * Provider<UIMSApp> rather than the instance itself.
   */
  private Provider<UIMSApp> UIMSAppProvider;

  /**
   * One OkHttpClient, built from the app provider. UService and NewsService are both created on
   * top of this same client.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * One UService. Every repository except the news repository is built on it, and SplashActivity
   * receives it directly.
   */
  private Provider<UService> provideUServiceProvider;

  /**
   * Shared user repository, given to LoginActivity and to each MainViewModel.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * NewsService comes from AppModule, not from ApiModule like UService.
   */
  private Provider<NewsService> provideNewsServiceProvider;

  /**
   * News repository produced by an AppModule method rather than by a class factory. It backs both
   * NewsViewModel and NewsReadViewModel.
   */
  private Provider<NewsRepository> provideNewsRepositoryProvider;

  /**
   * Every repository provider from here down is wrapped in DoubleCheck. A view model created late
   * in the app's life therefore gets the same repository object as the first one did.
   */
  private Provider<TimeTableRepository> timeTableRepositoryProvider;

  /**
   * Backs MailsViewModel.
   */
  private Provider<MailsRepository> mailsRepositoryProvider;

  /**
   * Backs SentMailsViewModel.
   */
  private Provider<SentMailsRepository> sentMailsRepositoryProvider;

  /**
   * Raw Application reference. It is read only by getSendMailRepository, which builds a
   * SendMailRepository directly instead of going through a provider.
   */
  private Application application;

  /**
   * Shared subjects repository. SendMail, Marks, Exams and ExamsResult view models all receive
   * this one object.
   */
  private Provider<SubjectsRepository> subjectsRepositoryProvider;

  /**
   * Backs MarksViewModel, together with the subjects repository.
   */
  private Provider<MarksRepository> marksRepositoryProvider;

  /**
   * Used by both the lecture-files and lecture-subjects view models.
   */
  private Provider<LecturesRepository> lecturesRepositoryProvider;

  /**
   * Exams repository shared by four view models: exams, exam results, exam details and exam
   * control.
   */
  private Provider<ExamsRepository> examsRepositoryProvider;

  /**
   * Alerts repository, shared by the list and the detail alert view models.
   */
  private Provider<AlertsRepository> alertsRepositoryProvider;

  /**
   * All wiring happens in initialize. The builder is read only during this call, so changing that
   * builder afterwards does not alter an existing component.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component. The returned builder needs both application(...) and
   * UIMSApp(...) before build(); otherwise build throws IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds the map from activity class to subcomponent-builder provider. The raw (Map) and
   * (Provider) casts are needed because generics are invariant: a Provider of a concrete
   * subcomponent Builder cannot be assigned to Provider<AndroidInjector.Factory<? extends
   * Activity>>. The annotation silences the resulting unchecked warning.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // Six entries, one per activity that has a subcomponent. An activity class left out of this
    // map cannot be injected through the application's dispatching injector.
    return (Map)
        MapBuilder
            .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
                newMapBuilder(6)
            .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
            .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
            .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
            .put(ImageViewActivity.class, (Provider) imageViewActivitySubcomponentBuilderProvider)
            .put(NewsNotificationsActivity.class,
                (Provider) newsNotificationsActivitySubcomponentBuilderProvider)
            .put(
                NotificationsActivity.class, (Provider) notificationsActivitySubcomponentBuilderProvider)
            .build();
  }

  /**
   * Builds a new map and a new DispatchingAndroidInjector on every call. The only caller is
   * injectUIMSApp, so each inject of the app produces a separate injector with the same contents.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    // The second argument is an empty name-keyed map, so lookups resolve only through the class
    // keys built above.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Assigns the provider fields in dependency order. Each factory create call reads provider
   * fields assigned earlier in this method. Moving an assignment below a line that reads it would
   * hand that factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The six activity builder providers come first because they depend on nothing. Each anonymous
    // Provider is created inside this instance, which lets it construct the inner builder classes
    // tied to this component.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    // Same pattern as the MainActivity entry: a fresh LoginActivity builder on each get(), with no
    // caching.
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    // Fresh SplashActivity builder on each get().
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributeSplashActivity.SplashActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributeSplashActivity.SplashActivitySubcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    // Fresh ImageViewActivity builder on each get().
    this.imageViewActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributeImageViewActivity.ImageViewActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributeImageViewActivity.ImageViewActivitySubcomponent.Builder
              get() {
            return new ImageViewActivitySubcomponentBuilder();
          }
        };
    // Fresh NewsNotificationsActivity builder on each get(). The subcomponent it builds creates
    // its own eighteen fragment providers.
    this.newsNotificationsActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributeNewsNotificationsActivity.NewsNotificationsActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributeNewsNotificationsActivity.NewsNotificationsActivitySubcomponent.Builder
              get() {
            return new NewsNotificationsActivitySubcomponentBuilder();
          }
        };
    // Fresh NotificationsActivity builder on each get().
    this.notificationsActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributeNotificationsActivity.NotificationsActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributeNotificationsActivity.NotificationsActivitySubcomponent.Builder
              get() {
            return new NotificationsActivitySubcomponentBuilder();
          }
        };
    // build() has already rejected a null application, so the value wrapped here is non-null.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The AppModule factory reads applicationProvider, which is why it is assigned after that
    // provider. DoubleCheck makes it lazy: the first get() calls the module method and later calls
    // return the cached SharedPreferences.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferencesFactory.create(
                builder.appModule, applicationProvider));
    // Copies the app reference that build() has already required, for direct injection into
    // activities and fragments.
    this.UIMSApp = builder.UIMSApp;
    // Must be assigned before the view-model factory provider below, which captures this field
    // when it is created.
    this.viewModelsSubComponentBuilderProvider =
        new Provider<ViewModelsSubComponent.Builder>() {
          @Override
          public ViewModelsSubComponent.Builder get() {
            return new ViewModelsSubComponentBuilder();
          }
        };
    // The AppModule factory method receives the builder provider rather than an already built
    // subcomponent. DoubleCheck keeps one ViewModelsFactory for the app.
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideViewModelFactoryFactory.create(
                builder.appModule, viewModelsSubComponentBuilderProvider));
    // GlideUtils needs nothing but the module, so its position among these assignments is free.
    this.provideGlideUtilsProvider =
        DoubleCheck.provider(AppModule_ProvideGlideUtilsFactory.create(builder.appModule));
    // AppExecutors also needs only the module, but it must come before the repository providers
    // further down that read it.
    this.provideAppExecutorsProvider =
        DoubleCheck.provider(AppModule_ProvideAppExecutorsFactory.create(builder.appModule));
    // A second wrapper around the same app object stored in the UIMSApp field. The OkHttpClient
    // factory needs it in Provider form.
    this.UIMSAppProvider = InstanceFactory.create(builder.UIMSApp);
    // Reads UIMSAppProvider, which is assigned just above. This client becomes the shared
    // transport for both services.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideOkHttpClientFactory.create(builder.appModule, UIMSAppProvider));
    // UService is built by ApiModule from the shared client. The repositories below read it, so it
    // must precede them.
    this.provideUServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideUServiceFactory.create(
                builder.apiModule, provideOkHttpClientProvider));
    // Two-argument repository: it receives the Application and UService providers but no
    // executors.
    this.userRepositoryProvider =
        DoubleCheck.provider(
            UserRepository_Factory.create(applicationProvider, provideUServiceProvider));
    // NewsService shares the client with UService, so both go through one OkHttpClient
    // configuration.
    this.provideNewsServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideNewsServiceFactory.create(
                builder.appModule, provideOkHttpClientProvider));
    // Needs both the Application provider and the NewsService provider, so it must follow both.
    this.provideNewsRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideNewsRepositoryFactory.create(
                builder.appModule, applicationProvider, provideNewsServiceProvider));
    // Three-argument repository built from the Application provider, UService and the single
    // AppExecutors. The mails, sent-mails, marks, lectures, exams and alerts repositories below
    // follow the same shape.
    this.timeTableRepositoryProvider =
        DoubleCheck.provider(
            TimeTableRepository_Factory.create(
                applicationProvider, provideUServiceProvider, provideAppExecutorsProvider));
    // Mails repository, built with the same three inputs as the timetable one.
    this.mailsRepositoryProvider =
        DoubleCheck.provider(
            MailsRepository_Factory.create(
                applicationProvider, provideUServiceProvider, provideAppExecutorsProvider));
    // Sent-mails repository, a separate singleton from the mails repository even though both
    // receive identical inputs.
    this.sentMailsRepositoryProvider =
        DoubleCheck.provider(
            SentMailsRepository_Factory.create(
                applicationProvider, provideUServiceProvider, provideAppExecutorsProvider));
    // Keeps the plain Application for getSendMailRepository, which constructs its repository
    // without a provider.
    this.application = builder.application;
    // Subjects repository, a two-argument factory like the user repository, so no executors are
    // passed.
    this.subjectsRepositoryProvider =
        DoubleCheck.provider(
            SubjectsRepository_Factory.create(applicationProvider, provideUServiceProvider));
    // Marks repository. MarksViewModel pairs it with the subjects repository.
    this.marksRepositoryProvider =
        DoubleCheck.provider(
            MarksRepository_Factory.create(
                applicationProvider, provideUServiceProvider, provideAppExecutorsProvider));
    // Lectures repository, shared by the lecture-files and lecture-subjects view models.
    this.lecturesRepositoryProvider =
        DoubleCheck.provider(
            LecturesRepository_Factory.create(
                applicationProvider, provideUServiceProvider, provideAppExecutorsProvider));
    // Exams repository, the last dependency of four exam view models.
    this.examsRepositoryProvider =
        DoubleCheck.provider(
            ExamsRepository_Factory.create(
                applicationProvider, provideUServiceProvider, provideAppExecutorsProvider));
    // Alerts repository, the final provider. Nothing in initialize reads it afterwards; only the
    // view-model methods do.
    this.alertsRepositoryProvider =
        DoubleCheck.provider(
            AlertsRepository_Factory.create(
                applicationProvider, provideUServiceProvider, provideAppExecutorsProvider));
  }

  /**
   * Public entry for injecting the application. It delegates to injectUIMSApp and discards the
   * returned instance.
   */
  @Override
  public void inject(UIMSApp app) {
    injectUIMSApp(app);
  }

  /**
   * Sets the application's two members: a dispatching injector over the six activities, and the
   * shared SharedPreferences.
   */
  private UIMSApp injectUIMSApp(UIMSApp instance) {
    // Passes a newly built injector, so the app's activity lookups use the map assembled at this
    // moment from the six builder providers.
    UIMSApp_MembersInjector.injectDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    // The first get() on this DoubleCheck provider, if it comes first, runs the AppModule method.
    // Any later caller receives the same object.
    UIMSApp_MembersInjector.injectSharedPreferences(
        instance, provideSharedPreferencesProvider.get());
    // Returns the same instance it was given; inject ignores the value.
    return instance;
  }

  /**
   * Collects the modules and the two required instances before the component is built. It is
   * static because it must exist before any component instance does.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Starts null and receives a default AppModule in build, since build is the only place in this
     * class that assigns it.
     */
    private AppModule appModule;

    /**
     * Starts null and receives a default ApiModule in build, in the same way as the app module.
     */
    private ApiModule apiModule;

    /**
     * Required: build throws when this is still null.
     */
    private Application application;

    /**
     * Required: build throws when this is still null. Inside this class the bare name refers to
     * this field rather than the type.
     */
    private UIMSApp UIMSApp;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Fills absent modules with defaults, then rejects missing required instances, then constructs
     * the component. For example, builder().application(app).build() with no UIMSApp call throws
     * IllegalStateException whose message names the UIMSApp class.
     */
    @Override
    public AppComponent build() {
      // A module that was never set is replaced with a new default one, so the null check never
      // fails the build.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Same default rule for the API module.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // Unlike the modules, a missing Application has no default, so the build stops here.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Here UIMSApp == null tests the field, while UIMSApp.class is a class literal and therefore
      // names the type. The message thus carries the type's canonical name.
      if (UIMSApp == null) {
        throw new IllegalStateException(UIMSApp.class.getCanonicalName() + " must be set");
      }
      // Passes this builder so initialize can read the modules and instances it holds.
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException at once on a null argument, so a null never reaches
     * build's check. Returning this allows chained calls.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Same contract as application(...): a null throws immediately, and the builder is returned
     * for chaining.
     */
    @Override
    public Builder UIMSApp(UIMSApp app) {
      this.UIMSApp = Preconditions.checkNotNull(app);
      return this;
    }
  }

  /**
   * Builder for the per-MainActivity subcomponent. The activity dispatching injector gets one from
   * mainActivitySubcomponentBuilderProvider, seeds it with the activity and then builds it,
   * following the seed-then-build order of AndroidInjector.Builder.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.Builder {
    /**
     * The activity being injected. build only checks that it has been set; the subcomponent built
     * from it does not keep it.
     */
    private MainActivity seedInstance;

    /**
     * seedInstance must run before this method. A builder that was never seeded throws
     * IllegalStateException instead of returning a subcomponent.
     */
    @Override
    public ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      // Each call yields a new subcomponent, which creates its own eighteen fragment builder
      // providers in initialize.
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      // A null activity is rejected here with NullPointerException, before build is reached.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one MainActivity. It owns eighteen fragment builder providers that make up
   * the activity's fragment map. The fragment subcomponents nested in this class take every
   * dependency from the outer component through DaggerAppComponent.this, so fragments share the
   * app-wide singletons.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent {
    /**
     * First of eighteen fragment builder providers, all assigned in initialize. Each one creates
     * the builder type nested inside this class.
     */
    private Provider<FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder>
        newsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent.Builder>
        newsReadFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent.Builder>
        timeTableFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent.Builder>
        infoFragemntSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent.Builder>
        mailsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent.Builder>
        sentMailsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent.Builder>
        sendMailFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent.Builder>
        marksFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeLectureFilesFragment
                .LectureFilesFragmentSubcomponent
                .Builder>
        lectureFilesFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeLectureSubjectsFragment
                .LectureSubjectsFragmentSubcomponent
                .Builder>
        lectureSubjectsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
                .DownloadedLectureFilesFragmentSubcomponent
                .Builder>
        downloadedLectureFilesFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent.Builder>
        mailReadFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent.Builder>
        examsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeExamsResultFragment.ExamsResultFragmentSubcomponent
                .Builder>
        examsResultFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
                .Builder>
        examDetailsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
                .Builder>
        examControlFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent.Builder>
        alertsListFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent.Builder>
        alertDetailsFragmentSubcomponentBuilderProvider;

    /**
     * Runs initialize right away. The builder's seed is not kept, because none of the injections
     * below needs it.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Maps each fragment class to its builder provider. The raw casts serve the same purpose as in
     * the activity map: concrete Builder providers are not assignable to the Factory-typed value
     * under invariant generics.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Eighteen entries. Any fragment class missing from this map cannot be injected through this
      // activity's fragment injector.
      return (Map)
          MapBuilder
              .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                  newMapBuilder(18)
              .put(NewsFragment.class, (Provider) newsFragmentSubcomponentBuilderProvider)
              .put(NewsReadFragment.class, (Provider) newsReadFragmentSubcomponentBuilderProvider)
              .put(TimeTableFragment.class, (Provider) timeTableFragmentSubcomponentBuilderProvider)
              .put(InfoFragemnt.class, (Provider) infoFragemntSubcomponentBuilderProvider)
              .put(MailsFragment.class, (Provider) mailsFragmentSubcomponentBuilderProvider)
              .put(SentMailsFragment.class, (Provider) sentMailsFragmentSubcomponentBuilderProvider)
              .put(SendMailFragment.class, (Provider) sendMailFragmentSubcomponentBuilderProvider)
              .put(MarksFragment.class, (Provider) marksFragmentSubcomponentBuilderProvider)
              .put(LectureFilesFragment.class, (Provider) lectureFilesFragmentSubcomponentBuilderProvider)
              .put(
                  LectureSubjectsFragment.class,
                  (Provider) lectureSubjectsFragmentSubcomponentBuilderProvider)
              .put(
                  DownloadedLectureFilesFragment.class,
                  (Provider) downloadedLectureFilesFragmentSubcomponentBuilderProvider)
              .put(MailReadFragment.class, (Provider) mailReadFragmentSubcomponentBuilderProvider)
              .put(ExamsFragment.class, (Provider) examsFragmentSubcomponentBuilderProvider)
              .put(
                  ExamsResultFragment.class, (Provider) examsResultFragmentSubcomponentBuilderProvider)
              .put(
                  ExamDetailsFragment.class, (Provider) examDetailsFragmentSubcomponentBuilderProvider)
              .put(
                  ExamControlFragment.class, (Provider) examControlFragmentSubcomponentBuilderProvider)
              .put(AlertsListFragment.class, (Provider) alertsListFragmentSubcomponentBuilderProvider)
              .put(
                  AlertDetailsFragment.class,
                  (Provider) alertDetailsFragmentSubcomponentBuilderProvider)
              .build();
    }

    /**
     * Rebuilds the map and the injector on every call. injectMainActivity is the only caller, so
     * each MainActivity injection gets a fresh fragment injector.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // The name-keyed map is empty here as well, so fragment lookups resolve only by class.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates the eighteen fragment providers. The builders they return are classes nested in this
     * subcomponent, separate from the same-named classes nested in the NewsNotificationsActivity
     * and NotificationsActivity subcomponents.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // Each get() returns a new NewsFragment builder, so every NewsFragment instance gets its own
      // subcomponent.
      this.newsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder
                get() {
              return new NewsFragmentSubcomponentBuilder();
            }
          };
      // New NewsReadFragment builder on each get().
      this.newsReadFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent.Builder
                    get() {
              return new NewsReadFragmentSubcomponentBuilder();
            }
          };
      // New TimeTableFragment builder on each get().
      this.timeTableFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent
                    .Builder
                    get() {
              return new TimeTableFragmentSubcomponentBuilder();
            }
          };
      // New InfoFragemnt builder on each get(); the class name is used as it stands.
      this.infoFragemntSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent.Builder
                    get() {
              return new InfoFragemntSubcomponentBuilder();
            }
          };
      // New MailsFragment builder on each get().
      this.mailsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent.Builder
                    get() {
              return new MailsFragmentSubcomponentBuilder();
            }
          };
      // New SentMailsFragment builder on each get().
      this.sentMailsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent
                    .Builder
                    get() {
              return new SentMailsFragmentSubcomponentBuilder();
            }
          };
      // New SendMailFragment builder on each get().
      this.sendMailFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent
                    .Builder
                    get() {
              return new SendMailFragmentSubcomponentBuilder();
            }
          };
      // New MarksFragment builder on each get().
      this.marksFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent.Builder
                    get() {
              return new MarksFragmentSubcomponentBuilder();
            }
          };
      // New LectureFilesFragment builder on each get().
      this.lectureFilesFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent
                    .Builder
                    get() {
              return new LectureFilesFragmentSubcomponentBuilder();
            }
          };
      // New LectureSubjectsFragment builder on each get().
      this.lectureSubjectsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeLectureSubjectsFragment.LectureSubjectsFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeLectureSubjectsFragment.LectureSubjectsFragmentSubcomponent
                    .Builder
                    get() {
              return new LectureSubjectsFragmentSubcomponentBuilder();
            }
          };
      // New DownloadedLectureFilesFragment builder on each get().
      this.downloadedLectureFilesFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
                  .DownloadedLectureFilesFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
                    .DownloadedLectureFilesFragmentSubcomponent.Builder
                    get() {
              return new DownloadedLectureFilesFragmentSubcomponentBuilder();
            }
          };
      // New MailReadFragment builder on each get().
      this.mailReadFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent
                    .Builder
                    get() {
              return new MailReadFragmentSubcomponentBuilder();
            }
          };
      // New ExamsFragment builder on each get().
      this.examsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent.Builder
                    get() {
              return new ExamsFragmentSubcomponentBuilder();
            }
          };
      // New ExamsResultFragment builder on each get().
      this.examsResultFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeExamsResultFragment
                  .ExamsResultFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeExamsResultFragment
                    .ExamsResultFragmentSubcomponent.Builder
                    get() {
              return new ExamsResultFragmentSubcomponentBuilder();
            }
          };
      // New ExamDetailsFragment builder on each get().
      this.examDetailsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
                    .Builder
                    get() {
              return new ExamDetailsFragmentSubcomponentBuilder();
            }
          };
      // New ExamControlFragment builder on each get().
      this.examControlFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
                    .Builder
                    get() {
              return new ExamControlFragmentSubcomponentBuilder();
            }
          };
      // New AlertsListFragment builder on each get().
      this.alertsListFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent.Builder
                    get() {
              return new AlertsListFragmentSubcomponentBuilder();
            }
          };
      // New AlertDetailsFragment builder on each get(), the last of the eighteen.
      this.alertDetailsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent.Builder
                    get() {
              return new AlertDetailsFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Called through the activity dispatching injector after this subcomponent has been built for
     * the given activity.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Gives MainActivity four members: its own fragment injector, the app object, the shared
     * preferences and the shared view-model factory.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The fragment injector built here is the one that routes each hosted fragment to one of the
      // eighteen builders of this subcomponent.
      MainActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // Passes the raw field rather than UIMSAppProvider; both refer to the same app object.
      MainActivity_MembersInjector.injectApp(instance, DaggerAppComponent.this.UIMSApp);
      // The same SharedPreferences object the application received.
      MainActivity_MembersInjector.injectSharedPreferences(
          instance, DaggerAppComponent.this.provideSharedPreferencesProvider.get());
      // The one ViewModelsFactory shared across the app, created on the first get() from any
      // caller.
      MainActivity_MembersInjector.injectFactory(
          instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Builder for a NewsFragment hosted by MainActivity. The fragment injector seeds it with the
     * fragment and then builds it.
     */
    private final class NewsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder {
      /**
       * The fragment being injected. It is checked for presence in build but not carried into the
       * subcomponent.
       */
      private NewsFragment seedInstance;

      /**
       * A builder that was never seeded throws IllegalStateException rather than producing a
       * subcomponent.
       */
      @Override
      public FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(NewsFragment.class.getCanonicalName() + " must be set");
        }
        return new NewsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NewsFragment instance) {
        // A null fragment fails here with NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless subcomponent: its constructor ignores the builder, and injection reads only outer
     * singletons.
     */
    private final class NewsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent {
      private NewsFragmentSubcomponentImpl(NewsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(NewsFragment fragment) {
        injectNewsFragment(fragment);
      }

      /**
       * Sets two members: the view-model factory and the shared GlideUtils.
       */
      private NewsFragment injectNewsFragment(NewsFragment instance) {
        NewsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        NewsFragment_MembersInjector.injectGlideUtils(
            instance, DaggerAppComponent.this.provideGlideUtilsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for NewsReadFragment under MainActivity. It must be seeded before build, like every
     * fragment builder here.
     */
    private final class NewsReadFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent
            .Builder {
      private NewsReadFragment seedInstance;

      /**
       * An unseeded builder fails with IllegalStateException naming NewsReadFragment.
       */
      @Override
      public FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              NewsReadFragment.class.getCanonicalName() + " must be set");
        }
        return new NewsReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NewsReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * NewsReadFragment subcomponent. It injects GlideUtils before the factory; the two assignments
     * are independent of each other.
     */
    private final class NewsReadFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent {
      private NewsReadFragmentSubcomponentImpl(NewsReadFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(NewsReadFragment fragment) {
        injectNewsReadFragment(fragment);
      }

      /**
       * Both values come from DoubleCheck providers, so every NewsReadFragment sees the same
       * GlideUtils and factory objects.
       */
      private NewsReadFragment injectNewsReadFragment(NewsReadFragment instance) {
        NewsReadFragment_MembersInjector.injectGlideUtils(
            instance, DaggerAppComponent.this.provideGlideUtilsProvider.get());
        NewsReadFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for TimeTableFragment under MainActivity.
     */
    private final class TimeTableFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent
            .Builder {
      private TimeTableFragment seedInstance;

      /**
       * Throws IllegalStateException when build is called before seedInstance.
       */
      @Override
      public FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              TimeTableFragment.class.getCanonicalName() + " must be set");
        }
        return new TimeTableFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TimeTableFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * TimeTableFragment subcomponent, which injects only the view-model factory.
     */
    private final class TimeTableFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent {
      private TimeTableFragmentSubcomponentImpl(TimeTableFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(TimeTableFragment fragment) {
        injectTimeTableFragment(fragment);
      }

      /**
       * The factory is the fragment's only injected member.
       */
      private TimeTableFragment injectTimeTableFragment(TimeTableFragment instance) {
        TimeTableFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for InfoFragemnt under MainActivity; the type name is used as declared.
     */
    private final class InfoFragemntSubcomponentBuilder
        extends FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent.Builder {
      private InfoFragemnt seedInstance;

      /**
       * Throws IllegalStateException when no fragment was seeded.
       */
      @Override
      public FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(InfoFragemnt.class.getCanonicalName() + " must be set");
        }
        return new InfoFragemntSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(InfoFragemnt instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * InfoFragemnt subcomponent, which injects the factory and GlideUtils.
     */
    private final class InfoFragemntSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent {
      private InfoFragemntSubcomponentImpl(InfoFragemntSubcomponentBuilder builder) {}

      @Override
      public void inject(InfoFragemnt fragment) {
        injectInfoFragemnt(fragment);
      }

      /**
       * Receives the same GlideUtils object as NewsFragment and ImageViewActivity.
       */
      private InfoFragemnt injectInfoFragemnt(InfoFragemnt instance) {
        InfoFragemnt_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        InfoFragemnt_MembersInjector.injectGlideUtils(
            instance, DaggerAppComponent.this.provideGlideUtilsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for MailsFragment under MainActivity.
     */
    private final class MailsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent.Builder {
      private MailsFragment seedInstance;

      /**
       * An unseeded build throws IllegalStateException.
       */
      @Override
      public FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MailsFragment.class.getCanonicalName() + " must be set");
        }
        return new MailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * MailsFragment subcomponent, which injects only the factory.
     */
    private final class MailsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent {
      private MailsFragmentSubcomponentImpl(MailsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MailsFragment fragment) {
        injectMailsFragment(fragment);
      }

      /**
       * The factory is the only dependency set on MailsFragment.
       */
      private MailsFragment injectMailsFragment(MailsFragment instance) {
        MailsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for SentMailsFragment under MainActivity.
     */
    private final class SentMailsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent
            .Builder {
      private SentMailsFragment seedInstance;

      /**
       * Requires seedInstance to have been called first.
       */
      @Override
      public FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SentMailsFragment.class.getCanonicalName() + " must be set");
        }
        return new SentMailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SentMailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * SentMailsFragment subcomponent, which injects only the factory.
     */
    private final class SentMailsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent {
      private SentMailsFragmentSubcomponentImpl(SentMailsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(SentMailsFragment fragment) {
        injectSentMailsFragment(fragment);
      }

      /**
       * The fragment receives only the factory.
       */
      private SentMailsFragment injectSentMailsFragment(SentMailsFragment instance) {
        SentMailsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for SendMailFragment under MainActivity.
     */
    private final class SendMailFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent
            .Builder {
      private SendMailFragment seedInstance;

      /**
       * Throws IllegalStateException naming SendMailFragment when it was not seeded.
       */
      @Override
      public FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SendMailFragment.class.getCanonicalName() + " must be set");
        }
        return new SendMailFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SendMailFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * SendMailFragment subcomponent. Only the factory is injected, and view models reach the
     * send-mail repository through ViewModelsSubComponentImpl.
     */
    private final class SendMailFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent {
      private SendMailFragmentSubcomponentImpl(SendMailFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(SendMailFragment fragment) {
        injectSendMailFragment(fragment);
      }

      /**
       * The factory is the fragment's only injected member.
       */
      private SendMailFragment injectSendMailFragment(SendMailFragment instance) {
        SendMailFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for MarksFragment under MainActivity.
     */
    private final class MarksFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent.Builder {
      private MarksFragment seedInstance;

      /**
       * A missing seed fails the build with IllegalStateException.
       */
      @Override
      public FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MarksFragment.class.getCanonicalName() + " must be set");
        }
        return new MarksFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MarksFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * MarksFragment subcomponent, which injects the factory and AppExecutors.
     */
    private final class MarksFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent {
      private MarksFragmentSubcomponentImpl(MarksFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MarksFragment fragment) {
        injectMarksFragment(fragment);
      }

      /**
       * The AppExecutors passed here is the same object the repositories were built with.
       */
      private MarksFragment injectMarksFragment(MarksFragment instance) {
        MarksFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        MarksFragment_MembersInjector.injectAppExecutors(
            instance, DaggerAppComponent.this.provideAppExecutorsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for LectureFilesFragment under MainActivity.
     */
    private final class LectureFilesFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent
            .Builder {
      private LectureFilesFragment seedInstance;

      /**
       * Requires the fragment to be seeded before build.
       */
      @Override
      public FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              LectureFilesFragment.class.getCanonicalName() + " must be set");
        }
        return new LectureFilesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LectureFilesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * LectureFilesFragment subcomponent, which injects the factory and AppExecutors, like the
     * marks one.
     */
    private final class LectureFilesFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent {
      private LectureFilesFragmentSubcomponentImpl(LectureFilesFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(LectureFilesFragment fragment) {
        injectLectureFilesFragment(fragment);
      }

      /**
       * Both values come from app-wide DoubleCheck providers.
       */
      private LectureFilesFragment injectLectureFilesFragment(LectureFilesFragment instance) {
        LectureFilesFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        LectureFilesFragment_MembersInjector.injectAppExecutors(
            instance, DaggerAppComponent.this.provideAppExecutorsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for LectureSubjectsFragment under MainActivity.
     */
    private final class LectureSubjectsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeLectureSubjectsFragment
            .LectureSubjectsFragmentSubcomponent
            .Builder {
      private LectureSubjectsFragment seedInstance;

      /**
       * Throws IllegalStateException when no fragment was seeded.
       */
      @Override
      public FragmentBuildersModule_ContributeLectureSubjectsFragment.LectureSubjectsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              LectureSubjectsFragment.class.getCanonicalName() + " must be set");
        }
        return new LectureSubjectsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LectureSubjectsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * LectureSubjectsFragment subcomponent, which injects only the factory.
     */
    private final class LectureSubjectsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeLectureSubjectsFragment.LectureSubjectsFragmentSubcomponent {
      private LectureSubjectsFragmentSubcomponentImpl(
          LectureSubjectsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(LectureSubjectsFragment fragment) {
        injectLectureSubjectsFragment(fragment);
      }

      /**
       * The factory is the only injected member.
       */
      private LectureSubjectsFragment injectLectureSubjectsFragment(
          LectureSubjectsFragment instance) {
        LectureSubjectsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for DownloadedLectureFilesFragment under MainActivity.
     */
    private final class DownloadedLectureFilesFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
            .DownloadedLectureFilesFragmentSubcomponent
            .Builder {
      private DownloadedLectureFilesFragment seedInstance;

      /**
       * A build without a seed throws IllegalStateException.
       */
      @Override
      public FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
              .DownloadedLectureFilesFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              DownloadedLectureFilesFragment.class.getCanonicalName() + " must be set");
        }
        return new DownloadedLectureFilesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DownloadedLectureFilesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * DownloadedLectureFilesFragment subcomponent. Unlike LectureFilesFragment it receives no
     * AppExecutors, only the factory.
     */
    private final class DownloadedLectureFilesFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
                    .DownloadedLectureFilesFragmentSubcomponent {
      private DownloadedLectureFilesFragmentSubcomponentImpl(
          DownloadedLectureFilesFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(DownloadedLectureFilesFragment fragment) {
        injectDownloadedLectureFilesFragment(fragment);
      }

      /**
       * The factory is the only injected member.
       */
      private DownloadedLectureFilesFragment injectDownloadedLectureFilesFragment(
          DownloadedLectureFilesFragment instance) {
        DownloadedLectureFilesFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for MailReadFragment under MainActivity.
     */
    private final class MailReadFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent
            .Builder {
      private MailReadFragment seedInstance;

      /**
       * Requires seedInstance before build.
       */
      @Override
      public FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              MailReadFragment.class.getCanonicalName() + " must be set");
        }
        return new MailReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MailReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * MailReadFragment subcomponent, which injects only the factory.
     */
    private final class MailReadFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent {
      private MailReadFragmentSubcomponentImpl(MailReadFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MailReadFragment fragment) {
        injectMailReadFragment(fragment);
      }

      /**
       * The factory is the fragment's only injected member.
       */
      private MailReadFragment injectMailReadFragment(MailReadFragment instance) {
        MailReadFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for ExamsFragment under MainActivity.
     */
    private final class ExamsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent
            .Builder {
      private ExamsFragment seedInstance;

      /**
       * Throws IllegalStateException on an unseeded builder.
       */
      @Override
      public FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ExamsFragment.class.getCanonicalName() + " must be set");
        }
        return new ExamsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExamsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ExamsFragment subcomponent, which injects only the factory.
     */
    private final class ExamsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent {
      private ExamsFragmentSubcomponentImpl(ExamsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ExamsFragment fragment) {
        injectExamsFragment(fragment);
      }

      /**
       * The factory is the only injected member.
       */
      private ExamsFragment injectExamsFragment(ExamsFragment instance) {
        ExamsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class ExamsResultFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeExamsResultFragment.ExamsResultFragmentSubcomponent
            .Builder {
      private ExamsResultFragment seedInstance;

      /**
       * A missing seed fails the build with IllegalStateException.
       */
      @Override
      public FragmentBuildersModule_ContributeExamsResultFragment.ExamsResultFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ExamsResultFragment.class.getCanonicalName() + " must be set");
        }
        return new ExamsResultFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExamsResultFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ExamsResultFragment subcomponent, which injects only the factory.
     */
    private final class ExamsResultFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeExamsResultFragment.ExamsResultFragmentSubcomponent {
      private ExamsResultFragmentSubcomponentImpl(ExamsResultFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ExamsResultFragment fragment) {
        injectExamsResultFragment(fragment);
      }

      /**
       * The factory is the only injected member.
       */
      private ExamsResultFragment injectExamsResultFragment(ExamsResultFragment instance) {
        ExamsResultFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for ExamDetailsFragment under MainActivity.
     */
    private final class ExamDetailsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
            .Builder {
      private ExamDetailsFragment seedInstance;

      /**
       * Requires seedInstance before build.
       */
      @Override
      public FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ExamDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new ExamDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExamDetailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ExamDetailsFragment subcomponent, which injects the factory and the app object.
     */
    private final class ExamDetailsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent {
      private ExamDetailsFragmentSubcomponentImpl(
          ExamDetailsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ExamDetailsFragment fragment) {
        injectExamDetailsFragment(fragment);
      }

      /**
       * The app is passed from the raw field, the same object given to MainActivity.
       */
      private ExamDetailsFragment injectExamDetailsFragment(ExamDetailsFragment instance) {
        ExamDetailsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        ExamDetailsFragment_MembersInjector.injectApp(
            instance, DaggerAppComponent.this.UIMSApp);
        return instance;
      }
    }

    /**
     * Builder for ExamControlFragment under MainActivity.
     */
    private final class ExamControlFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
            .Builder {
      private ExamControlFragment seedInstance;

      /**
       * Throws IllegalStateException when no fragment was seeded.
       */
      @Override
      public FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ExamControlFragment.class.getCanonicalName() + " must be set");
        }
        return new ExamControlFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExamControlFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ExamControlFragment subcomponent. It injects three members, and the factory goes into a
     * member injector named injectViewModelFactory rather than injectFactory.
     */
    private final class ExamControlFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent {
      private ExamControlFragmentSubcomponentImpl(
          ExamControlFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ExamControlFragment fragment) {
        injectExamControlFragment(fragment);
      }

      /**
       * Sets the factory, GlideUtils and the app, each from the outer component.
       */
      private ExamControlFragment injectExamControlFragment(ExamControlFragment instance) {
        ExamControlFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        ExamControlFragment_MembersInjector.injectGlideUtils(
            instance, DaggerAppComponent.this.provideGlideUtilsProvider.get());
        ExamControlFragment_MembersInjector.injectApp(
            instance, DaggerAppComponent.this.UIMSApp);
        return instance;
      }
    }

    /**
     * Builder for AlertsListFragment under MainActivity.
     */
    private final class AlertsListFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent.Builder {
      private AlertsListFragment seedInstance;

      /**
       * An unseeded build throws IllegalStateException.
       */
      @Override
      public FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              AlertsListFragment.class.getCanonicalName() + " must be set");
        }
        return new AlertsListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AlertsListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * AlertsListFragment subcomponent, which injects only the factory.
     */
    private final class AlertsListFragmentSubcomponentImpl
        implements FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent {
      private AlertsListFragmentSubcomponentImpl(AlertsListFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(AlertsListFragment fragment) {
        injectAlertsListFragment(fragment);
      }

      /**
       * The factory is the only injected member.
       */
      private AlertsListFragment injectAlertsListFragment(AlertsListFragment instance) {
        AlertsListFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for AlertDetailsFragment under MainActivity.
     */
    private final class AlertDetailsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent
            .Builder {
      private AlertDetailsFragment seedInstance;

      /**
       * Requires the fragment to be seeded first.
       */
      @Override
      public FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              AlertDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new AlertDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AlertDetailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * AlertDetailsFragment subcomponent, the last fragment subcomponent nested in the MainActivity
     * one; it injects only the factory.
     */
    private final class AlertDetailsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent {
      private AlertDetailsFragmentSubcomponentImpl(
          AlertDetailsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(AlertDetailsFragment fragment) {
        injectAlertDetailsFragment(fragment);
      }

      /**
       * The factory is the only injected member.
       */
      private AlertDetailsFragment injectAlertDetailsFragment(AlertDetailsFragment instance) {
        AlertDetailsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for the LoginActivity subcomponent. It is seeded and built by the activity dispatching
   * injector.
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    /**
     * Throws IllegalStateException when build runs before seedInstance.
     */
    @Override
    public ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      // A null activity fails here with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * LoginActivity subcomponent. It owns no fragment map, so fragments inside LoginActivity cannot
   * be dispatched through it.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Sets the shared user repository, preferences and app object.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // The first get() creates the repository from the Application and UService providers; later
      // logins reuse it.
      LoginActivity_MembersInjector.injectUserRepository(
          instance, DaggerAppComponent.this.userRepositoryProvider.get());
      LoginActivity_MembersInjector.injectSharedPreferences(
          instance, DaggerAppComponent.this.provideSharedPreferencesProvider.get());
      // Passes the raw app field, the same object MainActivity receives.
      LoginActivity_MembersInjector.injectApp(
          instance, DaggerAppComponent.this.UIMSApp);
      return instance;
    }
  }

  /**
   * Builder for the SplashActivity subcomponent.
   */
  private final class SplashActivitySubcomponentBuilder
      extends ActivitiesModule_ContributeSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    /**
     * Requires the activity to be seeded before build.
     */
    @Override
    public ActivitiesModule_ContributeSplashActivity.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * SplashActivity subcomponent, which has no fragment map.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivitiesModule_ContributeSplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Gives the activity the shared preferences and UService directly, without going through a
     * repository.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectSharedPreferences(
          instance, DaggerAppComponent.this.provideSharedPreferencesProvider.get());
      // If this is the first use, this get() builds the OkHttpClient and then UService; every
      // repository created later reuses both.
      SplashActivity_MembersInjector.injectService(
          instance, DaggerAppComponent.this.provideUServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the ImageViewActivity subcomponent.
   */
  private final class ImageViewActivitySubcomponentBuilder
      extends ActivitiesModule_ContributeImageViewActivity.ImageViewActivitySubcomponent.Builder {
    private ImageViewActivity seedInstance;

    /**
     * Throws IllegalStateException when no activity was seeded.
     */
    @Override
    public ActivitiesModule_ContributeImageViewActivity.ImageViewActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ImageViewActivity.class.getCanonicalName() + " must be set");
      }
      return new ImageViewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ImageViewActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ImageViewActivity subcomponent, which has no fragment map and injects a single member.
   */
  private final class ImageViewActivitySubcomponentImpl
      implements ActivitiesModule_ContributeImageViewActivity.ImageViewActivitySubcomponent {
    private ImageViewActivitySubcomponentImpl(ImageViewActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ImageViewActivity activity) {
      injectImageViewActivity(activity);
    }

    /**
     * Only the shared GlideUtils is set.
     */
    private ImageViewActivity injectImageViewActivity(ImageViewActivity instance) {
      ImageViewActivity_MembersInjector.injectGlideUtils(
          instance, DaggerAppComponent.this.provideGlideUtilsProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the NewsNotificationsActivity subcomponent.
   */
  private final class NewsNotificationsActivitySubcomponentBuilder
      extends
          ActivitiesModule_ContributeNewsNotificationsActivity.NewsNotificationsActivitySubcomponent
              .Builder {
    private NewsNotificationsActivity seedInstance;

    /**
     * A missing seed fails the build with IllegalStateException.
     */
    @Override
    public ActivitiesModule_ContributeNewsNotificationsActivity.NewsNotificationsActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            NewsNotificationsActivity.class.getCanonicalName() + " must be set");
      }
      return new NewsNotificationsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewsNotificationsActivity instance) {
      // A null activity fails here with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one NewsNotificationsActivity. It carries its own copy of all eighteen
   * fragment providers and nested subcomponents, so any of those fragments hosted by this activity
   * can be injected, still with app-wide singletons from DaggerAppComponent.this.
   */
  private final class NewsNotificationsActivitySubcomponentImpl
      implements
          ActivitiesModule_ContributeNewsNotificationsActivity.NewsNotificationsActivitySubcomponent {
    /**
     * First of eighteen fragment builder providers, assigned in initialize and separate from the
     * providers held by the MainActivity subcomponent.
     */
    private Provider<FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder>
        newsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent.Builder>
        newsReadFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent.Builder>
        timeTableFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent.Builder>
        infoFragemntSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent.Builder>
        mailsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent.Builder>
        sentMailsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent.Builder>
        sendMailFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent.Builder>
        marksFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeLectureFilesFragment
                .LectureFilesFragmentSubcomponent
                .Builder>
        lectureFilesFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeLectureSubjectsFragment
                .LectureSubjectsFragmentSubcomponent
                .Builder>
        lectureSubjectsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
                .DownloadedLectureFilesFragmentSubcomponent
                .Builder>
        downloadedLectureFilesFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent.Builder>
        mailReadFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent.Builder>
        examsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeExamsResultFragment.ExamsResultFragmentSubcomponent
                .Builder>
        examsResultFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
                .Builder>
        examDetailsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
                .Builder>
        examControlFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent.Builder>
        alertsListFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent.Builder>
        alertDetailsFragmentSubcomponentBuilderProvider;

    /**
     * Runs initialize right away; nothing from the builder is kept.
     */
    private NewsNotificationsActivitySubcomponentImpl(
        NewsNotificationsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Same eighteen-entry fragment map as the MainActivity subcomponent, but its values point at
     * the builder classes nested in this subcomponent.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Eighteen keys. A fragment missing here cannot be injected while hosted by
      // NewsNotificationsActivity.
      return (Map)
          MapBuilder
              .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                  newMapBuilder(18)
              .put(NewsFragment.class, (Provider) newsFragmentSubcomponentBuilderProvider)
              .put(NewsReadFragment.class, (Provider) newsReadFragmentSubcomponentBuilderProvider)
              .put(TimeTableFragment.class, (Provider) timeTableFragmentSubcomponentBuilderProvider)
              .put(InfoFragemnt.class, (Provider) infoFragemntSubcomponentBuilderProvider)
              .put(MailsFragment.class, (Provider) mailsFragmentSubcomponentBuilderProvider)
              .put(SentMailsFragment.class, (Provider) sentMailsFragmentSubcomponentBuilderProvider)
              .put(SendMailFragment.class, (Provider) sendMailFragmentSubcomponentBuilderProvider)
              .put(MarksFragment.class, (Provider) marksFragmentSubcomponentBuilderProvider)
              .put(LectureFilesFragment.class, (Provider) lectureFilesFragmentSubcomponentBuilderProvider)
              .put(
                  LectureSubjectsFragment.class,
                  (Provider) lectureSubjectsFragmentSubcomponentBuilderProvider)
              .put(
                  DownloadedLectureFilesFragment.class,
                  (Provider) downloadedLectureFilesFragmentSubcomponentBuilderProvider)
              .put(MailReadFragment.class, (Provider) mailReadFragmentSubcomponentBuilderProvider)
              .put(ExamsFragment.class, (Provider) examsFragmentSubcomponentBuilderProvider)
              .put(
                  ExamsResultFragment.class, (Provider) examsResultFragmentSubcomponentBuilderProvider)
              .put(
                  ExamDetailsFragment.class, (Provider) examDetailsFragmentSubcomponentBuilderProvider)
              .put(
                  ExamControlFragment.class, (Provider) examControlFragmentSubcomponentBuilderProvider)
              .put(AlertsListFragment.class, (Provider) alertsListFragmentSubcomponentBuilderProvider)
              .put(
                  AlertDetailsFragment.class,
                  (Provider) alertDetailsFragmentSubcomponentBuilderProvider)
              .build();
    }

    /**
     * Rebuilt on every call. injectNewsNotificationsActivity is the only caller.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates the eighteen providers. Each get() returns a new builder of the class nested in this
     * subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NewsNotificationsActivitySubcomponentBuilder builder) {
      // New NewsFragment builder on each get(), scoped to this activity's subcomponent.
      this.newsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder
                get() {
              return new NewsFragmentSubcomponentBuilder();
            }
          };
      // New NewsReadFragment builder on each get().
      this.newsReadFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent.Builder
                    get() {
              return new NewsReadFragmentSubcomponentBuilder();
            }
          };
      // New TimeTableFragment builder on each get().
      this.timeTableFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent
                    .Builder
                    get() {
              return new TimeTableFragmentSubcomponentBuilder();
            }
          };
      // New InfoFragemnt builder on each get().
      this.infoFragemntSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent.Builder
                    get() {
              return new InfoFragemntSubcomponentBuilder();
            }
          };
      // New MailsFragment builder on each get().
      this.mailsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent.Builder
                    get() {
              return new MailsFragmentSubcomponentBuilder();
            }
          };
      // New SentMailsFragment builder on each get().
      this.sentMailsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent
                    .Builder
                    get() {
              return new SentMailsFragmentSubcomponentBuilder();
            }
          };
      // New SendMailFragment builder on each get().
      this.sendMailFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent
                    .Builder
                    get() {
              return new SendMailFragmentSubcomponentBuilder();
            }
          };
      // New MarksFragment builder on each get().
      this.marksFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent.Builder
                    get() {
              return new MarksFragmentSubcomponentBuilder();
            }
          };
      // New LectureFilesFragment builder on each get().
      this.lectureFilesFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent
                    .Builder
                    get() {
              return new LectureFilesFragmentSubcomponentBuilder();
            }
          };
      // New LectureSubjectsFragment builder on each get().
      this.lectureSubjectsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeLectureSubjectsFragment.LectureSubjectsFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeLectureSubjectsFragment.LectureSubjectsFragmentSubcomponent
                    .Builder
                    get() {
              return new LectureSubjectsFragmentSubcomponentBuilder();
            }
          };
      // New DownloadedLectureFilesFragment builder on each get().
      this.downloadedLectureFilesFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
                  .DownloadedLectureFilesFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
                    .DownloadedLectureFilesFragmentSubcomponent.Builder
                    get() {
              return new DownloadedLectureFilesFragmentSubcomponentBuilder();
            }
          };
      // New MailReadFragment builder on each get().
      this.mailReadFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent
                    .Builder
                    get() {
              return new MailReadFragmentSubcomponentBuilder();
            }
          };
      // New ExamsFragment builder on each get().
      this.examsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent.Builder
                    get() {
              return new ExamsFragmentSubcomponentBuilder();
            }
          };
      // New ExamsResultFragment builder on each get().
      this.examsResultFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeExamsResultFragment
                  .ExamsResultFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeExamsResultFragment
                    .ExamsResultFragmentSubcomponent.Builder
                    get() {
              return new ExamsResultFragmentSubcomponentBuilder();
            }
          };
      // New ExamDetailsFragment builder on each get().
      this.examDetailsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
                    .Builder
                    get() {
              return new ExamDetailsFragmentSubcomponentBuilder();
            }
          };
      // New ExamControlFragment builder on each get().
      this.examControlFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
                    .Builder
                    get() {
              return new ExamControlFragmentSubcomponentBuilder();
            }
          };
      // New AlertsListFragment builder on each get().
      this.alertsListFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent.Builder
                    get() {
              return new AlertsListFragmentSubcomponentBuilder();
            }
          };
      // New AlertDetailsFragment builder on each get().
      this.alertDetailsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent.Builder
                    get() {
              return new AlertDetailsFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Reached through the activity dispatching injector once this subcomponent has been built for
     * the activity.
     */
    @Override
    public void inject(NewsNotificationsActivity activity) {
      injectNewsNotificationsActivity(activity);
    }

    /**
     * The activity receives only its fragment injector, with no factory, preferences or app
     * object. Its fragments still obtain those through their own subcomponents.
     */
    private NewsNotificationsActivity injectNewsNotificationsActivity(
        NewsNotificationsActivity instance) {
      NewsNotificationsActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Builder for NewsFragment when hosted by NewsNotificationsActivity.
     */
    private final class NewsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder {
      private NewsFragment seedInstance;

      /**
       * Throws IllegalStateException if no fragment was seeded.
       */
      @Override
      public FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(NewsFragment.class.getCanonicalName() + " must be set");
        }
        return new NewsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NewsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless NewsFragment subcomponent. It injects the same factory and GlideUtils as its
     * MainActivity counterpart.
     */
    private final class NewsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent {
      private NewsFragmentSubcomponentImpl(NewsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(NewsFragment fragment) {
        injectNewsFragment(fragment);
      }

      /**
       * Both members come from the outer component's DoubleCheck providers.
       */
      private NewsFragment injectNewsFragment(NewsFragment instance) {
        NewsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        NewsFragment_MembersInjector.injectGlideUtils(
            instance, DaggerAppComponent.this.provideGlideUtilsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for NewsReadFragment under NewsNotificationsActivity.
     */
    private final class NewsReadFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent
            .Builder {
      private NewsReadFragment seedInstance;

      /**
       * Requires seedInstance before build.
       */
      @Override
      public FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              NewsReadFragment.class.getCanonicalName() + " must be set");
        }
        return new NewsReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NewsReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * NewsReadFragment subcomponent, which injects GlideUtils and the factory.
     */
    private final class NewsReadFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent {
      private NewsReadFragmentSubcomponentImpl(NewsReadFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(NewsReadFragment fragment) {
        injectNewsReadFragment(fragment);
      }

      /**
       * The same shared objects as under MainActivity, since both read the outer providers.
       */
      private NewsReadFragment injectNewsReadFragment(NewsReadFragment instance) {
        NewsReadFragment_MembersInjector.injectGlideUtils(
            instance, DaggerAppComponent.this.provideGlideUtilsProvider.get());
        NewsReadFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for TimeTableFragment under NewsNotificationsActivity.
     */
    private final class TimeTableFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent
            .Builder {
      private TimeTableFragment seedInstance;

      /**
       * An unseeded build throws IllegalStateException.
       */
      @Override
      public FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              TimeTableFragment.class.getCanonicalName() + " must be set");
        }
        return new TimeTableFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TimeTableFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * TimeTableFragment subcomponent, which injects only the factory.
     */
    private final class TimeTableFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent {
      private TimeTableFragmentSubcomponentImpl(TimeTableFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(TimeTableFragment fragment) {
        injectTimeTableFragment(fragment);
      }

      private TimeTableFragment injectTimeTableFragment(TimeTableFragment instance) {
        TimeTableFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for InfoFragemnt under NewsNotificationsActivity.
     */
    private final class InfoFragemntSubcomponentBuilder
        extends FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent.Builder {
      private InfoFragemnt seedInstance;

      /**
       * Throws IllegalStateException when no fragment was seeded.
       */
      @Override
      public FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(InfoFragemnt.class.getCanonicalName() + " must be set");
        }
        return new InfoFragemntSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(InfoFragemnt instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * InfoFragemnt subcomponent, which injects the factory and GlideUtils.
     */
    private final class InfoFragemntSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent {
      private InfoFragemntSubcomponentImpl(InfoFragemntSubcomponentBuilder builder) {}

      @Override
      public void inject(InfoFragemnt fragment) {
        injectInfoFragemnt(fragment);
      }

      private InfoFragemnt injectInfoFragemnt(InfoFragemnt instance) {
        InfoFragemnt_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        InfoFragemnt_MembersInjector.injectGlideUtils(
            instance, DaggerAppComponent.this.provideGlideUtilsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for MailsFragment under NewsNotificationsActivity.
     */
    private final class MailsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent.Builder {
      private MailsFragment seedInstance;

      /**
       * Requires the fragment to be seeded first.
       */
      @Override
      public FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MailsFragment.class.getCanonicalName() + " must be set");
        }
        return new MailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * MailsFragment subcomponent, which injects only the factory.
     */
    private final class MailsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent {
      private MailsFragmentSubcomponentImpl(MailsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MailsFragment fragment) {
        injectMailsFragment(fragment);
      }

      private MailsFragment injectMailsFragment(MailsFragment instance) {
        MailsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for SentMailsFragment under NewsNotificationsActivity.
     */
    private final class SentMailsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent
            .Builder {
      private SentMailsFragment seedInstance;

      /**
       * A missing seed fails the build.
       */
      @Override
      public FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SentMailsFragment.class.getCanonicalName() + " must be set");
        }
        return new SentMailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SentMailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * SentMailsFragment subcomponent, which injects only the factory.
     */
    private final class SentMailsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent {
      private SentMailsFragmentSubcomponentImpl(SentMailsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(SentMailsFragment fragment) {
        injectSentMailsFragment(fragment);
      }

      private SentMailsFragment injectSentMailsFragment(SentMailsFragment instance) {
        SentMailsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for SendMailFragment under NewsNotificationsActivity.
     */
    private final class SendMailFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent
            .Builder {
      private SendMailFragment seedInstance;

      /**
       * Throws IllegalStateException when unseeded.
       */
      @Override
      public FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SendMailFragment.class.getCanonicalName() + " must be set");
        }
        return new SendMailFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SendMailFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * SendMailFragment subcomponent, which injects only the factory.
     */
    private final class SendMailFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent {
      private SendMailFragmentSubcomponentImpl(SendMailFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(SendMailFragment fragment) {
        injectSendMailFragment(fragment);
      }

      private SendMailFragment injectSendMailFragment(SendMailFragment instance) {
        SendMailFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for MarksFragment under NewsNotificationsActivity.
     */
    private final class MarksFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent.Builder {
      private MarksFragment seedInstance;

      /**
       * Requires seedInstance before build.
       */
      @Override
      public FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MarksFragment.class.getCanonicalName() + " must be set");
        }
        return new MarksFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MarksFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * MarksFragment subcomponent, which injects the factory and the shared AppExecutors.
     */
    private final class MarksFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent {
      private MarksFragmentSubcomponentImpl(MarksFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MarksFragment fragment) {
        injectMarksFragment(fragment);
      }

      private MarksFragment injectMarksFragment(MarksFragment instance) {
        MarksFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        MarksFragment_MembersInjector.injectAppExecutors(
            instance, DaggerAppComponent.this.provideAppExecutorsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for LectureFilesFragment under NewsNotificationsActivity.
     */
    private final class LectureFilesFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent
            .Builder {
      private LectureFilesFragment seedInstance;

      /**
       * An unseeded build throws IllegalStateException.
       */
      @Override
      public FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              LectureFilesFragment.class.getCanonicalName() + " must be set");
        }
        return new LectureFilesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LectureFilesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * LectureFilesFragment subcomponent, which injects the factory and AppExecutors.
     */
    private final class LectureFilesFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent {
      private LectureFilesFragmentSubcomponentImpl(LectureFilesFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(LectureFilesFragment fragment) {
        injectLectureFilesFragment(fragment);
      }

      private LectureFilesFragment injectLectureFilesFragment(LectureFilesFragment instance) {
        LectureFilesFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        LectureFilesFragment_MembersInjector.injectAppExecutors(
            instance, DaggerAppComponent.this.provideAppExecutorsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for LectureSubjectsFragment under NewsNotificationsActivity.
     */
    private final class LectureSubjectsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeLectureSubjectsFragment
            .LectureSubjectsFragmentSubcomponent
            .Builder {
      private LectureSubjectsFragment seedInstance;

      /**
       * Requires the fragment to be seeded.
       */
      @Override
      public FragmentBuildersModule_ContributeLectureSubjectsFragment.LectureSubjectsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              LectureSubjectsFragment.class.getCanonicalName() + " must be set");
        }
        return new LectureSubjectsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LectureSubjectsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * LectureSubjectsFragment subcomponent, which injects only the factory.
     */
    private final class LectureSubjectsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeLectureSubjectsFragment.LectureSubjectsFragmentSubcomponent {
      private LectureSubjectsFragmentSubcomponentImpl(
          LectureSubjectsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(LectureSubjectsFragment fragment) {
        injectLectureSubjectsFragment(fragment);
      }

      private LectureSubjectsFragment injectLectureSubjectsFragment(
          LectureSubjectsFragment instance) {
        LectureSubjectsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for DownloadedLectureFilesFragment under NewsNotificationsActivity.
     */
    private final class DownloadedLectureFilesFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
            .DownloadedLectureFilesFragmentSubcomponent
            .Builder {
      private DownloadedLectureFilesFragment seedInstance;

      /**
       * Throws IllegalStateException when no fragment was seeded.
       */
      @Override
      public FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
              .DownloadedLectureFilesFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              DownloadedLectureFilesFragment.class.getCanonicalName() + " must be set");
        }
        return new DownloadedLectureFilesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DownloadedLectureFilesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * DownloadedLectureFilesFragment subcomponent, which injects only the factory.
     */
    private final class DownloadedLectureFilesFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
                    .DownloadedLectureFilesFragmentSubcomponent {
      private DownloadedLectureFilesFragmentSubcomponentImpl(
          DownloadedLectureFilesFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(DownloadedLectureFilesFragment fragment) {
        injectDownloadedLectureFilesFragment(fragment);
      }

      private DownloadedLectureFilesFragment injectDownloadedLectureFilesFragment(
          DownloadedLectureFilesFragment instance) {
        DownloadedLectureFilesFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for MailReadFragment under NewsNotificationsActivity.
     */
    private final class MailReadFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent
            .Builder {
      private MailReadFragment seedInstance;

      /**
       * A missing seed fails the build.
       */
      @Override
      public FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              MailReadFragment.class.getCanonicalName() + " must be set");
        }
        return new MailReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MailReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * MailReadFragment subcomponent, which injects only the factory.
     */
    private final class MailReadFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent {
      private MailReadFragmentSubcomponentImpl(MailReadFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MailReadFragment fragment) {
        injectMailReadFragment(fragment);
      }

      private MailReadFragment injectMailReadFragment(MailReadFragment instance) {
        MailReadFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for ExamsFragment under NewsNotificationsActivity.
     */
    private final class ExamsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent
            .Builder {
      private ExamsFragment seedInstance;

      /**
       * Requires seedInstance before build.
       */
      @Override
      public FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ExamsFragment.class.getCanonicalName() + " must be set");
        }
        return new ExamsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExamsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ExamsFragment subcomponent, which injects only the factory.
     */
    private final class ExamsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent {
      private ExamsFragmentSubcomponentImpl(ExamsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ExamsFragment fragment) {
        injectExamsFragment(fragment);
      }

      private ExamsFragment injectExamsFragment(ExamsFragment instance) {
        ExamsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for ExamsResultFragment under NewsNotificationsActivity.
     */
    private final class ExamsResultFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeExamsResultFragment.ExamsResultFragmentSubcomponent
            .Builder {
      private ExamsResultFragment seedInstance;

      /**
       * Throws IllegalStateException when unseeded.
       */
      @Override
      public FragmentBuildersModule_ContributeExamsResultFragment.ExamsResultFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ExamsResultFragment.class.getCanonicalName() + " must be set");
        }
        return new ExamsResultFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExamsResultFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ExamsResultFragment subcomponent, which injects only the factory.
     */
    private final class ExamsResultFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeExamsResultFragment.ExamsResultFragmentSubcomponent {
      private ExamsResultFragmentSubcomponentImpl(ExamsResultFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ExamsResultFragment fragment) {
        injectExamsResultFragment(fragment);
      }

      private ExamsResultFragment injectExamsResultFragment(ExamsResultFragment instance) {
        ExamsResultFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for ExamDetailsFragment under NewsNotificationsActivity.
     */
    private final class ExamDetailsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
            .Builder {
      private ExamDetailsFragment seedInstance;

      /**
       * An unseeded build throws IllegalStateException.
       */
      @Override
      public FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ExamDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new ExamDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExamDetailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ExamDetailsFragment subcomponent. It injects the factory and the app object, even though the
     * hosting activity itself receives no app.
     */
    private final class ExamDetailsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent {
      private ExamDetailsFragmentSubcomponentImpl(
          ExamDetailsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ExamDetailsFragment fragment) {
        injectExamDetailsFragment(fragment);
      }

      private ExamDetailsFragment injectExamDetailsFragment(ExamDetailsFragment instance) {
        ExamDetailsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        ExamDetailsFragment_MembersInjector.injectApp(
            instance, DaggerAppComponent.this.UIMSApp);
        return instance;
      }
    }

    /**
     * Builder for ExamControlFragment under NewsNotificationsActivity.
     */
    private final class ExamControlFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
            .Builder {
      private ExamControlFragment seedInstance;

      /**
       * Requires the fragment to be seeded first.
       */
      @Override
      public FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ExamControlFragment.class.getCanonicalName() + " must be set");
        }
        return new ExamControlFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExamControlFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ExamControlFragment subcomponent. It injects the factory through injectViewModelFactory,
     * plus GlideUtils and the app.
     */
    private final class ExamControlFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent {
      private ExamControlFragmentSubcomponentImpl(
          ExamControlFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ExamControlFragment fragment) {
        injectExamControlFragment(fragment);
      }

      private ExamControlFragment injectExamControlFragment(ExamControlFragment instance) {
        ExamControlFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        ExamControlFragment_MembersInjector.injectGlideUtils(
            instance, DaggerAppComponent.this.provideGlideUtilsProvider.get());
        ExamControlFragment_MembersInjector.injectApp(
            instance, DaggerAppComponent.this.UIMSApp);
        return instance;
      }
    }

    /**
     * Builder for AlertsListFragment under NewsNotificationsActivity.
     */
    private final class AlertsListFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent.Builder {
      private AlertsListFragment seedInstance;

      /**
       * A missing seed fails the build.
       */
      @Override
      public FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              AlertsListFragment.class.getCanonicalName() + " must be set");
        }
        return new AlertsListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AlertsListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * AlertsListFragment subcomponent, which injects only the factory.
     */
    private final class AlertsListFragmentSubcomponentImpl
        implements FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent {
      private AlertsListFragmentSubcomponentImpl(AlertsListFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(AlertsListFragment fragment) {
        injectAlertsListFragment(fragment);
      }

      private AlertsListFragment injectAlertsListFragment(AlertsListFragment instance) {
        AlertsListFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for AlertDetailsFragment under NewsNotificationsActivity.
     */
    private final class AlertDetailsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent
            .Builder {
      private AlertDetailsFragment seedInstance;

      /**
       * Throws IllegalStateException when no fragment was seeded.
       */
      @Override
      public FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              AlertDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new AlertDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AlertDetailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * AlertDetailsFragment subcomponent, the last one nested in the NewsNotificationsActivity
     * subcomponent; it injects only the factory.
     */
    private final class AlertDetailsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent {
      private AlertDetailsFragmentSubcomponentImpl(
          AlertDetailsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(AlertDetailsFragment fragment) {
        injectAlertDetailsFragment(fragment);
      }

      private AlertDetailsFragment injectAlertDetailsFragment(AlertDetailsFragment instance) {
        AlertDetailsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for the NotificationsActivity subcomponent.
   */
  private final class NotificationsActivitySubcomponentBuilder
      extends ActivitiesModule_ContributeNotificationsActivity.NotificationsActivitySubcomponent
          .Builder {
    private NotificationsActivity seedInstance;

    /**
     * Requires seedInstance before build; otherwise it throws IllegalStateException.
     */
    @Override
    public ActivitiesModule_ContributeNotificationsActivity.NotificationsActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            NotificationsActivity.class.getCanonicalName() + " must be set");
      }
      return new NotificationsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NotificationsActivity instance) {
      // A null activity fails here with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one NotificationsActivity. It is the third holder of a full eighteen-fragment
   * map with its own nested builders, and unlike the NewsNotificationsActivity subcomponent it
   * also gives the activity the factory and the app.
   */
  private final class NotificationsActivitySubcomponentImpl
      implements
          ActivitiesModule_ContributeNotificationsActivity.NotificationsActivitySubcomponent {
    /**
     * First of eighteen fragment builder providers, all assigned in initialize.
     */
    private Provider<FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder>
        newsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent.Builder>
        newsReadFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent.Builder>
        timeTableFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent.Builder>
        infoFragemntSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent.Builder>
        mailsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent.Builder>
        sentMailsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent.Builder>
        sendMailFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent.Builder>
        marksFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeLectureFilesFragment
                .LectureFilesFragmentSubcomponent
                .Builder>
        lectureFilesFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeLectureSubjectsFragment
                .LectureSubjectsFragmentSubcomponent
                .Builder>
        lectureSubjectsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
                .DownloadedLectureFilesFragmentSubcomponent
                .Builder>
        downloadedLectureFilesFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent.Builder>
        mailReadFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent.Builder>
        examsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeExamsResultFragment.ExamsResultFragmentSubcomponent
                .Builder>
        examsResultFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
                .Builder>
        examDetailsFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
                .Builder>
        examControlFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent.Builder>
        alertsListFragmentSubcomponentBuilderProvider;

    private Provider<
            FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent.Builder>
        alertDetailsFragmentSubcomponentBuilderProvider;

    /**
     * Runs initialize right away; the builder's contents are not retained.
     */
    private NotificationsActivitySubcomponentImpl(
        NotificationsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Same eighteen keys as the other two fragment maps, pointing at the builders nested in this
     * subcomponent.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // A fragment class absent from these entries cannot be injected while NotificationsActivity
      // hosts it.
      return (Map)
          MapBuilder
              .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                  newMapBuilder(18)
              .put(NewsFragment.class, (Provider) newsFragmentSubcomponentBuilderProvider)
              .put(NewsReadFragment.class, (Provider) newsReadFragmentSubcomponentBuilderProvider)
              .put(TimeTableFragment.class, (Provider) timeTableFragmentSubcomponentBuilderProvider)
              .put(InfoFragemnt.class, (Provider) infoFragemntSubcomponentBuilderProvider)
              .put(MailsFragment.class, (Provider) mailsFragmentSubcomponentBuilderProvider)
              .put(SentMailsFragment.class, (Provider) sentMailsFragmentSubcomponentBuilderProvider)
              .put(SendMailFragment.class, (Provider) sendMailFragmentSubcomponentBuilderProvider)
              .put(MarksFragment.class, (Provider) marksFragmentSubcomponentBuilderProvider)
              .put(LectureFilesFragment.class, (Provider) lectureFilesFragmentSubcomponentBuilderProvider)
              .put(
                  LectureSubjectsFragment.class,
                  (Provider) lectureSubjectsFragmentSubcomponentBuilderProvider)
              .put(
                  DownloadedLectureFilesFragment.class,
                  (Provider) downloadedLectureFilesFragmentSubcomponentBuilderProvider)
              .put(MailReadFragment.class, (Provider) mailReadFragmentSubcomponentBuilderProvider)
              .put(ExamsFragment.class, (Provider) examsFragmentSubcomponentBuilderProvider)
              .put(
                  ExamsResultFragment.class, (Provider) examsResultFragmentSubcomponentBuilderProvider)
              .put(
                  ExamDetailsFragment.class, (Provider) examDetailsFragmentSubcomponentBuilderProvider)
              .put(
                  ExamControlFragment.class, (Provider) examControlFragmentSubcomponentBuilderProvider)
              .put(AlertsListFragment.class, (Provider) alertsListFragmentSubcomponentBuilderProvider)
              .put(
                  AlertDetailsFragment.class,
                  (Provider) alertDetailsFragmentSubcomponentBuilderProvider)
              .build();
    }

    /**
     * A new map and injector on each call; injectNotificationsActivity is the only caller.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates the eighteen providers. Each returns a new builder of the class nested here on every
     * get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NotificationsActivitySubcomponentBuilder builder) {
      // New NewsFragment builder on each get(), scoped to the NotificationsActivity subcomponent.
      this.newsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder
                get() {
              return new NewsFragmentSubcomponentBuilder();
            }
          };
      // New NewsReadFragment builder on each get().
      this.newsReadFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent.Builder
                    get() {
              return new NewsReadFragmentSubcomponentBuilder();
            }
          };
      // New TimeTableFragment builder on each get().
      this.timeTableFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent
                    .Builder
                    get() {
              return new TimeTableFragmentSubcomponentBuilder();
            }
          };
      // New InfoFragemnt builder on each get().
      this.infoFragemntSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent.Builder
                    get() {
              return new InfoFragemntSubcomponentBuilder();
            }
          };
      // New MailsFragment builder on each get().
      this.mailsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent.Builder
                    get() {
              return new MailsFragmentSubcomponentBuilder();
            }
          };
      // New SentMailsFragment builder on each get().
      this.sentMailsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent
                    .Builder
                    get() {
              return new SentMailsFragmentSubcomponentBuilder();
            }
          };
      // New SendMailFragment builder on each get().
      this.sendMailFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent
                    .Builder
                    get() {
              return new SendMailFragmentSubcomponentBuilder();
            }
          };
      // New MarksFragment builder on each get().
      this.marksFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent.Builder
                    get() {
              return new MarksFragmentSubcomponentBuilder();
            }
          };
      // New LectureFilesFragment builder on each get().
      this.lectureFilesFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent
                    .Builder
                    get() {
              return new LectureFilesFragmentSubcomponentBuilder();
            }
          };
      // New LectureSubjectsFragment builder on each get().
      this.lectureSubjectsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeLectureSubjectsFragment.LectureSubjectsFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeLectureSubjectsFragment.LectureSubjectsFragmentSubcomponent
                    .Builder
                    get() {
              return new LectureSubjectsFragmentSubcomponentBuilder();
            }
          };
      // New DownloadedLectureFilesFragment builder on each get().
      this.downloadedLectureFilesFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
                  .DownloadedLectureFilesFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
                    .DownloadedLectureFilesFragmentSubcomponent.Builder
                    get() {
              return new DownloadedLectureFilesFragmentSubcomponentBuilder();
            }
          };
      // New MailReadFragment builder on each get().
      this.mailReadFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent
                    .Builder
                    get() {
              return new MailReadFragmentSubcomponentBuilder();
            }
          };
      // New ExamsFragment builder on each get().
      this.examsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent.Builder
                    get() {
              return new ExamsFragmentSubcomponentBuilder();
            }
          };
      // New ExamsResultFragment builder on each get().
      this.examsResultFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeExamsResultFragment
                  .ExamsResultFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeExamsResultFragment
                    .ExamsResultFragmentSubcomponent.Builder
                    get() {
              return new ExamsResultFragmentSubcomponentBuilder();
            }
          };
      // New ExamDetailsFragment builder on each get().
      this.examDetailsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
                    .Builder
                    get() {
              return new ExamDetailsFragmentSubcomponentBuilder();
            }
          };
      // New ExamControlFragment builder on each get().
      this.examControlFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
                    .Builder
                    get() {
              return new ExamControlFragmentSubcomponentBuilder();
            }
          };
      // New AlertsListFragment builder on each get().
      this.alertsListFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent.Builder
                    get() {
              return new AlertsListFragmentSubcomponentBuilder();
            }
          };
      // New AlertDetailsFragment builder on each get().
      this.alertDetailsFragmentSubcomponentBuilderProvider =
          new Provider<
              FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent.Builder>() {
            @Override
            public
                FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent.Builder
                    get() {
              return new AlertDetailsFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Reached through the activity dispatching injector after this subcomponent is built for the
     * activity.
     */
    @Override
    public void inject(NotificationsActivity activity) {
      injectNotificationsActivity(activity);
    }

    /**
     * Sets the fragment injector, the shared view-model factory and the app object.
     */
    private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
      NotificationsActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      NotificationsActivity_MembersInjector.injectFactory(
          instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
      // The raw app field, the same object passed to MainActivity and LoginActivity.
      NotificationsActivity_MembersInjector.injectApp(
          instance, DaggerAppComponent.this.UIMSApp);
      return instance;
    }

    /**
     * Builder for NewsFragment when hosted by NotificationsActivity.
     */
    private final class NewsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder {
      private NewsFragment seedInstance;

      /**
       * Throws IllegalStateException if no fragment was seeded.
       */
      @Override
      public FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(NewsFragment.class.getCanonicalName() + " must be set");
        }
        return new NewsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NewsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * NewsFragment subcomponent, which injects the factory and GlideUtils.
     */
    private final class NewsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent {
      private NewsFragmentSubcomponentImpl(NewsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(NewsFragment fragment) {
        injectNewsFragment(fragment);
      }

      private NewsFragment injectNewsFragment(NewsFragment instance) {
        NewsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        NewsFragment_MembersInjector.injectGlideUtils(
            instance, DaggerAppComponent.this.provideGlideUtilsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for NewsReadFragment under NotificationsActivity.
     */
    private final class NewsReadFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent
            .Builder {
      private NewsReadFragment seedInstance;

      /**
       * Requires seedInstance before build.
       */
      @Override
      public FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              NewsReadFragment.class.getCanonicalName() + " must be set");
        }
        return new NewsReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NewsReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * NewsReadFragment subcomponent, which injects GlideUtils and the factory.
     */
    private final class NewsReadFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent {
      private NewsReadFragmentSubcomponentImpl(NewsReadFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(NewsReadFragment fragment) {
        injectNewsReadFragment(fragment);
      }

      private NewsReadFragment injectNewsReadFragment(NewsReadFragment instance) {
        NewsReadFragment_MembersInjector.injectGlideUtils(
            instance, DaggerAppComponent.this.provideGlideUtilsProvider.get());
        NewsReadFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for TimeTableFragment under NotificationsActivity.
     */
    private final class TimeTableFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent
            .Builder {
      private TimeTableFragment seedInstance;

      /**
       * An unseeded build throws IllegalStateException.
       */
      @Override
      public FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              TimeTableFragment.class.getCanonicalName() + " must be set");
        }
        return new TimeTableFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TimeTableFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * TimeTableFragment subcomponent, which injects only the factory.
     */
    private final class TimeTableFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent {
      private TimeTableFragmentSubcomponentImpl(TimeTableFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(TimeTableFragment fragment) {
        injectTimeTableFragment(fragment);
      }

      private TimeTableFragment injectTimeTableFragment(TimeTableFragment instance) {
        TimeTableFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for InfoFragemnt under NotificationsActivity.
     */
    private final class InfoFragemntSubcomponentBuilder
        extends FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent.Builder {
      private InfoFragemnt seedInstance;

      /**
       * Throws IllegalStateException when no fragment was seeded.
       */
      @Override
      public FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(InfoFragemnt.class.getCanonicalName() + " must be set");
        }
        return new InfoFragemntSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(InfoFragemnt instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * InfoFragemnt subcomponent, which injects the factory and GlideUtils.
     */
    private final class InfoFragemntSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeInfoFragemnt.InfoFragemntSubcomponent {
      private InfoFragemntSubcomponentImpl(InfoFragemntSubcomponentBuilder builder) {}

      @Override
      public void inject(InfoFragemnt fragment) {
        injectInfoFragemnt(fragment);
      }

      private InfoFragemnt injectInfoFragemnt(InfoFragemnt instance) {
        InfoFragemnt_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        InfoFragemnt_MembersInjector.injectGlideUtils(
            instance, DaggerAppComponent.this.provideGlideUtilsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for MailsFragment under NotificationsActivity.
     */
    private final class MailsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent.Builder {
      private MailsFragment seedInstance;

      /**
       * Requires the fragment to be seeded first.
       */
      @Override
      public FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MailsFragment.class.getCanonicalName() + " must be set");
        }
        return new MailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * MailsFragment subcomponent, which injects only the factory.
     */
    private final class MailsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent {
      private MailsFragmentSubcomponentImpl(MailsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MailsFragment fragment) {
        injectMailsFragment(fragment);
      }

      private MailsFragment injectMailsFragment(MailsFragment instance) {
        MailsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for SentMailsFragment under NotificationsActivity.
     */
    private final class SentMailsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent
            .Builder {
      private SentMailsFragment seedInstance;

      /**
       * A missing seed fails the build.
       */
      @Override
      public FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SentMailsFragment.class.getCanonicalName() + " must be set");
        }
        return new SentMailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SentMailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * SentMailsFragment subcomponent, which injects only the factory.
     */
    private final class SentMailsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent {
      private SentMailsFragmentSubcomponentImpl(SentMailsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(SentMailsFragment fragment) {
        injectSentMailsFragment(fragment);
      }

      private SentMailsFragment injectSentMailsFragment(SentMailsFragment instance) {
        SentMailsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for SendMailFragment under NotificationsActivity.
     */
    private final class SendMailFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent
            .Builder {
      private SendMailFragment seedInstance;

      /**
       * Throws IllegalStateException when unseeded.
       */
      @Override
      public FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SendMailFragment.class.getCanonicalName() + " must be set");
        }
        return new SendMailFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SendMailFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * SendMailFragment subcomponent, which injects only the factory.
     */
    private final class SendMailFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeSendMailFragment.SendMailFragmentSubcomponent {
      private SendMailFragmentSubcomponentImpl(SendMailFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(SendMailFragment fragment) {
        injectSendMailFragment(fragment);
      }

      private SendMailFragment injectSendMailFragment(SendMailFragment instance) {
        SendMailFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for MarksFragment under NotificationsActivity.
     */
    private final class MarksFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent.Builder {
      private MarksFragment seedInstance;

      /**
       * Requires seedInstance before build.
       */
      @Override
      public FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MarksFragment.class.getCanonicalName() + " must be set");
        }
        return new MarksFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MarksFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * MarksFragment subcomponent, which injects the factory and the shared AppExecutors.
     */
    private final class MarksFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeMarksFragment.MarksFragmentSubcomponent {
      private MarksFragmentSubcomponentImpl(MarksFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MarksFragment fragment) {
        injectMarksFragment(fragment);
      }

      private MarksFragment injectMarksFragment(MarksFragment instance) {
        MarksFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        MarksFragment_MembersInjector.injectAppExecutors(
            instance, DaggerAppComponent.this.provideAppExecutorsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for LectureFilesFragment under NotificationsActivity.
     */
    private final class LectureFilesFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent
            .Builder {
      private LectureFilesFragment seedInstance;

      /**
       * An unseeded build throws IllegalStateException.
       */
      @Override
      public FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              LectureFilesFragment.class.getCanonicalName() + " must be set");
        }
        return new LectureFilesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LectureFilesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * LectureFilesFragment subcomponent, which injects the factory and AppExecutors.
     */
    private final class LectureFilesFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent {
      private LectureFilesFragmentSubcomponentImpl(LectureFilesFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(LectureFilesFragment fragment) {
        injectLectureFilesFragment(fragment);
      }

      private LectureFilesFragment injectLectureFilesFragment(LectureFilesFragment instance) {
        LectureFilesFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        LectureFilesFragment_MembersInjector.injectAppExecutors(
            instance, DaggerAppComponent.this.provideAppExecutorsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for LectureSubjectsFragment under NotificationsActivity.
     */
    private final class LectureSubjectsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeLectureSubjectsFragment
            .LectureSubjectsFragmentSubcomponent
            .Builder {
      private LectureSubjectsFragment seedInstance;

      /**
       * Requires the fragment to be seeded.
       */
      @Override
      public FragmentBuildersModule_ContributeLectureSubjectsFragment.LectureSubjectsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              LectureSubjectsFragment.class.getCanonicalName() + " must be set");
        }
        return new LectureSubjectsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LectureSubjectsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * LectureSubjectsFragment subcomponent, which injects only the factory.
     */
    private final class LectureSubjectsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeLectureSubjectsFragment.LectureSubjectsFragmentSubcomponent {
      private LectureSubjectsFragmentSubcomponentImpl(
          LectureSubjectsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(LectureSubjectsFragment fragment) {
        injectLectureSubjectsFragment(fragment);
      }

      private LectureSubjectsFragment injectLectureSubjectsFragment(
          LectureSubjectsFragment instance) {
        LectureSubjectsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for DownloadedLectureFilesFragment under NotificationsActivity.
     */
    private final class DownloadedLectureFilesFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
            .DownloadedLectureFilesFragmentSubcomponent
            .Builder {
      private DownloadedLectureFilesFragment seedInstance;

      /**
       * Throws IllegalStateException when no fragment was seeded.
       */
      @Override
      public FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
              .DownloadedLectureFilesFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              DownloadedLectureFilesFragment.class.getCanonicalName() + " must be set");
        }
        return new DownloadedLectureFilesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DownloadedLectureFilesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * DownloadedLectureFilesFragment subcomponent, which injects only the factory.
     */
    private final class DownloadedLectureFilesFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeDownloadedLectureFilesFragment
                    .DownloadedLectureFilesFragmentSubcomponent {
      private DownloadedLectureFilesFragmentSubcomponentImpl(
          DownloadedLectureFilesFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(DownloadedLectureFilesFragment fragment) {
        injectDownloadedLectureFilesFragment(fragment);
      }

      private DownloadedLectureFilesFragment injectDownloadedLectureFilesFragment(
          DownloadedLectureFilesFragment instance) {
        DownloadedLectureFilesFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for MailReadFragment under NotificationsActivity.
     */
    private final class MailReadFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent
            .Builder {
      private MailReadFragment seedInstance;

      /**
       * A missing seed fails the build.
       */
      @Override
      public FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              MailReadFragment.class.getCanonicalName() + " must be set");
        }
        return new MailReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MailReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * MailReadFragment subcomponent, which injects only the factory.
     */
    private final class MailReadFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent {
      private MailReadFragmentSubcomponentImpl(MailReadFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MailReadFragment fragment) {
        injectMailReadFragment(fragment);
      }

      private MailReadFragment injectMailReadFragment(MailReadFragment instance) {
        MailReadFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for ExamsFragment under NotificationsActivity.
     */
    private final class ExamsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent
            .Builder {
      private ExamsFragment seedInstance;

      /**
       * Requires seedInstance before build.
       */
      @Override
      public FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ExamsFragment.class.getCanonicalName() + " must be set");
        }
        return new ExamsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExamsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ExamsFragment subcomponent, which injects only the factory.
     */
    private final class ExamsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent {
      private ExamsFragmentSubcomponentImpl(ExamsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ExamsFragment fragment) {
        injectExamsFragment(fragment);
      }

      private ExamsFragment injectExamsFragment(ExamsFragment instance) {
        ExamsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for ExamsResultFragment under NotificationsActivity.
     */
    private final class ExamsResultFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeExamsResultFragment.ExamsResultFragmentSubcomponent
            .Builder {
      private ExamsResultFragment seedInstance;

      /**
       * Throws IllegalStateException when unseeded.
       */
      @Override
      public FragmentBuildersModule_ContributeExamsResultFragment.ExamsResultFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ExamsResultFragment.class.getCanonicalName() + " must be set");
        }
        return new ExamsResultFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExamsResultFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ExamsResultFragment subcomponent, which injects only the factory.
     */
    private final class ExamsResultFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeExamsResultFragment.ExamsResultFragmentSubcomponent {
      private ExamsResultFragmentSubcomponentImpl(ExamsResultFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ExamsResultFragment fragment) {
        injectExamsResultFragment(fragment);
      }

      private ExamsResultFragment injectExamsResultFragment(ExamsResultFragment instance) {
        ExamsResultFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for ExamDetailsFragment under NotificationsActivity.
     */
    private final class ExamDetailsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
            .Builder {
      private ExamDetailsFragment seedInstance;

      /**
       * An unseeded build throws IllegalStateException.
       */
      @Override
      public FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ExamDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new ExamDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExamDetailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ExamDetailsFragment subcomponent, which injects the factory and the app object.
     */
    private final class ExamDetailsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent {
      private ExamDetailsFragmentSubcomponentImpl(
          ExamDetailsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ExamDetailsFragment fragment) {
        injectExamDetailsFragment(fragment);
      }

      private ExamDetailsFragment injectExamDetailsFragment(ExamDetailsFragment instance) {
        ExamDetailsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        ExamDetailsFragment_MembersInjector.injectApp(
            instance, DaggerAppComponent.this.UIMSApp);
        return instance;
      }
    }

    /**
     * Builder for ExamControlFragment under NotificationsActivity.
     */
    private final class ExamControlFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
            .Builder {
      private ExamControlFragment seedInstance;

      /**
       * Requires the fragment to be seeded first.
       */
      @Override
      public FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ExamControlFragment.class.getCanonicalName() + " must be set");
        }
        return new ExamControlFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExamControlFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ExamControlFragment subcomponent, which injects the factory through injectViewModelFactory,
     * plus GlideUtils and the app.
     */
    private final class ExamControlFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent {
      private ExamControlFragmentSubcomponentImpl(
          ExamControlFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ExamControlFragment fragment) {
        injectExamControlFragment(fragment);
      }

      private ExamControlFragment injectExamControlFragment(ExamControlFragment instance) {
        ExamControlFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        ExamControlFragment_MembersInjector.injectGlideUtils(
            instance, DaggerAppComponent.this.provideGlideUtilsProvider.get());
        ExamControlFragment_MembersInjector.injectApp(
            instance, DaggerAppComponent.this.UIMSApp);
        return instance;
      }
    }

    /**
     * Builder for AlertsListFragment under NotificationsActivity.
     */
    private final class AlertsListFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent.Builder {
      private AlertsListFragment seedInstance;

      /**
       * A missing seed fails the build.
       */
      @Override
      public FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              AlertsListFragment.class.getCanonicalName() + " must be set");
        }
        return new AlertsListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AlertsListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * AlertsListFragment subcomponent, which injects only the factory.
     */
    private final class AlertsListFragmentSubcomponentImpl
        implements FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent {
      private AlertsListFragmentSubcomponentImpl(AlertsListFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(AlertsListFragment fragment) {
        injectAlertsListFragment(fragment);
      }

      private AlertsListFragment injectAlertsListFragment(AlertsListFragment instance) {
        AlertsListFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for AlertDetailsFragment under NotificationsActivity.
     */
    private final class AlertDetailsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent
            .Builder {
      private AlertDetailsFragment seedInstance;

      /**
       * Throws IllegalStateException when no fragment was seeded.
       */
      @Override
      public FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              AlertDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new AlertDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AlertDetailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * AlertDetailsFragment subcomponent, the last one nested in the NotificationsActivity
     * subcomponent; it injects only the factory.
     */
    private final class AlertDetailsFragmentSubcomponentImpl
        implements
            FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent {
      private AlertDetailsFragmentSubcomponentImpl(
          AlertDetailsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(AlertDetailsFragment fragment) {
        injectAlertDetailsFragment(fragment);
      }

      private AlertDetailsFragment injectAlertDetailsFragment(AlertDetailsFragment instance) {
        AlertDetailsFragment_MembersInjector.injectFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for the view-model subcomponent. It takes no seed or modules, so build always
   * succeeds; it is an inner class so the built subcomponent can read this component's providers.
   */
  private final class ViewModelsSubComponentBuilder implements ViewModelsSubComponent.Builder {
    private ViewModelsSubComponentBuilder() {}

    @Override
    public ViewModelsSubComponent build() {
      // Each call returns a new, stateless subcomponent. All of them share the same underlying
      // repository singletons.
      return new ViewModelsSubComponentImpl(this);
    }
  }

  /**
   * Creates view models on demand. Each method constructs a new view model on every call and
   * passes in repositories taken from the outer DoubleCheck providers, so view models are not
   * shared but their repositories are.
   */
  private final class ViewModelsSubComponentImpl implements ViewModelsSubComponent {
    private ViewModelsSubComponentImpl(ViewModelsSubComponentBuilder builder) {}

    /**
     * A new NewsViewModel on each call, built over the shared news repository.
     */
    @Override
    public NewsViewModel newsViewModel() {
      return new NewsViewModel(provideNewsRepositoryProvider.get());
    }

    /**
     * Uses the same news repository object as NewsViewModel.
     */
    @Override
    public NewsReadViewModel newsReadViewModel() {
      return new NewsReadViewModel(provideNewsRepositoryProvider.get());
    }

    /**
     * Gets the user repository shared with LoginActivity.
     */
    @Override
    public MainViewModel mainViewModel() {
      return new MainViewModel(userRepositoryProvider.get());
    }

    /**
     * A new view model on each call; the timetable repository behind it is created once and then
     * reused.
     */
    @Override
    public TimeTableViewModel timeTableViewModel() {
      return new TimeTableViewModel(timeTableRepositoryProvider.get());
    }

    /**
     * A new view model over the shared mails repository.
     */
    @Override
    public MailsViewModel mailsViewModel() {
      return new MailsViewModel(mailsRepositoryProvider.get());
    }

    /**
     * A new view model over the shared sent-mails repository.
     */
    @Override
    public SentMailsViewModel sentMailsViewModel() {
      return new SentMailsViewModel(sentMailsRepositoryProvider.get());
    }

    /**
     * The only view model whose first argument is built fresh on each call, by
     * getSendMailRepository. The subjects repository it also receives is shared.
     */
    @Override
    public SendMailViewModel sendMailViewModel() {
      return new SendMailViewModel(getSendMailRepository(), subjectsRepositoryProvider.get());
    }

    /**
     * Takes two repositories: marks, and the subjects repository shared with the send-mail and
     * exam view models.
     */
    @Override
    public MarksViewModel marksViewModel() {
      return new MarksViewModel(marksRepositoryProvider.get(), subjectsRepositoryProvider.get());
    }

    /**
     * Shares the lectures repository with LectureSubjectsViewModel.
     */
    @Override
    public LectureFilesViewModel lectureFilesViewModel() {
      return new LectureFilesViewModel(lecturesRepositoryProvider.get());
    }

    /**
     * The same lectures repository object as LectureFilesViewModel.
     */
    @Override
    public LectureSubjectsViewModel lectureSubjectsViewModel() {
      return new LectureSubjectsViewModel(lecturesRepositoryProvider.get());
    }

    /**
     * Exams repository plus the shared subjects repository, both singletons.
     */
    @Override
    public ExamsViewModel examsViewModel() {
      return new ExamsViewModel(examsRepositoryProvider.get(), subjectsRepositoryProvider.get());
    }

    /**
     * The same pair of repositories as ExamsViewModel, wrapped in a different view model class.
     */
    @Override
    public ExamsResultViewModel examsResultViewModel() {
      return new ExamsResultViewModel(
          examsRepositoryProvider.get(), subjectsRepositoryProvider.get());
    }

    /**
     * Only the shared exams repository is needed.
     */
    @Override
    public ExamDetailViewModel examDetailViewModel() {
      return new ExamDetailViewModel(examsRepositoryProvider.get());
    }

    /**
     * Also built on the shared exams repository, the fourth view model that uses it.
     */
    @Override
    public ExamControlViewModel examControlViewModel() {
      return new ExamControlViewModel(examsRepositoryProvider.get());
    }

    /**
     * A new view model over the shared alerts repository.
     */
    @Override
    public AlertsViewModel alertsViewModel() {
      return new AlertsViewModel(alertsRepositoryProvider.get());
    }

    /**
     * Uses the same alerts repository object as AlertsViewModel.
     */
    @Override
    public AlertViewModel alertViewModel() {
      return new AlertViewModel(alertsRepositoryProvider.get());
    }

    /**
     * Builds a new SendMailRepository on every call rather than caching one, so each
     * SendMailViewModel gets its own. The UService and AppExecutors it receives are still the
     * shared singletons, and the Application comes from the raw field saved in initialize.
     */
    private SendMailRepository getSendMailRepository() {
      return new SendMailRepository(
          provideUServiceProvider.get(), application, provideAppExecutorsProvider.get());
    }
  }
}
