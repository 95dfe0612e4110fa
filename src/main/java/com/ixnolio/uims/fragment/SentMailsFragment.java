/*
 * Shows the current student's sent mails in a swipe-to-refresh list, with a spinner that switches
 * between sent and archived sent mails. onCreateView wires up the list, its retry view, tap and
 * long-press selection, and the archive and delete controls. onActivityCreated then registers a
 * back-press callback, gets the view models, runs the first fetch and fills the spinner. fetch's
 * observer is the only one that puts items into the adapter on success; refresh's observer handles
 * only the loading and error states. The adapter's selection mode, the controls bar and the back
 * callback are switched on and off together as shared selection state.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnolio.uims.R;
import com.ixnolio.uims.adapter.MailsListAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.Mail;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.MailsResponse;
import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.utils.Dialogs;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.ixnolio.uims.viewModels.SentMailsViewModel;
import com.ixnolio.uims.widgets.MailsControls;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class SentMailsFragment extends Fragment implements Injectable {

    /**
     * Set through SentMailsFragment_MembersInjector.injectFactory and used as the factory for both
     * view models in onActivityCreated, so it must be assigned before then.
     */
    @Inject
    ViewModelsFactory factory;

    private SentMailsViewModel viewModel;
    private MainViewModel mainViewModel;
    /**
     * Cast from the host context in onAttach and cleared in onDetach; item taps check it for null
     * before using it.
     */
    private MailsFragment.MailFragmentListener mailFragmentListener;

    private EasyRecyclerView recyclerView;
    private AppCompatSpinner typeSpinner;
    private View spinnerContainer;

    /**
     * Bar of actions for the selected mails; it is shown whenever selection mode starts and hidden
     * when it ends.
     */
    private MailsControls actionsContainer;

    private MailsListAdapter adapter;

    /**
     * Created disabled in onActivityCreated and enabled only by a long press, so Back goes to the
     * host unless items are being selected.
     */
    private OnBackPressedCallback onBackPressedCallback;

    public static SentMailsFragment newInstance() {
        return new SentMailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mails_sent, container, false);

        actionsContainer = view.findViewById(R.id.actionsContainer);
        typeSpinner = view.findViewById(R.id.typeSpinner);
        spinnerContainer = view.findViewById(R.id.spinnerContainer);

        recyclerView = view.findViewById(R.id.list);
        // Predictive item animations are turned off on the layout manager, while the
        // DefaultItemAnimator below still animates ordinary changes.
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
        // Retry shows progress and runs fetch again; fetch removes its earlier view-lifecycle
        // observer before adding a new one.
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

        adapter = new MailsListAdapter(getContext(), new ArrayList<>(), true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // A negative position, meaning the click has no adapter position, is ignored.
                if (position < 0) return;

                // In selection mode a tap toggles the item, and deselecting the last selected item
                // leaves selection mode and hides the controls.
                if (adapter.getSelectionEnabled()) {

                    adapter.toggleSelectItem(position);

                    if (!adapter.hasSelection()) {
                        adapter.setSelectionEnabled(false);
                        actionsContainer.setControlsVisibility(false);
                    }

                } else {

                    // Outside selection mode a tap passes the mail's collection GUID to the host
                    // listener.
                    if (mailFragmentListener != null)
                        mailFragmentListener.onMailClicked(adapter.getItem(position).getCollectionGuid());
                }
            }
        });
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                if (position < 0) return false;

                // A long press enters selection mode with this item selected, shows the controls,
                // and enables the back callback so that Back leaves selection mode instead of the
                // screen.
                adapter.setSelectionEnabled(true);
                adapter.selectItem(position);

                actionsContainer.setControlsVisibility(true);
                onBackPressedCallback.setEnabled(true);

                Utils.vibrate(getContext());
                return true;
            }
        });

        actionsContainer.setForSentMails();
        actionsContainer.setInteractionListener(new MailsControls.InteractionListener() {
            @Override
            public void archive() {

                // Nothing happens until the user confirms. The selected rows are then removed from
                // the list, selection mode ends, and the archive request is sent with the inverse
                // of the current archived flag. For example, while archived mails are shown,
                // getArchived() is true, so false is passed.
                Dialogs.confirm(getActivity(), "هل انت متأكد؟", new Dialogs.ConfirmDialogListener() {
                    @Override
                    public void onYes() {
                        // The loop only removes rows; the selection itself is cleared after the
                        // request is created, so getSelectedItems still holds the chosen entries
                        // when it is passed to the view model.
                        for (int i = 0; i < adapter.getSelectedItems().size(); i++) {
                            adapter.remove(adapter.getSelectedItems().valueAt(i));
                        }
                        adapter.setSelectionEnabled(false);
                        actionsContainer.setControlsVisibility(false);
                        onBackPressedCallback.setEnabled(false);

                        viewModel.archive(adapter.getSelectedItems(), !viewModel.getArchived()).observe(getViewLifecycleOwner(), new Observer<Resource<Response>>() {
                            @Override
                            public void onChanged(Resource<Response> responseResource) {

                                // On success, state code 1 reloads the list and any other code
                                // only stops the spinner. An error shows the message as a toast,
                                // and loading starts the refresh spinner.
                                if (responseResource.getState().equals(State.SUCCESS)) {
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

                        // Runs after the selection has been handed to viewModel.archive.
                        adapter.clearSelection();
                    }

                    @Override
                    public void onNo() {

                    }
                }).show();

            }

            @Override
            public void delete() {
                // Follows the same flow as archive but calls deleteMails, with a longer
                // confirmation message.
                Dialogs.confirm(getActivity(), "هل انت متأكد؟\nملاحظة: لن يتم حذف الرسائل التي تمت قرائتها بواسطة المستلم", new Dialogs.ConfirmDialogListener() {
                    @Override
                    public void onYes() {
                        for (int i = 0; i < adapter.getSelectedItems().size(); i++) {
                            adapter.remove(adapter.getSelectedItems().valueAt(i));
                        }
                        adapter.setSelectionEnabled(false);
                        actionsContainer.setControlsVisibility(false);
                        onBackPressedCallback.setEnabled(false);

                        // Results are handled like the archive result: state code 1 triggers
                        // refresh, an error shows a toast, and loading starts the spinner.
                        viewModel.deleteMails(adapter.getSelectedItems()).observe(getViewLifecycleOwner(), new Observer<Resource<Response>>() {
                            @Override
                            public void onChanged(Resource<Response> responseResource) {

                                if (responseResource.getState().equals(State.SUCCESS)) {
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
                    public void onNo() {

                    }
                }).show();

            }

            @Override
            public void read() {

            }

            @Override
            public void unread() {

            }
        });

        spinnerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeSpinner.performClick();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The callback starts disabled. Its handler leaves selection mode and disables itself,
            // so the next Back reaches the host. It is registered against the view lifecycle, so
            // the dispatcher drops it when the view is destroyed.
            onBackPressedCallback = new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    clearSelectionMode();
                }

                public boolean clearSelectionMode() {
                    adapter.setSelectionEnabled(false);
                    adapter.clearSelection();
                    actionsContainer.setControlsVisibility(false);
                    onBackPressedCallback.setEnabled(false);
                    return true;
                }
            };
            activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
        }

        // The fragment-scoped view model holds the mail list and the archived flag. The
        // activity-scoped MainViewModel supplies the current student, shared through the host
        // activity.
        viewModel = new ViewModelProvider(this, factory).get(SentMailsViewModel.class);
        mainViewModel = new ViewModelProvider(getActivity(), factory).get(MainViewModel.class);


        // The first fetch runs before the spinner and its listener are set up.
        fetch();

        typeSpinner.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.list_item_text, R.id.text, new String[]{"الصادر", "الصادر المؤرشف"}));
        // The spinner position is restored from the view model's archived flag: index 1 when it is
        // true, 0 otherwise, set without animation.
        typeSpinner.setSelection(viewModel.getArchived() ? 1 : 0, false);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 1 means archived; any selection updates the flag and then reloads.
                viewModel.setArchived(i == 1);
                refresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Without a student it only stops the spinner. The observer handles loading and error only,
     * and shows the error view on failure just when the list is empty, so existing items stay
     * visible. Unlike fetch, it observes with the fragment itself as the lifecycle owner.
     */
    private void refresh() {
        if (mainViewModel.getStudent() != null) {
            Student student = mainViewModel.getStudent();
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

    /**
     * Does nothing while no student is loaded, so the list keeps its current view.
     */
    private void fetch() {
        if (mainViewModel.getStudent() != null) {
            Student student = mainViewModel.getStudent();

            // Observers owned by the view lifecycle are dropped before a new one is added, so retries
            // do not stack them.
            viewModel.getMailsResponse().removeObservers(getViewLifecycleOwner());
            viewModel.getMailsResponse(student.getGuid()).observe(getViewLifecycleOwner(), new Observer<Resource<MailsResponse>>() {
                @Override
                public void onChanged(Resource<MailsResponse> mailsResponseResource) {
                    // On success the spinner stops, and ResponseChecker receives the version state
                    // and state code; the list is replaced only when its pass callback runs.
                    if (mailsResponseResource.getState().equals(State.SUCCESS)) {
                        recyclerView.setRefreshing(false);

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
                        // A loading result may already carry data; if it does, that data is shown
                        // while the spinner keeps running.
                        if (mailsResponseResource.getData() != null) {
                            adapter.clear();
                            adapter.addAll(mailsResponseResource.getData().getItems());
                            recyclerView.showRecycler();
                        }
                    } else if (mailsResponseResource.getState().equals(State.ERROR)) {
                        recyclerView.setRefreshing(false);
                        // On error an empty list is filled from any data the result carries, or
                        // the error view is shown if there is none; a non-empty list is left as it
                        // is. The toast appears in every error case.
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
        // The callback is null if onActivityCreated found no activity.
        if (onBackPressedCallback != null) {
            onBackPressedCallback.remove();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement MailsFragment.MailFragmentListener, otherwise this cast throws a
        // ClassCastException on attach.
        mailFragmentListener = (MailsFragment.MailFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mailFragmentListener = null;
    }
}
