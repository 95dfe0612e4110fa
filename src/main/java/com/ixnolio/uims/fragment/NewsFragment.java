/*
 * Shows a paged news feed and passes the id of a tapped article to the hosting activity, which
 * must implement OnNewsFragmentListener. onActivityCreated observes the first page from
 * NewsViewModel. On success it builds a new adapter and then observes the view model's load-more
 * state, which appends later pages as the user scrolls. Swipe-to-refresh and the retry button call
 * loadContent again. The page counter lives in the view model: it is set to 2 after the first page
 * and goes up after each later page that reports more.
 */
package com.ixnolio.uims.fragment;

import android.content.Context;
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
import com.ixnolio.uims.adapter.NewsListAdapter;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.response.NewsResponse;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.source.PagedResource;
import com.ixnolio.uims.utils.GlideUtils;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.NewsViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

import javax.inject.Inject;

public class NewsFragment extends Fragment implements Injectable ,MainViewFragments {

    @Inject
    ViewModelsFactory factory;
    @Inject
    GlideUtils glideUtils;
    /**
     * Set in onAttach and cleared in onDetach, so item clicks reach the activity only while
     * attached.
     */
    private OnNewsFragmentListener mListener;
    private EasyRecyclerView recyclerView;
    /**
     * Null until the first successful load; it is replaced on each success, so earlier pages are
     * dropped from the list.
     */
    private NewsListAdapter adapter;

    /**
     * Null until onActivityCreated, which is why the retry and refresh listeners check it first.
     */
    private NewsViewModel viewModel;

    public NewsFragment() {
    }

    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.getRecyclerView().setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setErrorView(R.layout.list_error_layout);

        recyclerView.setProgressView(new ProgressBar(getContext()));

        recyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);

        recyclerView.getErrorView().findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the spinner back on while the content is requested again.
                recyclerView.setRefreshing(true);
                if (viewModel != null)
                    viewModel.loadContent();
            }
        });

        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (viewModel != null)
                    viewModel.loadContent();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this, factory).get(NewsViewModel.class);
        viewModel.getContents().removeObservers(this);
        // Bound to the view lifecycle, so updates stop when the view is destroyed even if the
        // fragment itself remains.
        viewModel.loadContent().observe(getViewLifecycleOwner(), new Observer<PagedResource<NewsResponse>>() {
            @Override
            public void onChanged(PagedResource<NewsResponse> contents) {
                if (contents.getState().equals(State.SUCCESS)) {
                    adapter = new NewsListAdapter(getContext(), contents.getData().getContents(), NewsFragment.this, glideUtils);

                    adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The id is read from the view model's current contents rather than
                            // the adapter; negative positions and missing data are ignored.
                            if (position < 0)return;
                            if (viewModel.getContents().getValue()==null)return;
                            if (viewModel.getContents().getValue().getData()==null)return;
                            mListener.onNewsClicked(viewModel.getContents().getValue().getData().getContents().get(position).getId());
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    recyclerView.showRecycler();
                    // The first page has been shown, so the next load-more asks for page 2.
                    viewModel.setPage(2);

                    // A load-more footer is added only when the first page reports that more pages
                    // exist.
                    if (contents.isHasMore()) {
                        adapter.setMore(new ProgressBar(getContext()), new RecyclerArrayAdapter.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                viewModel.loadMore();
                            }
                        });
                    }

                    // Removes the load-more observer left by an earlier successful load, so a page
                    // is not appended twice.
                    viewModel.getLoadMoreState().removeObservers(getViewLifecycleOwner());
                    final PagedResource<NewsResponse> staleMore = viewModel.getLoadMoreState().getValue();
                    viewModel.getLoadMoreState().observe(getViewLifecycleOwner(), new Observer<PagedResource<NewsResponse>>() {
                        @Override
                        public void onChanged(PagedResource<NewsResponse> contents) {
                            if (contents == staleMore) return;
                            if (contents.getState().equals(State.SUCCESS)) {
                                // Every page is appended. A result with hasMore false then ends
                                // paging through stopMore().
                                adapter.addAll(contents.getData().getContents());
                                if (contents.isHasMore()) {
                                    adapter.setMore(new ProgressBar(getContext()), new RecyclerArrayAdapter.OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            viewModel.loadMore();
                                        }
                                    });
                                    // The page number goes up only after a page arrives and more
                                    // remain. For example: first page sets 2, page 2 with more
                                    // sets 3, and the last page calls stopMore without changing
                                    // the number.
                                    viewModel.setPage(viewModel.getPage() + 1);
                                } else adapter.stopMore();
                            } else if (contents.getState().equals(State.ERROR)) {
                                // On a failed page the footer shows the error layout and paging
                                // pauses. Tapping it resumes paging and requests the same page
                                // again, since the number was not advanced.
                                adapter.setError(R.layout.list_more_error_layout, new RecyclerArrayAdapter.OnErrorListener() {
                                    @Override
                                    public void onErrorShow() {

                                    }

                                    @Override
                                    public void onErrorClick() {
                                        adapter.resumeMore();
                                        viewModel.loadMore();
                                    }
                                });
                                adapter.pauseMore();
                                Utils.toast(getContext(), contents.getMessage());
                            }
                        }
                    });
                } else if (contents.getState().equals(State.ERROR)) {
                    // A failed first load replaces the list with the error view, whose retry
                    // button calls loadContent.
                    recyclerView.showError();
                    Utils.toast(getContext(), contents.getMessage());
                } else {
                    // Any state other than SUCCESS or ERROR shows the progress view.
                    recyclerView.showProgress();
                }
                // The swipe spinner stops after every state, loading included; the progress view
                // covers loading instead.
                recyclerView.setRefreshing(false);

            }
        });
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An activity that does not implement the listener fails at attach time with a
        // RuntimeException, not later at the first click.
        if (context instanceof OnNewsFragmentListener) {
            mListener = (OnNewsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnNewsFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public interface OnNewsFragmentListener {

        /**
         * Receives the id of the tapped article, read from the view model's current page data.
         */
        void onNewsClicked(int articleId);
    }
}
