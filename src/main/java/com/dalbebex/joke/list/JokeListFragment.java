/*
 * Shows the searchable list of jokes with a refresh-or-abort action. onCreateView builds the
 * RecyclerView and its adapter, feeds the activity-scoped JokeViewModel's joke ids to the adapter,
 * and prepares a SearchQueryListener. onCreateOptionsMenu observes the view model's loading flag,
 * which swaps refreshAction and the refresh item's look, and attaches the search listener. Tapping
 * a row replaces this fragment with a JokePagerFragment for that joke id.
 */
package com.dalbebex.joke.list;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalbebex.joke.AdFactory;
import com.dalbebex.joke.BaseFragment;
import com.dalbebex.joke.R;
import com.dalbebex.joke.ViewInjector;
import com.dalbebex.joke.sync.JokeRepository;
import com.dalbebex.joke.sync.SpeechHelper;
import com.dalbebex.joke.detail.JokePagerFragment;
import com.dalbebex.joke.viewmodel.JokeViewModel;
import com.dalbebex.joke.viewmodel.JokeViewModelFactory;
import com.dalbebex.joke.viewmodel.ValueCallback;

public class JokeListFragment extends BaseFragment {

    JokeRepository jokeDataSource;

    @BindView(R.id.jokes_list)
    RecyclerView jokesView;

    JokeViewModelFactory viewModelFactory;

    SpeechHelper speechHelper;

    AdFactory adProvider;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    ViewInjector viewInjector;

    JokeViewModel viewModel;
    JokeListAdapter adapter;
    SearchQueryListener searchHandler;
    MenuItem refreshMenuItem;
    Runnable refreshAction;

    /**
     * Confirming starts viewModel.refresh; cancel closes the dialog and does nothing else.
     */
    private void showRefreshConfirmation() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.confirmation)
                .setMessage(R.string.confirm_refresh)
                .setPositiveButton(R.string.yes, (dialog, which) -> viewModel.refresh())
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .create()
                .show();
    }

    /**
     * Offered only while loading. Confirming calls stopSync, and cancel leaves the current load
     * running.
     */
    private void showAbortConfirmation() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.confirmation)
                .setMessage(R.string.confirm_abort)
                .setPositiveButton(R.string.yes, (dialog, which) -> viewModel.stopSync())
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .create()
                .show();
    }

    /**
     * Called from onCreateView, so speech started on a detail page stops when the list is shown
     * again.
     */
    private void stopSpeakingIfActive() {
        if (speechHelper.isSpeaking()) {
            speechHelper.stop();
        }
    }

    private JokeViewModel obtainViewModel() {
        // Use a Factory to inject dependencies into the ViewModel
        return ViewModelProviders.of(getActivity(), viewModelFactory).get(JokeViewModel.class);
    }

    /**
     * The click callback hands a row's joke id to openJokePager, and the decoration draws the
     * theme's divider between rows.
     */
    private void setupRecyclerView() {
        adapter = new JokeListAdapter(jokeDataSource, adProvider, viewInjector, createJokeClickCallback());
        jokesView.setAdapter(adapter);
        jokesView.setLayoutManager(new LinearLayoutManager(getActivity()));
        jokesView.setItemAnimator(new DefaultItemAnimator());
        jokesView.addItemDecoration(ListDividerDecoration.create(getActivity()));
    }

    private ValueCallback<JokePreview> createJokeClickCallback() {
        return jokePreview -> openJokePager(jokePreview.getJokeId());
    }

    /**
     * Runs on every loading change. While loading, refreshAction opens the abort dialog and the
     * item shows a close icon; when idle, it opens the refresh dialog. refreshMenuItem must
     * already be set, which holds because the observer is registered only after the item is found
     * in onCreateOptionsMenu.
     */
    private void updateRefreshButton(boolean state) {
        setLoadingIndicator(state);
        if (state) {
            refreshAction = this::showAbortConfirmation;
            refreshMenuItem.setIcon(R.drawable.ic_close_24dp);
            refreshMenuItem.setTitle(R.string.abort);
        } else {
            refreshAction = this::showRefreshConfirmation;
            refreshMenuItem.setIcon(R.drawable.ic_refresh_black_24px);
            refreshMenuItem.setTitle(R.string.refresh);
        }
    }

    private void openJokePager(int jokeId) {
        getNavigator().replaceFragmentWithArg(new JokePagerFragment(), jokeId);
    }

    /**
     * The swipe layout is enabled only while refreshing. It shows the spinner, but it cannot be
     * pulled to start a refresh while idle.
     */
    private void setLoadingIndicator(boolean refreshing) {
        swipeRefreshLayout.setEnabled(refreshing);
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_joke_list, container, false);
        setHasOptionsMenu(true);
        viewInjector.bind(this, view);
        setupRecyclerView();
        hideUpButton();

        // Subscribe to "jokes" LiveData
        viewModel = obtainViewModel();
        // Set here so the refresh item works even before the first loading value arrives.
        refreshAction = this::showRefreshConfirmation;
        // The ids observer follows the view lifecycle, so it stops with the view rather than with
        // the fragment.
        viewModel.observeJokeIds(getViewLifecycleOwner(), JokeIdsObserver.create(adapter));
        // Created here because onCreateOptionsMenu attaches it to the SearchView.
        searchHandler = new SearchQueryListener(jokeDataSource, getToolbar(), adapter);
        stopSpeakingIfActive();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.list_menu, menu);
        refreshMenuItem = menu.findItem(R.id.action_refresh);
        // Uses the fragment, not its view, as the lifecycle owner. The cast assumes the loading
        // values are Booleans.
        viewModel.observeLoading(this, loading -> updateRefreshButton((boolean) loading));

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // search_src_text is the SearchView's inner text field, and its hint is replaced with the
        // app's own.
        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        textView.setHint(R.string.search_hint);
        searchView.setOnQueryTextListener(searchHandler);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // Runs whichever dialog updateRefreshButton last chose, or the refresh dialog set
                // in onCreateView.
                refreshAction.run();
                break;
            case R.id.action_search:
                searchHandler.resumeTextChanges();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
