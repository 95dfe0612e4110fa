/*
 * Runs the app's main screen: a right-side drawer menu picks a screen, and each screen is a
 * fragment shown in R.id.main_frame while AppBarManager keeps the title and back icon in step with
 * the back stack. When a session exists, onCreate loads the user's info through MainViewModel, and
 * a successful result goes to a ResponseChecker whose callbacks continue, close the activity or
 * log out. Continuing handles any notification extras on the launch intent, registers the
 * messaging token and syncs the stored topic subscriptions with the student's groups. Menu choices
 * first pop the whole back stack, while fragment listener callbacks push detail screens on top.
 * Logging in through LoginActivity (request code 1) and logging out rebuild the menu and return to
 * the news screen.
 */
package com.ixnolio.uims.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolio.uims.AppBarManager;
import com.ixnolio.uims.R;
import com.ixnolio.uims.UIMSApp;
import com.ixnolio.uims.adapter.MenuListAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.fragment.AboutUniversityFragment;
import com.ixnolio.uims.fragment.AlertDetailsFragment;
import com.ixnolio.uims.fragment.AlertsListFragment;
import com.ixnolio.uims.fragment.DownloadedLectureFilesFragment;
import com.ixnolio.uims.fragment.ExamControlFragment;
import com.ixnolio.uims.fragment.ExamDetailsFragment;
import com.ixnolio.uims.fragment.ExamsFragment;
import com.ixnolio.uims.fragment.ExamsResultFragment;
import com.ixnolio.uims.fragment.FragmentsListener;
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
import com.ixnolio.uims.model.MenuItem;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.model.Topic;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.LoginResponse;
import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.source.DB;
import com.ixnolio.uims.source.MenuItemsSource;
import com.ixnolio.uims.utils.DateUtils;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Implements the listener interface of each hosted fragment, so child screens ask the activity to
 * open detail screens rather than building transactions themselves; HasSupportFragmentInjector
 * hands androidInjector to fragments for injection.
 */
public class MainActivity extends AppCompatActivity implements Injectable,
        NewsFragment.OnNewsFragmentListener,
        HasSupportFragmentInjector,
        FragmentsListener,
        MailsFragment.MailFragmentListener,
        LectureSubjectsFragment.LectureSubjectsListener,
        ExamsFragment.ExamFragmentListener,
        AlertsListFragment.AlertsInteractionListener {

    /**
     * onCreate reads factory and app directly, so these injected fields have to be filled before
     * onCreate runs.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> androidInjector;
    @Inject
    ViewModelsFactory factory;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    UIMSApp app;
    /**
     * Shared by every navigation helper: addFragment pushes a title with the back icon, and the
     * back-stack listener pops or clears titles, so the title follows the back-stack depth.
     */
    private AppBarManager appBarManager;
    private DrawerLayout drawerLayout;
    private MenuListAdapter menuListAdapter;
    private FragmentManager fragmentManager;
    private RecyclerView recyclerView;
    private MainViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);

        // The view model comes from the injected factory and is kept by ViewModelProvider across
        // configuration changes, so a rotation does not reload the user info.
        viewModel = new ViewModelProvider(this, factory).get(MainViewModel.class);

        appBarManager = new AppBarManager(this, (AppBarLayout) findViewById(R.id.appbar));

        fragmentManager = getSupportFragmentManager();

        // Only a logged-in session loads user info; guests get only the public screens.
        if (app.getSession() != null)
            subscribeToLoginResponse();

        // Opens news only on first creation, because after recreation the FragmentManager restores
        // the fragments itself. This runs before initMenu, so menuListAdapter is still null here.
        if (savedInstanceState == null)
            menuItemClicked(-1);

        initMenu();


        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            // Remembers the previous back-stack size so the listener can tell a pop from a push.
            int entryCount = 0;

            @Override
            public void onBackStackChanged() {
                // With no entries left the app is at its root screen: the back icon and every
                // title are cleared, and if the root is news its title and menu item 0 are
                // restored.
                if (fragmentManager.getBackStackEntryCount() == 0) {
                    entryCount = 0;
                    appBarManager.hideBackIcon();
                    appBarManager.clearTitles();
                    if (fragmentManager.findFragmentById(R.id.main_frame) instanceof NewsFragment) {
                        appBarManager.setTitle(getString(R.string.menuItem_News));
                        selectMenuItem(0);
                    }
                } else {

                    // Only a shrink pops a title, because addFragment has already pushed the title
                    // for a push. For example, going from 3 entries to 2 pops one title; going
                    // from 2 to 3 only updates entryCount.
                    if (entryCount > fragmentManager.getBackStackEntryCount()) {
                        appBarManager.popTitle();
                    }

                    entryCount = fragmentManager.getBackStackEntryCount();
                }
            }
        });


        // The true flag also reports nested child fragments. Every lifecycle step is logged with
        // the fragment's simple class name, and creation also sends an analytics event.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                super.onFragmentCreated(fm, f, savedInstanceState);
                Utils.crashlyticsLog(f.getClass().getSimpleName() + " Created ++");

                // The time is sent in whole seconds, since currentTimeMillis is divided by 1000
                // before formatting.
                Bundle params = new Bundle();
                params.putString("class", f.getClass().getSimpleName());
                params.putString("instance", f.toString());
                params.putString("version", "1.4.7");
                params.putString("time", DateUtils.formatRead(System.currentTimeMillis() / 1000L));

                // Arguments are copied after the fixed keys, so an argument named class, instance,
                // version or time overwrites that value in the event.
                if (f.getArguments() != null) {
                    params.putAll(f.getArguments());
                }

                if (app != null && app.getSession() != null && app.getSession().getGuid() != null)
                    params.putString("guid", app.getSession().getGuid());
                // Glide's request-manager fragment still shows in the lifecycle log but sends no
                // analytics event.
                if (!(f instanceof SupportRequestManagerFragment))
                    Utils.addAnalyticsEvent(MainActivity.this, f.getClass().getName(), params);

            }

            @Override
            public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                super.onFragmentActivityCreated(fm, f, savedInstanceState);
                Utils.crashlyticsLog(f.getClass().getSimpleName() + " ActivityCreated ++");
            }

            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                Utils.crashlyticsLog(f.getClass().getSimpleName() + " ViewCreated ++");
            }

            @Override
            public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentStopped(fm, f);
                Utils.crashlyticsLog(f.getClass().getSimpleName() + " Stopped -");
            }

            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentViewDestroyed(fm, f);
                Utils.crashlyticsLog(f.getClass().getSimpleName() + " ViewDestroyed --");
            }

            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentDestroyed(fm, f);
                Utils.crashlyticsLog(f.getClass().getSimpleName() + " Destroyed ---");
            }
        }, true);
    }

    /**
     * Reads extras from the launch intent; it is only called from pass(), so notification content
     * opens only after a successful login check.
     */
    private void postCreate() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            setNotificationContent(extras);
        }

    }


    /**
     * The LiveData is observed with the activity as lifecycle owner, so updates stop when it is
     * destroyed. UUID.fromString throws IllegalArgumentException if the stored guid is not in UUID
     * form.
     */
    private void subscribeToLoginResponse() {
        viewModel.loadUserInfo(UUID.fromString(app.getSession().getGuid()), app.getSession().getType(), app.getSession().getToken())
                .observe(this, new Observer<Resource<LoginResponse>>() {
                    @Override
                    public void onChanged(Resource<LoginResponse> loginResponseResource) {
                        // Only a SUCCESS result acts. ResponseChecker is given the version state
                        // and state code, and check() calls one of the three overrides below.
                        if (loginResponseResource != null)
                            if (loginResponseResource.getState().equals(State.SUCCESS)) {
                                new ResponseChecker(MainActivity.this, loginResponseResource.getData().getVersionState(), loginResponseResource.getData().getStateCode()) {
                                    @Override
                                    public void pass() {
                                        postCreate();

                                        // The session is checked again inside the success callback
                                        // because the token arrives later, and the user may have
                                        // logged out by then.
                                        if (app.getSession() != null) {
                                            FirebaseInstanceId.getInstance().getInstanceId()
                                                    .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                                                        @Override
                                                        public void onSuccess(InstanceIdResult instanceIdResult) {
                                                            Log.e("topic ", "token received");
                                                            if (app.getSession() != null) {
                                                                // The returned LiveData is observed but its value is
                                                                // ignored.
                                                                viewModel.sendToken(Utils.getDeviceId(MainActivity.this), instanceIdResult.getToken()).observe(MainActivity.this, new Observer<Resource<Response>>() {
                                                                    @Override
                                                                    public void onChanged(Resource<Response> responseResource) {
                                                                        //nothing :D
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    });
                                        }

                                        // sync the stored topic subscriptions with the student's current groups
                                        FlowManager.getDatabase(DB.class)
                                                .beginTransactionAsync(databaseWrapper -> {

                                                    // Runs in an async DBFlow transaction. Without a
                                                    // student nothing is synced, and the stored
                                                    // subscriptions stay as they are.
                                                    Student student = loginResponseResource.getData().getStudent();
                                                    if (student == null) {
                                                        return;
                                                    }

                                                    // Everything stored from earlier syncs; the set
                                                    // operations below depend on Topic's equality to
                                                    // match stored and new topics.
                                                    Set<Topic> fromDb = new ArraySet<>(
                                                            SQLite.select()
                                                                    .from(Topic.class)
                                                                    .queryList(databaseWrapper)
                                                    );

                                                    Set<Topic> newTopics = new ArraySet<>();

                                                    // Each topic name is the lowercase string form of a
                                                    // group GUID.
                                                    Topic section = new Topic(student.getSectionGuid().toString().toLowerCase());

                                                    // A missing college GUID is reported as a crash and
                                                    // ends the whole sync, so no topic is subscribed or
                                                    // removed on this run.
                                                    if (loginResponseResource.getData().getStudent().getCollegeGuid() == null) {
                                                        Utils.logCrash(new Exception("student collage guid is null!!!\n" + loginResponseResource.getData().getStudent().getGuid() + "\n" + loginResponseResource.getData().getStudent().getStudentCode()));
                                                        return;
                                                    }

                                                    newTopics.add(
                                                            new Topic(
                                                                    student.getCollegeGuid().toString().toLowerCase()
                                                            )
                                                    );


                                                    Topic department = new Topic(student.getDepartmentGuid().toString().toLowerCase());

                                                    Topic stage = new Topic(student.getStageGuid().toString().toLowerCase());

                                                    Topic university = new Topic(student.getUniversityGuid().toString().toLowerCase());

                                                    newTopics.add(section);
                                                    newTopics.add(department);
                                                    newTopics.add(stage);
                                                    newTopics.add(university);


                                                    // temp holds stored topics no longer in the
                                                    // student's groups. For example, with stored {A,B,C}
                                                    // and new {B,C,D,E,F}, temp is {A}, which is
                                                    // unsubscribed and deleted.
                                                    Set<Topic> temp = new ArraySet<>(fromDb);
                                                    temp.removeAll(newTopics);

                                                    for (Topic topic : temp) {
                                                        topic.unsubscribe();
                                                        topic.delete(databaseWrapper);
                                                    }

                                                    // Removes already-stored topics so they are not
                                                    // subscribed again; in the example above newTopics
                                                    // becomes {D,E,F}, while B and C stay untouched.
                                                    newTopics.removeAll(fromDb);


                                                    for (Topic topic : newTopics) {
                                                        topic.subscribe();
                                                        topic.save(databaseWrapper);
                                                    }


                                                }).build().execute();
                                    }

                                    // Called by ResponseChecker when the app cannot continue; it
                                    // ends the activity.
                                    @Override
                                    public void closeActivity() {
                                        finish();
                                    }

                                    // Clears the session and menu through logout, then shows a
                                    // toast saying the account was signed out.
                                    @Override
                                    public void invalidAuthentication() {
                                        logout();
                                        Utils.toast(MainActivity.this, "تم تسجيل الخروج من الحساب");
                                    }
                                }.check();

                            } else if (loginResponseResource.getState().equals(State.LOADED)) {
                            }
                    }
                });
    }

    /**
     * The drawer sits at Gravity.RIGHT, so every open, close and isDrawerOpen call here and in
     * onBackPressed uses that side. The back button first closes an open drawer and only otherwise
     * pops one back-stack entry.
     */
    private void initMenu() {
        appBarManager.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    fragmentManager.popBackStack();
                }
            }
        });

        appBarManager.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Passes the drawer's slide offset, which runs from 0 when closed to 1 when fully
                // open, so the app bar can follow the drawer.
                appBarManager.setDrawerSlideOffset(slideOffset);
            }
        });


        recyclerView = findViewById(R.id.list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws 1 dp grey dividers between menu rows, with 0 and 8 dp as the last two spacing
        // arguments.
        recyclerView.addItemDecoration(new DividerDecoration(
                ContextCompat.getColor(MainActivity.this, R.color.material_grey50),
                Utils.dp(MainActivity.this, 1),
                0, Utils.dp(MainActivity.this, 8)));


        // The session flag picks between the guest and the logged-in menu, and the same flag is
        // passed to the adapter.
        menuListAdapter = new MenuListAdapter(this, MenuItemsSource.getMenuItems(this, app.getSession() != null), (app.getSession() != null));
        recyclerView.setAdapter(menuListAdapter);

        // Selecting or clicking an item navigates and closes the drawer; reselecting the current
        // item only closes the drawer and leaves the screens as they are.
        menuListAdapter.setListener(new MenuListAdapter.MenuListListener() {
            @Override
            public void onItemSelected(int id) {
                menuItemClicked(id);
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }

            @Override
            public void onItemClicked(int id) {
                menuItemClicked(id);
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }

            @Override
            public void onItemReSelected(int id) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
    }

    /**
     * Every choice first pops the whole back stack, even for login and about-app, which open
     * activities. News (-1) replaces the root without a back-stack entry, while the screens with
     * positive ids are added above it with a back icon. For example, id 3 pops everything, then
     * adds MarksFragment with the Marks title. An id with no case only empties the back stack.
     */
    private void menuItemClicked(int id) {
        removeAllFragments();

        switch (id) {
            case -3: // login / logout
                if (app.getSession() == null) {
                    // Request code 1 is the value onActivityResult checks to handle a finished
                    // login.
                    startActivityForResult(new Intent(this, LoginActivity.class), 1);
                } else {
                    logout();
                }
                break;
            case -1: // news
                setFragment(NewsFragment.newInstance(), getString(R.string.menuItem_News));
                break;
            case -2: // about university
                addFragment(new AboutUniversityFragment(), getString(R.string.menuItem_AboutUniversity));
                break;
            case 1:
                addFragment(new InfoFragemnt(), getString(R.string.menuItem_Info));
                break;
            case 2:
                addFragment(TimeTableFragment.newInstance(), getString(R.string.menuItem_TimeTable));
                break;
            case 3:
                addFragment(new MarksFragment(), getResString(R.string.menuItem_Marks));
                break;
            case 4:
                addFragment(new ExamsFragment(), getResString(R.string.menuItem_Exams));
                break;
            case 5:
                addFragment(new ExamsResultFragment(), getResString(R.string.menuItem_ExamsResult));
                break;
            case 6:
                addFragment(new MailsFragment(), getResString(R.string.menuItem_EmailsIncome));
                break;
            case 7:
                addFragment(new SentMailsFragment(), getResString(R.string.menuItem_EmailsOutgo));
                break;
            case 8:
                addFragment(new SendMailFragment(), getResString(R.string.menuItem_SendMail));
                break;
            case 9:
                addFragment(new LectureSubjectsFragment(), getResString(R.string.menuItem_Courses));
                break;
            case 10:
                addFragment(new AlertsListFragment(), getResString(R.string.menuItem_Alerts));
                break;
            case 11:
                addFragment(new DownloadedLectureFilesFragment(), getResString(R.string.menuItem_Downloaded));
                break;
            case -5: // about app
                startActivity(new Intent(this, AboutActivity.class));
                break;

        }


    }


    /**
     * Expects a session: app.getSession() is dereferenced right away. The order is: empty the back
     * stack, clear the saved session, swap in the guest menu with item 0 selected, clear the view
     * model's data, then show news.
     */
    private void logout() {
        removeAllFragments();


        app.getSession().logout(sharedPreferences);
        app.setSession(null);

        List<MenuItem> menuItems = MenuItemsSource.getMenuItems(this, false);

        menuListAdapter.clear();
        menuListAdapter.addAll(menuItems);
        menuListAdapter.setSelectedMenuItem(0);

        viewModel.logout();
        menuItemClicked(-1);
    }

    /**
     * Turns a notification payload into a screen: notificationType picks the screen, and data
     * holds JSON whose key depends on the type.
     */
    private void setNotificationContent(Bundle extras) {

        String type = extras.getString("notificationType");

        // Without a type, every extra is written into a crash report and the app falls back to
        // news.
        if (type == null){

            StringBuilder items = new StringBuilder();

            for (String key : extras.keySet()) {
                // Each extra is written as a "key: value" line.
                items.append(key).append(": ").append(extras.get(key)).append("\n\r");
            }


            Log.e("notificationActivity: ", items.toString());
            Utils.logCrash(new Exception("notificationType is null \n" + items.toString()));
            selectMenuItem(0);
            menuItemClicked(-1);
            return;
        }

        Fragment fragment = null;
        JSONObject jsonObject = null;

        // For the JSON-based types, a parse or UUID error is caught and reported, which leaves
        // fragment null, so no screen opens.
        String data = extras.getString("data");

        // For example, type exam with data holding a Guid field opens ExamDetailsFragment for that
        // GUID with the flag true; schedule and degree need no data. An unknown type leaves
        // fragment null.
        switch (type) {
            case "exam": {
                try {

                    jsonObject = new JSONObject(data);

                    UUID examGuid = UUID.fromString(jsonObject.getString("Guid"));

                    fragment = ExamDetailsFragment.newInstance(examGuid, true);

                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.logCrash(e);
                }
                break;
            }

            case "schedule": {
                fragment = new TimeTableFragment();

                break;
            }

            case "lecture": {
                try {
                    jsonObject = new JSONObject(data);

                    UUID lectureGuid = UUID.fromString(jsonObject.getString("SubjectGuid"));

                    fragment = LectureFilesFragment.newInstance(lectureGuid, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.logCrash(e);
                }
                break;
            }

            case "alert": {
                try {
                    jsonObject = new JSONObject(data);

                    UUID alertsGuid = UUID.fromString(jsonObject.getString("Guid"));

                    fragment = AlertDetailsFragment.newInstance(alertsGuid);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.logCrash(e);
                }
                break;
            }

            case "degree":
                fragment = new MarksFragment();
                break;

            case "mail":{
                try {
                    jsonObject = new JSONObject(data);

                    fragment = MailReadFragment.newInstance(jsonObject.getString("CollectionGuid"));
                } catch (Exception e) {
                    Utils.logCrash(e);
                }
                break;
            }

        }

        // With no fragments attached, the notification screen replaces the contents and becomes
        // the root; otherwise it is pushed on top so back returns to the current screen. Either
        // way the title is the app name.
        if (fragment != null){
            if (fragmentManager.getFragments().size() == 0)
                setFragment(fragment, getResString(R.string.app_name));
            else
                addFragment(fragment, getResString(R.string.app_name));
        }
    }



    /**
     * Adds on top of the current fragment instead of replacing it, so the screen below stays
     * attached, and records a back-stack entry so back returns to it. A commit after the state is
     * saved throws IllegalStateException, which is caught and printed here.
     */
    private void addFragment(Fragment fragment, String title) {
        try {
            appBarManager.setTitleAndShowBack(title);

            fragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.anim.slide_in_left,
                            R.anim.slide_out_left, // remove
                            R.anim.slide_in_left, // pop
                            R.anim.slide_out_left
                    )
                    .add(R.id.main_frame, fragment)
                    .addToBackStack(null)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as addFragment without the slide animations; used to open a news item.
     */
    private void addFragmentWithoutAnim(Fragment fragment, String title) {
        try {
            appBarManager.setTitleAndShowBack(title);

            fragmentManager.beginTransaction()
                    .add(R.id.main_frame, fragment)
                    .addToBackStack(null)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the frame's contents with no back-stack entry, so the fragment becomes the root
     * that back cannot leave, and the title is set without a back icon.
     */
    private void setFragment(Fragment fragment, String title) {
        try {
            appBarManager.setTitle(title);

            fragmentManager.beginTransaction()
                    .replace(R.id.main_frame, fragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is queued, so a
     * transaction committed right after it, as in menuItemClicked, runs after the pop.
     */
    private void removeAllFragments() {
        try {
            fragmentManager.popBackStack(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the chosen item by its list position with the flag false, under the News title.
     */
    @Override
    public void onNewsClicked(int position) {
        addFragmentWithoutAnim(NewsReadFragment
                .newInstance(position, false), getResources().getString(R.string.menuItem_News));

    }

    /**
     * The adapter is null until initMenu runs, and the back-stack listener can call this earlier,
     * hence the guard.
     */
    private void selectMenuItem(int menuItem) {
        if (menuListAdapter != null) {
            menuListAdapter.setSelectedMenuItem(menuItem);
        }
    }

    /**
     * Acts only on RESULT_OK for request code 1 with a true success extra. It then shows the
     * logged-in menu, returns to news, starts the user-info load and calls loadFromDB; both read
     * app.getSession(), so the session has to be set by then.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null && data.getBooleanExtra("success", false)) {

                    List<MenuItem> menuItems = MenuItemsSource.getMenuItems(this, true);

                    menuListAdapter.clear();
                    menuListAdapter.addAll(menuItems);
                    menuListAdapter.setSelectedMenuItem(0);

                    menuItemClicked(-1);

                    subscribeToLoginResponse();
                    viewModel.loadFromDB(app.getSession().getGuid(), app.getSession().getType(), app.getSession().getToken());
                }
            }
        }
    }

    /**
     * Gives Dagger's fragment injection the injector filled into androidInjector.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return androidInjector;
    }

    /**
     * Back closes an open drawer before it reaches the normal back-stack handling.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else super.onBackPressed();
    }

    private String getResString(int res) {
        return getResources().getString(res);
    }


    /**
     * Changes the current title's text through appBarManager without pushing a new title. The null
     * check covers calls made before onCreate assigns appBarManager.
     */
    @Override
    public void setTitle(String title) {
        if (appBarManager != null) {
            appBarManager.setTitleText(title);
        }
    }

    @Override
    public void onMailClicked(String GUID) {
        addFragment(MailReadFragment.newInstance(GUID), "رسالة");
    }

    @Override
    public void newMail() {
        addFragment(new SendMailFragment(), getResString(R.string.mail_send_title));
    }

    /**
     * Pops the send-mail screen after sending, back to the screen below it.
     */
    @Override
    public void mailSent() {
        try{
            fragmentManager.popBackStack();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The clicked subject's title becomes the app-bar title of its files screen.
     */
    @Override
    public void onLectureSubjectClicked(UUID guid, String title) {
        addFragment(LectureFilesFragment.newInstance(guid), title);
    }


    @Override
    public void onExamClicked(UUID guid, boolean isSubject) {
        addFragment(ExamDetailsFragment.newInstance(guid, isSubject), "تفاصيل الامتحان");
    }

    @Override
    public void onControlClicked(UUID controlGuid, boolean isSubject) {
        addFragment(ExamControlFragment.newInstance(controlGuid, isSubject), "السؤال");
    }

    /**
     * Handles an intent sent to the already running activity. setIntent makes later getIntent
     * calls, such as in postCreate, see the new extras, and the notification opens at once, with
     * no login check here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            setNotificationContent(bundle);
        }
    }

    /**
     * Opens the details of the chosen alert by its GUID.
     */
    @Override
    public void onAlertClicked(UUID guid) {
        addFragment(AlertDetailsFragment.newInstance(guid), "تبيلغ");
    }
}
