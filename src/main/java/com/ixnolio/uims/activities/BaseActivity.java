/*
 * Provides a shared shell for screens: an app bar, a right-edge drawer holding a menu list, and
 * one fragment container, main_frame. Menu taps go through menuItemClicked, which in this class
 * only clears the fragment back stack, so subclasses decide what to show. addFragment and
 * addFragmentWithoutAnim push screens with a back arrow and a title, and setFragment replaces the
 * root content. A back-stack listener restores the News title and the first menu entry once the
 * stack empties. The app bar manager, fragment manager and menu adapter are fields set during
 * onCreate and used by every later call.
 */
package com.ixnolio.uims.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolio.uims.AppBarManager;
import com.ixnolio.uims.R;
import com.ixnolio.uims.UIMSApp;
import com.ixnolio.uims.adapter.MenuListAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.fragment.FragmentsListener;
import com.ixnolio.uims.fragment.LectureSubjectsFragment;
import com.ixnolio.uims.fragment.MailsFragment;
import com.ixnolio.uims.fragment.NewsFragment;
import com.ixnolio.uims.source.MenuItemsSource;
import com.ixnolio.uims.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity implements
        Injectable,
        NewsFragment.OnNewsFragmentListener,
        HasSupportFragmentInjector,
        FragmentsListener,
        MailsFragment.MailFragmentListener,
        LectureSubjectsFragment.LectureSubjectsListener {

    /**
     * Returned from supportFragmentInjector so that fragments hosted in this activity can be
     * injected.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> androidInjector;

    /**
     * Read in initMenu to decide whether the menu is built for a logged-in session, so it must
     * already be injected when onCreate runs.
     */
    @Inject
    UIMSApp app;

    private FragmentManager fragmentManager;
    private DrawerLayout drawerLayout;
    private RecyclerView recyclerView;
    private MenuListAdapter menuListAdapter;
    private AppBarManager appBarManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain drawerLayout, appbar, list and main_frame, because every later
        // lookup and transaction in this class depends on them.
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        // init menu
        initMenu();
        // init fragment manager
        fragmentManager = getSupportFragmentManager();
        // Fires on every push or pop; when the count falls to zero the screen is back at its root,
        // so the back arrow, stacked titles and menu highlight are reset together.
        fragmentManager.addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        Log.e("backstack", " " + fragmentManager.getBackStackEntryCount());
                        // Example: one addFragment call makes the count 1, and pressing back pops
                        // it to 0, so this branch runs.
                        if (fragmentManager.getBackStackEntryCount() == 0) {
                            appBarManager.hideBackIcon();
                            appBarManager.clearTitles();
                            appBarManager.setTitle(getString(R.string.menuItem_News));
                            selectMenuItem(0);
                        }
                    }
                }
        );
        // Runs only after fragmentManager is assigned, because the base menuItemClicked pops the
        // back stack through it; -1 reaches any subclass override unchanged as the position.
        menuItemClicked(-1);
    }

    /**
     * Runs before fragmentManager is assigned in onCreate; the back-click listener reads that
     * field only when it is tapped, so the field is set by then.
     */
    private void initMenu() {
        // init app bar
        appBarManager = new AppBarManager(this, (AppBarLayout) findViewById(R.id.appbar));
        appBarManager.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentManager.popBackStack();
            }
        });
        appBarManager.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        // recycler view
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider sizes are given in dp and converted to pixels through Utils.dp, so they
        // scale with screen density.
        recyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.material_grey50),
                Utils.dp(this, 1), 0, Utils.dp(this, 8)));
        // Both the menu items and the adapter depend on whether app holds a session, so the menu
        // reflects login state as it was when this runs in onCreate.
        menuListAdapter = new MenuListAdapter(
                this, MenuItemsSource.getMenuItems(this, app.getSession() != null),
                app.getSession() != null);
        recyclerView.setAdapter(menuListAdapter);
        // Selecting and plainly clicking an item both route to menuItemClicked and close the
        // drawer; re-selecting the current item only closes the drawer, so its fragments are not
        // cleared.
        menuListAdapter.setListener(new MenuListAdapter.MenuListListener() {
            @Override
            public void onItemSelected(int position) {
                menuItemClicked(position);
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }

            @Override
            public void onItemClicked(int position) {
                menuItemClicked(position);
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }

            @Override
            public void onItemReSelected(int position) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
        // The adapter was assigned just above, so the null check in selectMenuItem passes and the
        // first entry is highlighted.
        selectMenuItem(0);
    }

    /**
     * The position is unused in this class; subclasses that override this method receive it.
     */
    protected void menuItemClicked(int position) {
        removeAllFragments();
    }

    /**
     * The title and back arrow are updated before the fragment is added to main_frame with a
     * back-stack entry, so back or the arrow pops it. Any exception from the transaction, such as
     * committing after state is saved, is printed and swallowed, leaving the title already
     * changed.
     */
    protected void addFragment(Fragment fragment, String title) {
        try {
            appBarManager.setTitleAndShowBack(title);
            fragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.anim.slide_in_left, R.anim.slide_out_left,
                            R.anim.slide_in_left, R.anim.slide_out_left)
                    .add(R.id.main_frame, fragment)
                    .addToBackStack(null)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same push as addFragment but without slide animations.
     */
    protected void addFragmentWithoutAnim(Fragment fragment, String title) {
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
     * Replaces the container content without a back-stack entry, so back does not return to the
     * previous fragment and no back arrow is shown.
     */
    protected void setFragment(Fragment fragment, String title) {
        try {
            appBarManager.setTitle(title);
            fragmentManager.beginTransaction()
                    .replace(R.id.main_frame,fragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void removeAllFragments() {
        try {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the pop is asynchronous,
            // and the listener resets the app bar once the count reaches zero.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectMenuItem(int position) {
        // Skips calls made before initMenu has created the adapter.
        if (menuListAdapter != null) {
            menuListAdapter.setSelectedMenuItem(position);
            menuListAdapter.notifyItemChanged(position);
        }
    }

    /*
     * Overrides
     * */

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return androidInjector;
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise the top title is dropped before the default
        // handling pops a fragment or finishes the activity.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            appBarManager.popTitle();
            super.onBackPressed();
        }
    }

    @Override
    public void setTitle(String title) {
        // The null check covers calls made before initMenu creates the app bar manager.
        if (appBarManager != null) {
            appBarManager.setTitleText(title);
        }
    }

    private String getResString(@StringRes int resId) {
        return getResources().getString(resId);
    }

}
