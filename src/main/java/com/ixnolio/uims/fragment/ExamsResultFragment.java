/*
 * Shows the current student's exam results in a swipe-to-refresh list and passes a tapped exam to
 * the host activity. The student comes from the activity-scoped MainViewModel, and the results
 * LiveData comes from this fragment's own ExamsResultViewModel. Both view models are obtained in
 * onActivityCreated, which then calls fetch. fetch observes the results resource and maps its
 * SUCCESS, LOADING and ERROR states onto the list's spinner, the adapter's contents and a toast.
 * Retry on the error view goes back through fetch, while swipe-to-refresh goes through refresh,
 * which depends on the observer fetch has already attached.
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
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.ExamsResultsResponse;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.ExamsResultViewModel;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.easyrecyclerview.listAdapter.RecyclerListAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

public class ExamsResultFragment extends Fragment implements Injectable {

    /**
     * Must stay package-visible so the members injector can assign it; it has to be set before
     * onActivityCreated builds the view models with it.
     */
    @Inject
    ViewModelsFactory factory;

    private ExamsResultViewModel viewModel;
    private EasyRecyclerView recyclerView;
    private ExamsListAdapter adapter;
    private MainViewModel mainViewModel;
    /**
     * Holds the attached context between onAttach and onDetach and is null outside that window,
     * which is why item clicks check it first.
     */
    private ExamsFragment.ExamFragmentListener examFragmentListener;

    public static ExamsResultFragment newInstance() {
        return new ExamsResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_exams, container, false);
        recyclerView= root.findViewById(R.id.list);
        // Turns off predictive item animations for this list, leaving change animations to the
        // LandingAnimator set below.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        recyclerView.setItemAnimator(new LandingAnimator());
        // Draws gray dividers of height 2 between rows.
        recyclerView.addItemDecoration(new DividerDecoration(Color.GRAY,2));
        recyclerView.setProgressView(new ProgressBar(getContext()));
        recyclerView.setErrorView(R.layout.list_error_layout);
        // The retry button shows the progress view before calling fetch, so the error view is
        // replaced while the new request runs.
        recyclerView.getErrorView().findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Starts with an empty list; rows only appear once fetch's observer calls submitList.
        adapter=new ExamsListAdapter(getContext(),new ArrayList<>());
        adapter.setOnItemClickListener(new RecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores clicks once the host has detached, and ignores positions outside 0 to
                // count-1, so getItem is never called with a stale or invalid index.
                if(examFragmentListener!=null && position>=0 && position<adapter.getCount()){
                    examFragmentListener.onExamClicked(adapter.getItem(position).getGuid(),false);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the results resource lives as long as the fragment does,
        // while MainViewModel below is scoped to the activity and shares the loaded student with
        // it.
        viewModel = new ViewModelProvider(this,factory).get(ExamsResultViewModel.class);
        mainViewModel =new ViewModelProvider(getActivity(),factory).get(MainViewModel.class);
        // Runs here rather than in onCreateView because fetch needs both view models and the view
        // lifecycle owner; if no student is loaded yet, nothing is observed and the list keeps its
        // initial state.
        fetch();
    }

    /**
     * Only stops the refresh spinner when no student is loaded. It does not register an observer itself.
     */
    private void refresh(){
            if(mainViewModel.getStudent()!=null) {
                Student student = mainViewModel.getStudent();
                viewModel.refresh(student.getGuid(), student.getSectionGuid());
            } else {
                recyclerView.setRefreshing(false);
            }

    }

    private void fetch(){
        if(mainViewModel.getStudent()!=null){
           Student student= mainViewModel.getStudent();
                // Clears this view owner's observers from the view model's current results
                // LiveData before observing the one returned for the student, so repeated retries
                // do not leave earlier observers attached to it.
                viewModel.getExamsResultsResponse().removeObservers(getViewLifecycleOwner());
               viewModel.getExamsResultsResponse(student.getGuid(), student.getSectionGuid()).
                       observe(getViewLifecycleOwner(), new Observer<Resource<ExamsResultsResponse>>() {
                           @Override
                           public void onChanged(Resource<ExamsResultsResponse> examsResponseResource) {
                               if (examsResponseResource.getState().equals(State.SUCCESS)) {
                                   recyclerView.setRefreshing(false);
                                   // The spinner stops before the check, but rows are only
                                   // submitted and the recycler shown when ResponseChecker accepts
                                   // the version state and state code and calls pass.
                                   new ResponseChecker(getActivity(),
                                           examsResponseResource.getData().getVersionState(),
                                           examsResponseResource.getData().getStateCode()) {
                                       @Override
                                       public void pass() {
                                           adapter.submitList(examsResponseResource.getData().getItems());
                                           recyclerView.showRecycler();
                                       }
                                   }.check();

                               } else if (examsResponseResource.getState().equals(State.LOADING)) {
                                   recyclerView.setRefreshing(true);
                                   // Submits any data already carried by a loading resource, so
                                   // rows can show while the request is still running.
                                   if (examsResponseResource.getData() != null) {
                                       adapter.submitList(examsResponseResource.getData().getItems());
                                   }
                               } else if (examsResponseResource.getState().equals(State.ERROR)) {
                                   recyclerView.setRefreshing(false);
                                   if (examsResponseResource.getData() != null) {
                                       adapter.submitList(examsResponseResource.getData().getItems());
                                   }
                                   // Any data that arrived with the error is kept in the list
                                   // before the message is shown.
                                   Utils.toast(getContext(), examsResponseResource.getMessage());
                               }
                           }
                       });

        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement ExamFragmentListener; otherwise this cast throws
        // ClassCastException when the fragment is attached.
        examFragmentListener = (ExamsFragment.ExamFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        examFragmentListener = null;
    }
}
