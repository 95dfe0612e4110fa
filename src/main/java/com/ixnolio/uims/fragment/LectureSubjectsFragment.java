/*
 * Shows the current student's lecture subjects in a pull-to-refresh list and reports a tapped
 * subject to the host activity. The view is built in onCreateView, and both view models are
 * obtained in onActivityCreated. fetch then observes the subject resource for the student guid
 * held by the activity-scoped MainViewModel. Each emitted Resource drives the list: LOADING shows
 * the spinner and any data it carries, SUCCESS replaces the items after ResponseChecker accepts
 * them, and ERROR shows the error view only when the list is empty. The retry button and swipe
 * refresh both lead back into this flow.
 */
package com.ixnolio.uims.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnolio.uims.R;
import com.ixnolio.uims.adapter.LectureSubjectsListListAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.LecturesResponse;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.viewModels.LectureSubjectsViewModel;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

public class LectureSubjectsFragment extends Fragment implements Injectable {
    /**
     * Set by LectureSubjectsFragment_MembersInjector; both view models are built from it in
     * onActivityCreated, so it must be injected before then.
     */
    @Inject
    ViewModelsFactory factory;
    private LectureSubjectsViewModel viewModel;
    /**
     * Holds the host activity, cast in onAttach and cleared in onDetach.
     */
    private LectureSubjectsListener lectureSubjectsListener;
    private EasyRecyclerView recyclerView;
    private LectureSubjectsListListAdapter adapter;
    /**
     * Scoped to the activity, so the student it holds is the one the host activity's scope holds.
     */
    private MainViewModel mainViewModel;

    public LectureSubjectsFragment() {
        // Required empty public constructor
    }

    public static LectureSubjectsFragment newInstance() {
        return new LectureSubjectsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lecture_subjects, container, false);
        recyclerView = view.findViewById(R.id.list);
        // Predictive item animations are turned off for this list's layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setProgressView(new ProgressBar(getContext()));
        recyclerView.setErrorView(R.layout.list_error_layout);
        // The retry button shows the progress view and runs fetch again, which rebuilds the
        // observer.
        recyclerView.getErrorView().findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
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
        // Starts empty and is filled only by the LOADING or SUCCESS branches in fetch.
        adapter = new LectureSubjectsListListAdapter(getContext(), new ArrayList<>());
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A negative position is not a valid item, so the click is ignored instead of
                // reading the adapter.
                if (position < 0) return;
                lectureSubjectsListener.onLectureSubjectClicked(adapter.getItem(position).getGuid(),
                        adapter.getItem(position).getSubjectName());
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, unlike mainViewModel, which is scoped to the activity.
        viewModel = new ViewModelProvider(this, factory).get(LectureSubjectsViewModel.class);
        mainViewModel = new ViewModelProvider(getActivity(), factory).get(MainViewModel.class);
        // The initial load, made once the view exists because the observer is tied to
        // getViewLifecycleOwner.
        fetch();
    }

    private void refresh() {
        // With no student yet, refresh only stops the spinner and fetch does nothing.
        if (mainViewModel.getStudent() != null) {
            Student student = mainViewModel.getStudent();
            // No observer is added here; the spinner is stopped only by the SUCCESS or ERROR
            // branches of the observer set up in fetch.
            viewModel.refresh(student.getGuid());
        } else {
            recyclerView.setRefreshing(false);
        }
    }

    private void fetch() {
        if (mainViewModel.getStudent() != null) {
            Student student = mainViewModel.getStudent();
            // Clears this view's observers on the view model's current response before observing
            // again, so repeated retries do not stack observers that each update the list.
            viewModel.getLecturesResponse().removeObservers(getViewLifecycleOwner());
            viewModel.getLecturesResponse(student.getGuid()).observe(getViewLifecycleOwner(), new Observer<Resource<LecturesResponse>>() {
                @Override
                public void onChanged(Resource<LecturesResponse> subjectsResponseResource) {
                    if (subjectsResponseResource.getState().equals(State.SUCCESS)) {
                        recyclerView.setRefreshing(false);
                        // The items are replaced only inside pass(), and check() decides whether
                        // to call it from the response's version state and state code.
                        new ResponseChecker(getActivity(), subjectsResponseResource.getData().getVersionState(),
                                subjectsResponseResource.getData().getStateCode()) {
                            @Override
                            public void pass() {
                                adapter.clear();
                                adapter.addAll(subjectsResponseResource.getData().getSubjects());
                                recyclerView.showRecycler();
                            }
                        }.check();
                    } else if (subjectsResponseResource.getState().equals(State.LOADING)) {
                        recyclerView.setRefreshing(true);
                        // When a LOADING resource carries data, it is shown while the spinner
                        // runs; if the data is null, the current items stay.
                        if (subjectsResponseResource.getData() != null) {
                            adapter.clear();
                            adapter.addAll(subjectsResponseResource.getData().getSubjects());
                        }
                    } else if (subjectsResponseResource.getState().equals(State.ERROR)) {
                        recyclerView.setRefreshing(false);
                        // If items are already shown, an error only stops the spinner and keeps
                        // them; the error view with retry appears only for an empty list.
                        if (adapter.getCount() == 0)
                            recyclerView.showError();
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement LectureSubjectsListener, or this cast throws ClassCastException
        // at attach.
        lectureSubjectsListener = (LectureSubjectsListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        lectureSubjectsListener = null;
    }

    /**
     * Gives the host the tapped subject's guid and subject name.
     */
    public interface LectureSubjectsListener {
        void onLectureSubjectClicked(UUID lectureGuid, String subjectName);
    }
}
