/*
 * Shows the current student's timetable as one tab per weekday above a list, with pull-to-refresh
 * reloading it. onCreate builds the day table. onCreateView inflates the layout and builds the
 * tabs from that table. onActivityCreated needs those tabs: it gets the view models, starts the
 * section fetch and selects the tab for today, or for tomorrow late in the day. Selecting a tab,
 * or a fetch whose response passes its check, calls getDayItems, which swaps the observed per-day
 * LiveData so the adapter follows only the selected day.
 */
package com.ixnolio.uims.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnolio.uims.R;
import com.ixnolio.uims.adapter.TimeTableListAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.TimeTableItem;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.response.TimeTableResponse;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.ixnolio.uims.viewModels.TimeTableViewModel;
import com.ixnolio.uims.widgets.TextViewBold;
import com.google.android.material.tabs.TabLayout;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class TimeTableFragment extends Fragment implements Injectable {

    static public TimeTableFragment newInstance() {
        return new TimeTableFragment();
    }


    /**
     * Assigned by TimeTableFragment_MembersInjector.injectFactory, which is why it is
     * package-private rather than private.
     */
    @Inject
    ViewModelsFactory factory;

    private FragmentsListener fragmentsListener;

    private TimeTableViewModel viewModel;
    private MainViewModel mainViewModel;
    private TimeTableListAdapter adapter;

    private TabLayout tabLayout;
    private RecyclerView list;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Each pair is (tag, label). The tag is the day number handed to viewModel.getItems, and the
     * list index equals Calendar.DAY_OF_WEEK % 7, so index 0 holds tag 6 and index 1 holds tag 0.
     */
    private List<Pair<Integer, String>> dayNames;
    /**
     * The per-day LiveData currently observed, kept so getDayItems can detach it before following
     * another day.
     */
    private LiveData<List<TimeTableItem>> dayItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dayNames = new ArrayList<>();
        dayNames.add(new Pair<>(6, "السبت"));
        dayNames.add(new Pair<>(0, "الاحد"));
        dayNames.add(new Pair<>(1, "الاثنين"));
        dayNames.add(new Pair<>(2, "الثلاثاء"));
        dayNames.add(new Pair<>(3, "الاربعاء"));
        dayNames.add(new Pair<>(4, "الخميس"));
        dayNames.add(new Pair<>(5, "الجمعة"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.time_table_fragment, container, false);
        tabLayout = view.findViewById(R.id.tabLayout);
        setupTabs(tabLayout);

        list = view.findViewById(R.id.list);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a loaded student there is nothing to fetch, so a pull only stops the
                // spinner.
                if (mainViewModel.getStudent() != null)
                    viewModel.updateItems(mainViewModel.getStudent().getSectionGuid());
                else
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setItemAnimator(new DefaultItemAnimator());
        // Starts empty; getDayItems fills it once a day is chosen.
        adapter = new TimeTableListAdapter(getContext(), new ArrayList<>());
        list.setAdapter(adapter);

        list.addItemDecoration(new DividerDecoration(Color.GRAY, 2));

        return view;
    }

    /**
     * Adds one custom-view tab per dayNames entry, tagged with its day number. Each tab is
     * inserted at position 0, so entry i ends at position size - i - 1. Uses scrollable mode once
     * the estimated total width reaches the screen width. Returns without tabs when the fragment
     * has no context or is detached.
     */
    private void setupTabs(TabLayout tabLayout) {

        if (getContext() == null || isDetached()) {
            return;
        }


        //get ratio
        float ratio = getContext().getResources().getDisplayMetrics().density;
        // This Paint copies the tab text style only to measure label widths; it is never drawn
        // with.
        Paint p = new Paint();
        p.setTextAlign(Paint.Align.CENTER);
        p.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "DroidKufi-Bold.ttf"));
        p.setTextSize((14f * ratio));

        int padding = (int) (16 * ratio); //in px

        float totalPxSize = 0;
        int numberOfTabs = dayNames.size();

        //get screen width
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        //add tabs dynamically
        for (int i = 0; i < numberOfTabs; i++) {

            String title = dayNames.get(i).second;
            TabLayout.Tab newTab = tabLayout.newTab();
            TextViewBold textViewBold = new TextViewBold(getContext());
            textViewBold.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textViewBold.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            textViewBold.setText(title);
            textViewBold.setLines(1);
            int pad8 = (int) (8 * ratio);
            int pad4 = (int) (4 * ratio);
            textViewBold.setPadding(pad8, pad4, pad4, pad8);
            textViewBold.setGravity(Gravity.CENTER);

            newTab.setCustomView(textViewBold);
            tabLayout.addTab(newTab, 0);
            // Both the selection listener and pass() in onActivityCreated unbox this tag as an
            // Integer, so every tab needs it set.
            newTab.setTag(dayNames.get(i).first);
            newTab.setText(title);

            //get size in px of current tab text and add to total px size
            float tabsize = p.measureText(title) + padding;
            totalPxSize += tabsize;
        }


        //if total px size bigger than screen use scrollable mode
        if (totalPxSize >= screenWidth)
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


        // Registered only after every tab is added, so building the tabs loads nothing; later
        // selections reach getDayItems.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getDayItems((Integer) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The item view model is scoped to this fragment. MainViewModel is scoped to the activity,
        // so it outlives the fragment and supplies the student.
        viewModel = ViewModelProviders.of(this, factory).get(TimeTableViewModel.class);
        mainViewModel = ViewModelProviders.of(getActivity(), factory).get(MainViewModel.class);
        if (mainViewModel.getStudent() != null) {
            // Clears any observer left by an earlier call with this owner, so each update is
            // handled once.
            viewModel.getItems().removeObservers(this);
            viewModel.getItems().observe(this, new Observer<Resource<TimeTableResponse>>() {
                @Override
                public void onChanged(Resource<TimeTableResponse> listResource) {
                    if (listResource.getState().equals(State.SUCCESS)) {
                        // Only when the response's version and state codes pass the check is the
                        // selected tab's day reloaded from the refreshed data.
                        new ResponseChecker(getContext(), listResource.getData().getVersionState(), listResource.getData().getStateCode()) {
                            @Override
                            public void pass() {
                                TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
                                getDayItems((Integer) tab.getTag());
                            }
                        }.check();
                        // The spinner stops whether or not the check passed.
                        swipeRefreshLayout.setRefreshing(false);
                    } else if (listResource.getState().equals(State.LOADING)) {
                        swipeRefreshLayout.setRefreshing(true);
                    } else if (listResource.getState().equals(State.ERROR)) {
                        Utils.toast(getContext(), listResource.getMessage());
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
            viewModel.updateItems(mainViewModel.getStudent().getSectionGuid());
        }


        //scroll to curr day, or to the next day after 14:00
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // hour > 14 means the switch to the next day happens from 15:00 on.
        if (hour > 14) {
            day++;
        }
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday). The modulo maps Saturday 7 to 0, and
        // Saturday after 14:00 (8) to 1, which lines these values up with dayNames indexes.
        day = day % 7;

        final int finalDayOfWeek = day;
        // Tabs are in reverse dayNames order, so index d sits at tab count - d - 1. For example,
        // Monday at 16:00 gives d = 3 (tag 2), which selects tab 7 - 3 - 1 = 3.
        tabLayout.getTabAt(tabLayout.getTabCount() - finalDayOfWeek - 1).select();
        getDayItems(dayNames.get(finalDayOfWeek).first);

        // Deferred to a later UI-thread message so the scroll runs once the tab strip has had a
        // chance to lay out and measure its tabs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setScrollPosition(tabLayout.getTabCount() - finalDayOfWeek - 1, 0, true);
            }
        });

    }


    /**
     * Detaches the previous day's LiveData first; otherwise its updates would keep overwriting the
     * list after the user switched days.
     */
    private void getDayItems(int dayOfWeek) {
        if (dayItems != null)
            dayItems.removeObservers(this);
        dayItems = viewModel.getItems(dayOfWeek);
        dayItems.observe(this, new Observer<List<TimeTableItem>>() {
            @Override
            public void onChanged(List<TimeTableItem> timeTableItems) {
                // Clearing before adding makes each emission replace the list rather than append
                // to it.
                adapter.clear();
                adapter.addAll(timeTableItems);
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement FragmentsListener.
        fragmentsListener = (FragmentsListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentsListener = null;
    }


}
