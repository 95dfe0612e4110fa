/*
 * Shows the student's received mails in a swipe-refresh list backed by MailsViewModel, and takes
 * the Student from the activity-scoped MainViewModel. fetch observes the view model's mails stream
 * and fills the adapter from it. refresh requests a reload, and its own observer handles only the
 * loading and error states. Selection mode is entered by a long-press and left together by the
 * item taps, the back callback and observeAction, each resetting the adapter, the controls and the
 * callback. The host context must implement MailFragmentListener, which receives mail opens and
 * new-mail requests.
 */
package com.ixnolio.uims.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnolio.uims.R;
import com.ixnolio.uims.adapter.MailsListAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.MailsResponse;
import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.utils.Dialogs;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.MailsViewModel;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.ixnolio.uims.widgets.MailsControls;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists the student's received mail (inbox or archived, chosen by a spinner). Long-press starts
 * multi-select; the controls mark the selected rows read or unread and archive or unarchive them.
 */
public class MailsFragment extends Fragment implements Injectable {

    /**
     * Set by field injection when the fragment is created, since the fragment is Injectable, so it
     * is ready by onActivityCreated.
     */
    @Inject
    ViewModelsFactory factory;

    /**
     * Fragment-scoped; it holds the archived flag that the spinner and controls are restored from.
     */
    private MailsViewModel viewModel;
    /**
     * Activity-scoped and shared with the host; fetch and refresh request nothing while its
     * Student is null.
     */
    private MainViewModel mainViewModel;
    /**
     * Set from the host context in onAttach and cleared in onDetach, which is why the click
     * handlers check it for null.
     */
    private MailFragmentListener mailFragmentListener;

    private EasyRecyclerView recyclerView;
    private AppCompatSpinner typeSpinner;
    private View spinnerContainer;

    private MailsControls actionsContainer;

    private MailsListAdapter adapter;

    /**
     * Created in onActivityCreated and disabled until a long-press; while it is enabled, Back
     * exits selection mode instead of leaving the screen.
     */
    private OnBackPressedCallback onBackPressedCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mails, container, false);

        actionsContainer = view.findViewById(R.id.actionsContainer);
        typeSpinner = view.findViewById(R.id.typeSpinner);
        spinnerContainer = view.findViewById(R.id.spinnerContainer);

        recyclerView = view.findViewById(R.id.list);
        // Returning false makes the layout manager skip predictive pre-layout for item animations.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }

        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(Color.GRAY, 2));
        recyclerView.setProgressView(new ProgressBar(getContext()));
        recyclerView.setErrorView(R.layout.list_error_layout);
        // Retry shows the progress view and calls fetch, which removes this view's earlier
        // observers before subscribing again.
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

        // The adapter starts empty, and fetch's observer replaces its contents.
        adapter = new MailsListAdapter(getContext(), new ArrayList<>(), false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // A negative position, such as -1 for a row that is no longer bound, is ignored.
                if (position < 0) return;

                if (adapter.getSelectionEnabled()) {

                    adapter.toggleSelectItem(position);

                    // Deselecting the last selected row ends selection mode and hides the
                    // controls.
                    if (!adapter.hasSelection()) {
                        adapter.setSelectionEnabled(false);
                        actionsContainer.setControlsVisibility(false);
                    }

                } else {

                    // Outside selection mode, a tap hands the mail's collection guid to the host
                    // to open it.
                    if (mailFragmentListener != null)
                        mailFragmentListener.onMailClicked(adapter.getItem(position).getCollectionGuid());
                }
            }
        });
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                if (position < 0) return false;

                // A long-press always turns selection on with the pressed row selected, shows the
                // controls and arms the back callback.
                adapter.setSelectionEnabled(true);
                adapter.selectItem(position);

                actionsContainer.setControlsVisibility(true);
                onBackPressedCallback.setEnabled(true);

                Utils.vibrate(getContext());
                return true;
            }
        });

        actionsContainer.setForReceivedMails();
        actionsContainer.setInteractionListener(new MailsControls.InteractionListener() {
            @Override
            public void archive() {

                // Archiving asks for confirmation first; answering No does nothing and keeps the
                // selection.
                Dialogs.confirm(getActivity(), "هل انت متأكد؟", new Dialogs.ConfirmDialogListener() {
                    @Override
                    public void onYes() {
                        // The selected mails are removed from the list at once, before the server
                        // answers, and a successful action then refreshes the list.
                        for (int i = 0; i < adapter.getSelectedItems().size(); i++) {
                            adapter.remove(adapter.getSelectedItems().valueAt(i));
                        }
                        // In the archived view this moves mails back out of the archive.
                        observeAction(viewModel.archive(adapter.getSelectedItems(), !viewModel.getArchived()));
                    }

                    @Override
                    public void onNo() {

                    }
                }).show();

            }

            @Override
            public void delete() {

            }

            // Marking read or unread goes straight to the server with no confirmation;
            // observeAction ends selection mode and refreshes on success.
            @Override
            public void read() {
                observeAction(viewModel.markRead(adapter.getSelectedItems()));
            }

            @Override
            public void unread() {
                observeAction(viewModel.markUnread(adapter.getSelectedItems()));
            }
        });

        // Tapping anywhere on the container opens the spinner's dropdown, which widens its touch
        // area.
        spinnerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeSpinner.performClick();
            }
        });

        view.findViewById(R.id.newMail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mailFragmentListener != null)
                    mailFragmentListener.newMail();
            }
        });

        return view;
    }

    /**
     * Leaves selection mode and reloads the list once the server accepts the action (state code 1).
     * The selection is cleared only after the view model has read it.
     */
    private void observeAction(LiveData<Resource<Response>> action) {
        // The UI leaves selection mode as soon as the action is issued, not when the server
        // answers.
        adapter.setSelectionEnabled(false);
        actionsContainer.setControlsVisibility(false);
        onBackPressedCallback.setEnabled(false);

        // Observed with the view lifecycle as owner, so this observer is dropped when the view is
        // destroyed.
        action.observe(getViewLifecycleOwner(), new Observer<Resource<Response>>() {
            @Override
            public void onChanged(Resource<Response> responseResource) {

                if (responseResource.getState().equals(State.SUCCESS)) {
                    // A state code other than 1 only stops the refresh indicator and shows no
                    // message.
                    if (responseResource.getData().getStateCode() == 1)
                        refresh();
                    else
                        recyclerView.setRefreshing(false);
                } else if (responseResource.getState().equals(State.ERROR)) {
                    Utils.toast(getContext(), responseResource.getMessage());
                    recyclerView.setRefreshing(false);
                } else if (responseResource.getState().equals(State.LOADING)) {
                    recyclerView.setRefreshing(true);
                }
            }
        });

        adapter.clearSelection();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Starts disabled so Back behaves normally. When handled, it resets the selection and
            // disables itself, so the next Back press leaves the screen.
            onBackPressedCallback = new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    adapter.setSelectionEnabled(false);
                    adapter.clearSelection();
                    actionsContainer.setControlsVisibility(false);
                    onBackPressedCallback.setEnabled(false);
                }
            };
            // Added with the view lifecycle owner, so the dispatcher removes the callback when the
            // view is destroyed.
            activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
        }

        // The view model must exist before fetch below and before the archived flag is read for
        // the spinner.
        viewModel = new ViewModelProvider(this, factory).get(MailsViewModel.class);
        // Scoped to the activity, so this fragment reads the same Student that the host holds.
        mainViewModel = new ViewModelProvider(getActivity(), factory).get(MainViewModel.class);

        fetch();

        typeSpinner.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.list_item_text, R.id.text, new String[]{"الوارد", "الوارد المؤرشف"}));
        // Index 1 is the archived view and index 0 the inbox, the same mapping the listener uses;
        // for example, archived=true restores index 1.
        typeSpinner.setSelection(viewModel.getArchived() ? 1 : 0, false);
        actionsContainer.setArchiveToUnArchive(viewModel.getArchived());
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the type updates the view model's flag and the controls' archive or
                // unarchive mode, then reloads for the new type.
                viewModel.setArchived(i == 1);
                actionsContainer.setArchiveToUnArchive(i == 1);
                refresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void refresh() {
        // Without a loaded Student nothing is requested, and the indicator started by the swipe is
        // stopped.
        if (mainViewModel.getStudent() != null) {
            Student student = mainViewModel.getStudent();
            // Only loading and error are handled here. On error the error view appears only when
            // the list is empty, so rows already shown stay visible.
            viewModel.refresh(student.getGuid()).observe(this, new Observer<Resource<MailsResponse>>() {
                @Override
                public void onChanged(Resource<MailsResponse> mailsResponseResource) {
                    if (mailsResponseResource.getState().equals(State.LOADING)) {
                        recyclerView.setRefreshing(true);
                    } else if (mailsResponseResource.getState().equals(State.ERROR)) {
                        recyclerView.setRefreshing(false);
                        if (adapter.getCount() == 0)
                            recyclerView.showError();
                        Utils.toast(getContext(), mailsResponseResource.getMessage());
                    }
                }
            });
        } else {
            recyclerView.setRefreshing(false);
        }
    }

    private void fetch() {
        // Nothing loads until MainViewModel has a Student, and the list stays in its initial state
        // until then.
        if (mainViewModel.getStudent() != null) {
            Student student = mainViewModel.getStudent();

            // Removes this view's observers from the current mails stream before subscribing
            // again, so a repeated fetch such as Retry does not stack observers on it.
            viewModel.getMailsResponse().removeObservers(getViewLifecycleOwner());
            viewModel.getMailsResponse(student.getGuid()).observe(getViewLifecycleOwner(), new Observer<Resource<MailsResponse>>() {
                @Override
                public void onChanged(Resource<MailsResponse> mailsResponseResource) {
                    if (mailsResponseResource.getState().equals(State.SUCCESS)) {
                        recyclerView.setRefreshing(false);

                        // Rows are replaced only when ResponseChecker calls pass for the
                        // response's version state and state code.
                        new ResponseChecker(getActivity(), mailsResponseResource.getData().getVersionState(), mailsResponseResource.getData().getStateCode()) {
                            @Override
                            public void pass() {
                                adapter.clear();
                                adapter.addAll(mailsResponseResource.getData().getItems());
                                recyclerView.showRecycler();
                            }
                        }.check();
                    } else if (mailsResponseResource.getState().equals(State.LOADING)) {
                        recyclerView.setRefreshing(true);
                        // A loading state can already carry data, which is shown while the request
                        // is still in flight.
                        if (mailsResponseResource.getData() != null) {
                            adapter.clear();
                            adapter.addAll(mailsResponseResource.getData().getItems());
                            recyclerView.showRecycler();
                        }
                    } else if (mailsResponseResource.getState().equals(State.ERROR)) {
                        recyclerView.setRefreshing(false);
                        // On error, any rows already shown are kept. An empty list is filled from
                        // data carried by the error, or else the error view is shown.
                        if (adapter.getCount() == 0) {
                            if (mailsResponseResource.getData() != null) {
                                adapter.clear();
                                adapter.addAll(mailsResponseResource.getData().getItems());
                            } else {
                                recyclerView.showError();
                            }
                        }
                        Utils.toast(getContext(), mailsResponseResource.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if onActivityCreated found no activity.
        if (onBackPressedCallback != null) {
            onBackPressedCallback.remove();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement MailFragmentListener.
        mailFragmentListener = (MailFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mailFragmentListener = null;
    }

    /**
     * Host callbacks; onMailClicked receives the clicked mail's collection guid.
     */
    public interface MailFragmentListener {
        void onMailClicked(String collectionGuid);

        void newMail();

        void mailSent();
    }
}
