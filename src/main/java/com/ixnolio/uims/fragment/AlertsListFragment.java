/*
 * Lists the user's alerts in a swipe-to-refresh recycler and forwards a tapped alert's UUID to the
 * host activity. onAttach casts the host to AlertsInteractionListener. onCreateView builds the
 * list, adapter and retry handling. onActivityCreated starts loading through a fragment-scoped
 * AlertsViewModel, using the person type from the login response in the activity-scoped
 * MainViewModel. One observer drives the list contents and the refresh indicator; swipe and retry
 * both call refresh, whose own observer only reports loading and errors.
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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolio.uims.R;
import com.ixnolio.uims.adapter.AlertsListAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.Alert;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.AlertsResponse;
import com.ixnolio.uims.response.LoginResponse;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.utils.Texts;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.AlertsViewModel;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView2;
import com.jude.easyrecyclerview.listAdapter.RecyclerListAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

/**
 * A simple {@link Fragment} subclass.
 */
public class AlertsListFragment extends Fragment implements Injectable {

    @Inject
    ViewModelsFactory factory;

    private EasyRecyclerView2 recyclerView;
    private AlertsListAdapter adapter;

    /**
     * Set in onAttach and cleared in onDetach, so it is only valid while the fragment is attached.
     */
    private AlertsInteractionListener listener;

    private AlertsViewModel viewModel;
    private MainViewModel mainViewModel;

    public static AlertsListFragment newInstance() {
        AlertsListFragment fragment = new AlertsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alerts_list, container, false);

        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setProgressView(new ProgressBar(getContext()));
        // Added items land in over 200 ms, while changed items animate in 50 ms.
        RecyclerView.ItemAnimator animator = new LandingAnimator();
        animator.setChangeDuration(50);
        animator.setAddDuration(200);
        recyclerView.setItemAnimator(animator);
        recyclerView.setProgressView(new ProgressBar(getContext()));
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.setErrorView(R.layout.list_error_layout);
        // The retry button lives inside the error layout, so it is looked up after setErrorView
        // has inflated that layout; a tap shows the progress view before reloading.
        recyclerView.getErrorView().findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.showProgress();
                refresh();
            }
        });

        adapter = new AlertsListAdapter(getContext(), new ArrayList<>());
        adapter.setOnItemClickListener(new RecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A negative position, such as -1, is ignored so that getItem is never called with
                // it.
                if (position < 0)
                    return;

                Alert item = adapter.getItem(position);
                listener.onAlertClicked(item.getGuid());
            }
        });

        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The alerts view model is scoped to this fragment, while MainViewModel comes from the
        // activity so it shares the logged-in state.
        viewModel = ViewModelProviders.of(this, factory).get(AlertsViewModel.class);
        mainViewModel = ViewModelProviders.of(getActivity(), factory).get(MainViewModel.class);

        if (mainViewModel.getStudent() != null) {
            mainViewModel.getStudent();
            // The two-argument call is made with the person type and then cleared of this
            // fragment's observers, so a re-created view does not leave observers behind on it;
            // updates are then taken from the no-argument getter's LiveData.
            viewModel.getAlertsResponse(mainViewModel.getLoginResponse().getValue().getData().getPersonType(), true).removeObservers(this);
            viewModel.getAlertsResponse().observe(this, new Observer<Resource<AlertsResponse>>() {
                @Override
                public void onChanged(Resource<AlertsResponse> alertsResponseResource) {
                    // Success runs the response through ResponseChecker: pass replaces the list
                    // via submitList, and failed shows the generic failure toast; either way the
                    // refresh indicator is stopped afterwards.
                    if (alertsResponseResource.getState().equals(State.SUCCESS)) {
                        new ResponseChecker(getContext(), alertsResponseResource.getData()){
                            @Override
                            public void pass() {
                                super.pass();
                                adapter.submitList(alertsResponseResource.getData().getItems());
                            }

                            @Override
                            public void failed() {
                                super.failed();
                                Utils.toast(getContext(), Texts.RESPONSE_FAILED);
                            }
                        }.check();

                        recyclerView.setRefreshing(false);
                    } else if (alertsResponseResource.getState().equals(State.LOADING)){
                        recyclerView.setRefreshing(true);
                        // While loading, any data the resource already carries is shown, so the
                        // list is not empty during the refresh.
                        if(alertsResponseResource.getData()!=null)
                            adapter.submitList(alertsResponseResource.getData().getItems());
                    } else if(alertsResponseResource.getState().equals(State.ERROR)){
                        Utils.toast(getContext(), alertsResponseResource.getMessage());
                        recyclerView.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Toggles the refresh indicator on LOADING and reports ERROR with a toast; a SUCCESS state is
     * not handled by this observer. It reads the login response again, so that response must
     * already hold data, as in onActivityCreated.
     */
    private void refresh() {
        viewModel.refresh(mainViewModel.getLoginResponse().getValue().getData().getPersonType(), true).observe(this, new Observer<Resource<AlertsResponse>>() {
            @Override
            public void onChanged(Resource<AlertsResponse> alertsResponseResource) {
                if (alertsResponseResource.getState().equals(State.LOADING)) {
                    recyclerView.setRefreshing(true);
                } else if (alertsResponseResource.getState().equals(State.ERROR)) {
                    Utils.toast(getContext(), alertsResponseResource.getMessage());
                    recyclerView.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement AlertsInteractionListener; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        listener = (AlertsInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Implemented by the host activity to receive the UUID of the alert the user tapped.
     */
    public interface AlertsInteractionListener {
        void onAlertClicked(UUID guid);
    }
}
