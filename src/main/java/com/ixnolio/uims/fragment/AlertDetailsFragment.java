/*
 * Shows the title and details of one alert identified by a UUID. newInstance stores the UUID in
 * the arguments, and onCreate reads it back. onCreateView looks up the title, detail and progress
 * views. onActivityCreated asks the activity-scoped AlertViewModel for the alert, using the person
 * type from the login response held by the activity-scoped MainViewModel. The observer maps each
 * resource state onto the progress bar and, on success, passes the response through
 * ResponseChecker, whose pass hook fills the views.
 */
package com.ixnolio.uims.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixnolio.uims.R;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.Alert;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.AlertResponse;
import com.ixnolio.uims.response.LoginResponse;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.utils.Texts;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.AlertViewModel;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.ixnolio.uims.widgets.TextView;
import com.ixnolio.uims.widgets.TextViewBold;

import java.util.UUID;

import javax.inject.Inject;

/**
 * A simple {@link Fragment} subclass.
 */
public class AlertDetailsFragment extends Fragment implements Injectable {
    /**
     * Key shared by newInstance and onCreate; both must use the same string for the UUID to
     * round-trip through the arguments.
     */
    private static final String ARG_GUID = "guid";
    /**
     * Package-visible so the members injector can assign it; it must be set before
     * onActivityCreated, which hands it to ViewModelProviders.
     */
    @Inject
    ViewModelsFactory factory;

    private ProgressBar progressBar;
    private TextViewBold title;
    private TextView detail;

    private UUID alertGuid;
    private AlertViewModel viewModel;
    private MainViewModel mainViewModel;


    public static AlertDetailsFragment newInstance(UUID guid) {
        AlertDetailsFragment fragment = new AlertDetailsFragment();
        Bundle args = new Bundle();
        // UUID is Serializable, so it can travel in the Bundle and survive re-creation of the
        // fragment.
        args.putSerializable(ARG_GUID, guid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, alertGuid stays null and is passed to getAlert unchanged.
        if (getArguments() != null) {
            alertGuid = (UUID) getArguments().getSerializable(ARG_GUID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alert_read, container, false);

        title = view.findViewById(R.id.title);
        detail = view.findViewById(R.id.detail);
        progressBar = view.findViewById(R.id.progressBar);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are scoped to the activity, so they are shared with other fragments of
        // the same activity rather than created per fragment.
        mainViewModel = ViewModelProviders.of(getActivity(), factory).get(MainViewModel.class);
        viewModel = ViewModelProviders.of(getActivity(), factory).get(AlertViewModel.class);
        if(mainViewModel.getStudent()!=null){
            mainViewModel.getStudent();
            // Assumes the login response LiveData already holds a resource with data; a null value
            // here would throw NullPointerException.
            LoginResponse res = mainViewModel.getLoginResponse().getValue().getData();
            viewModel.getAlert(res.getPersonType(), alertGuid).observe(this, new Observer<Resource<AlertResponse>>() {
                @Override
                public void onChanged(Resource<AlertResponse> alertResponseResource) {
                    if (alertResponseResource.getState().equals(State.SUCCESS)) {
                        new ResponseChecker(getContext(), alertResponseResource.getData()){
                            @Override
                            public void pass() {
                                super.pass();
                                setContent(alertResponseResource.getData().getAlert());
                            }

                            @Override
                            public void failed() {
                                super.failed();
                                Utils.toast(getContext(), Texts.RESPONSE_FAILED);
                            }
                        }.check();

                        // The progress bar is hidden after the check, whichever of the two hooks
                        // ran.
                        progressBar.setVisibility(View.GONE);
                    } else if (alertResponseResource.getState().equals(State.LOADING)) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else if(alertResponseResource.getState().equals(State.ERROR)){
                        progressBar.setVisibility(View.GONE);
                        Utils.toast(getContext(), alertResponseResource.getMessage());
                    }
                }
            });
        }
    }


    /**
     * A null alert leaves the views showing whatever text they already had.
     */
    private void setContent(Alert alert){
        if(alert==null)
            return;
        title.setText(alert.getTitle());
        detail.setText(alert.getDetails());
    }
}
