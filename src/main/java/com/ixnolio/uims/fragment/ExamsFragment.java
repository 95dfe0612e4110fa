/*
 * Shows the exams of the student currently selected in the activity-wide MainViewModel as a list,
 * and reports taps on an exam to the host activity. onCreateView sets up the EasyRecyclerView with
 * progress, error and refresh handling and an empty ExamsListAdapter. onActivityCreated then
 * obtains the two view models and starts the first fetch. fetch observes the ExamsViewModel's
 * LiveData for that student and section and moves the list between loading, content and error
 * states, while pull-to-refresh asks the view model to refresh the same query.
 */
package com.ixnolio.uims.fragment;

import android.content.Context;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnolio.uims.R;
import com.ixnolio.uims.adapter.ExamsListAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.Exam;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.ExamsResponse;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.viewModels.ExamsViewModel;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.easyrecyclerview.listAdapter.RecyclerListAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

public class ExamsFragment extends Fragment implements Injectable {
    /**
     * Scoped to this fragment; it supplies the exam LiveData that fetch observes.
     */
    private ExamsViewModel viewModel;
    /**
     * Taken from the activity's ViewModelProvider, so the same instance is seen by the activity;
     * this fragment only reads its selected Student.
     */
    private MainViewModel mainViewModel;
    private EasyRecyclerView recyclerView;
    private ExamsListAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach, so taps that arrive while detached are ignored.
     */
    private ExamFragmentListener examFragmentListener;

    @Inject
    ViewModelsFactory factory;

    public static ExamsFragment newInstance() {
        return new ExamsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exams, container, false);
        recyclerView = view.findViewById(R.id.list);
        // Predictive item animations are turned off for this list, leaving item changes to the
        // LandingAnimator set next.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        recyclerView.setItemAnimator(new LandingAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(Color.GRAY, 2));
        recyclerView.setProgressView(new ProgressBar(getContext()));
        recyclerView.setErrorView(R.layout.list_error_layout);
        // Retry shows the progress view and runs fetch again.
        recyclerView.getErrorView().findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.showProgress();
                fetch();
            }
        });
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The adapter starts empty; rows arrive only through the submitList calls in fetch.
        adapter = new ExamsListAdapter(getContext(), new ArrayList<>());
        adapter.setOnItemClickListener(new RecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (examFragmentListener != null) {
                    // The bounds check ignores a tap whose position is outside the adapter, such
                    // as -1. A valid item is cast to Exam and its guid is sent with showDetails
                    // set to true.
                    if (i >= 0 && i < adapter.getCount()) {
                        examFragmentListener.onExamClicked(((Exam) adapter.getItem(i)).getGuid(), true);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so recyclerView and adapter already exist
        // when fetch uses them.
        viewModel = new ViewModelProvider(this, factory).get(ExamsViewModel.class);
        mainViewModel = new ViewModelProvider(getActivity(), factory).get(MainViewModel.class);
        fetch();
    }

    /**
     * Only stops the refresh spinner when no student is selected.
     */
    private void refresh() {
        if (mainViewModel.getStudent() != null) {
            Student student = mainViewModel.getStudent();
            viewModel.refresh(student.getGuid(), student.getSectionGuid());
        } else {
            recyclerView.setRefreshing(false);
        }
    }

    /**
     * With no student selected, nothing is requested and the list keeps whatever view it shows,
     * for example the progress view after a retry.
     */
    private void fetch() {
        if (mainViewModel.getStudent() != null) {
            Student student = mainViewModel.getStudent();
            // Removes this view's observers from the view model's current exams LiveData before
            // observing the student-specific one, so a retry does not leave an earlier observer
            // attached to it.
            viewModel.getExamsResponse().removeObservers(getViewLifecycleOwner());
            viewModel.getExamsResponse(student.getGuid(), student.getSectionGuid())
                    .observe(getViewLifecycleOwner(), new Observer<Resource<ExamsResponse>>() {
                        @Override
                        public void onChanged(Resource<ExamsResponse> examsResponseResource) {
                            // SUCCESS stops the spinner; items are shown only inside pass, which
                            // ResponseChecker.check calls or not based on the response's version
                            // state and state code.
                            if (examsResponseResource.getState().equals(State.SUCCESS)) {
                                recyclerView.setRefreshing(false);
                                new ResponseChecker(getActivity(), examsResponseResource.getData().getVersionState(), examsResponseResource.getData().getStateCode()) {
                                    @Override
                                    public void pass() {
                                        adapter.submitList(examsResponseResource.getData()
                                                .getItems());
                                        recyclerView.showRecycler();
                                    }
                                }.check();
                            } else if (examsResponseResource.getState().equals(State.LOADING)) {
                                // LOADING keeps the spinner on and shows any data already present,
                                // so earlier items can appear before the load finishes; null data
                                // leaves the list unchanged.
                                recyclerView.setRefreshing(true);
                                if (examsResponseResource.getData() != null) {
                                    adapter.submitList(examsResponseResource.getData()
                                            .getItems());
                                }
                            } else if (examsResponseResource.getState().equals(State.ERROR)) {
                                // ERROR replaces the list with the error view, whose retry button
                                // calls fetch again.
                                recyclerView.setRefreshing(false);
                                recyclerView.showError();
                            }
                        }
                    });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement
        // ExamFragmentListener.
        this.examFragmentListener = (ExamFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.examFragmentListener = null;
    }

    /**
     * This fragment calls only onExamClicked; onControlClicked is part of the contract the host
     * must implement.
     */
    public interface ExamFragmentListener {
        void onExamClicked(UUID guid, boolean showDetails);

        void onControlClicked(UUID guid, boolean showDetails);
    }
}
