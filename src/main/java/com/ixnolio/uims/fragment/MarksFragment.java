/*
 * Shows a student's subjects together with their locally stored marks in a pull-to-refresh list.
 * Once the activity exists, the fragment reads the current student from the activity-scoped
 * MainViewModel and observes that student's marks resource from its own MarksViewModel. The
 * success, error and loading states drive the refresh spinner, the error view and the list
 * contents. setupList looks up each subject's marks in the DBFlow Mark table on the disk executor,
 * then replaces the adapter contents on the main thread. Swipe and retry both call refresh, whose
 * observer handles only error and loading and never fills the list itself.
 */
package com.ixnolio.uims.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnolio.uims.R;
import com.ixnolio.uims.adapter.MarksSubjectsListAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.Mark;
import com.ixnolio.uims.model.Mark_Table;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.model.Subject;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.MarksResponse;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.utils.AppExecutors;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.ixnolio.uims.viewModels.MarksViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

public class MarksFragment extends Fragment implements Injectable {

    /**
     * Must be injected before onActivityCreated, which uses it to build both view models.
     */
    @Inject
    ViewModelsFactory factory;
    /**
     * Provides the disk thread for the mark queries in setupList and the main thread for the
     * adapter updates that follow.
     */
    @Inject
    AppExecutors appExecutors;
    /**
     * Activity-scoped, so it shares the selected student with the other screens of the same
     * activity; a null student disables loading and refreshing here.
     */
    private MainViewModel mainViewModel;
    private MarksViewModel viewModel;
    /**
     * Starts empty in onCreateView and is only filled through setupList.
     */
    private MarksSubjectsListAdapter adapter;
    private EasyRecyclerView list;

    public MarksFragment() {
        // Required empty public constructor
    }

    public static MarksFragment newInstance() {
        return new MarksFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marks, container, false);
        list = view.findViewById(R.id.list);
        list.getRecyclerView().setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setItemAnimator(new LandingAnimator());
        // Empty at first; an adapter count of 0 later decides whether a failure shows the full
        // error view.
        adapter = new MarksSubjectsListAdapter(getContext(), new ArrayList<>());
        list.setAdapter(adapter);

        list.addItemDecoration(new DividerDecoration(Color.GRAY, 2));
        list.setProgressView(new ProgressBar(getContext()));
        list.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        list.setErrorView(R.layout.list_error_layout);
        // The error view replaces the list, so retry switches to the progress view before it
        // reloads.
        list.getErrorView().findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.showProgress();
                refresh();
            }
        });
        // The spinner stays on until the first SUCCESS or ERROR state arrives, or for good if no
        // student is set.
        list.setRefreshing(true);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this, factory).get(MarksViewModel.class);
        mainViewModel = ViewModelProviders.of(getActivity(), factory).get(MainViewModel.class);


        // Without a student nothing is observed, and the list keeps the spinner set in
        // onCreateView.
        if (mainViewModel.getStudent() != null) {
            Student student = mainViewModel.getStudent();
            // Drops any observers this fragment already holds on the view model's marks LiveData
            // before it observes again, so callbacks are not doubled.
            viewModel.getMarksResponse().removeObservers(this);
            viewModel.getMarksResponse(student.getGuid()).observe(this, new Observer<Resource<MarksResponse>>() {
                @Override
                public void onChanged(Resource<MarksResponse> marksResponseResource) {
                    if (marksResponseResource.getState().equals(State.SUCCESS)) {
                        new ResponseChecker(getContext(), marksResponseResource.getData().getVersionState(), marksResponseResource.getData().getStateCode()) {
                            @Override
                            public void pass() {
                                setupList(marksResponseResource.getData().getSubjects());

                            }
                        }.check();
                        list.setRefreshing(false);
                    } else if (marksResponseResource.getState().equals(State.ERROR)) {
                        Utils.toast(getContext(), marksResponseResource.getMessage());
                        list.setRefreshing(false);
                        // The full error view appears only when nothing is shown and no data came
                        // with the error; otherwise any data attached to the error is still
                        // displayed.
                        if (adapter.getCount() == 0 && marksResponseResource.getData() == null) {
                            list.showError();
                        }else if (marksResponseResource.getData() != null) setupList(marksResponseResource.getData().getSubjects());
                    } else if (marksResponseResource.getState().equals(State.LOADING)) {
                        list.setRefreshing(true);
                        // Loading empties the list first and shows whatever data the loading state
                        // already carries, such as data held from an earlier load.
                        adapter.clear();
                        if (marksResponseResource.getData()!=null)
                        setupList(marksResponseResource.getData().getSubjects());

                    }
                }
            });
        }

    }

    /**
     * Builds one MarkSubject per subject, created with false, holding the Mark rows whose
     * subjectGuid equals that subject's guid. For example, three subjects give three queries and
     * three list items. An empty list leaves the adapter empty.
     */
    private void setupList(final List<Subject> subjects) {
        appExecutors.getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // A single writable database handle is fetched once and reused for every
                // per-subject query in the loop.
                DatabaseWrapper databaseWrapper = FlowManager.getWritableDatabaseForTable(Mark.class);
                final List<MarksSubjectsListAdapter.MarkSubject> markSubjects = new ArrayList<>();
                for (Subject subject : subjects) {
                    MarksSubjectsListAdapter.MarkSubject markSubject = new MarksSubjectsListAdapter.MarkSubject(subject, false);
                    markSubject.setMarks(SQLite.select().from(Mark.class).where(Mark_Table.subjectGuid.eq(subject.getGuid())).queryList(databaseWrapper));
                    markSubjects.add(markSubject);
                }

                // Adapter changes must run on the main thread. Clearing before addAll makes each
                // call replace the list instead of appending to it.
                appExecutors.getMainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        adapter.clear();
                        adapter.addAll(markSubjects);
                    }
                });
            }
        });
    }

    /**
     * Asks the view model to reload this student's marks and observes that request. On error it
     * toasts the message, stops the spinner and shows the error view only when the list is empty.
     * Loading keeps the spinner on.
     */
    private void refresh() {
        if (mainViewModel.getStudent() != null) {
            Student student = mainViewModel.getStudent();
            viewModel.refreshMarks(student.getGuid()).observe(this, new Observer<Resource<MarksResponse>>() {
                @Override
                public void onChanged(Resource<MarksResponse> response) {
                    if (response.getState().equals(State.ERROR)) {
                        Utils.toast(getContext(), response.getMessage());
                        list.setRefreshing(false);
                        if (adapter.getCount() == 0) {
                            list.showError();
                        }
                    } else if (response.getState().equals(State.LOADING)) {
                        list.setRefreshing(true);
                    }
                }
            });
        } else {
            // With no student there is nothing to reload, so the swipe spinner is turned off at
            // once.
            list.setRefreshing(false);
        }
    }
}
