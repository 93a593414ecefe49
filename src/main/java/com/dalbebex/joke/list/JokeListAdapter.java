/*
 * Backs the joke list's RecyclerView with a list of joke ids. Each bind looks up that id's preview
 * in the repository; when the preview arrives, it fills the holder and wires the row's click to
 * the callback. setJokeIds replaces and shuffles the ids, and setQuery sets the search text that
 * holders bold in titles.
 */
package com.dalbebex.joke.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbebex.joke.AdFactory;
import com.dalbebex.joke.R;
import com.dalbebex.joke.ViewInjector;
import com.dalbebex.joke.sync.JokeRepository;
import com.dalbebex.joke.viewmodel.ValueCallback;

import java.util.Collections;
import java.util.List;

class JokeListAdapter extends RecyclerView.Adapter {
    private List<Integer> jokeIds;
    private JokeRepository dataSource;
    private AdFactory adProvider;
    private ViewInjector viewInjector;
    private ValueCallback<JokePreview> clickCallback;
    private String query;

    JokeListAdapter(JokeRepository dataSource, AdFactory adProvider,
                    ViewInjector viewInjector, ValueCallback<JokePreview> clickCallback) {
        this.dataSource = dataSource;
        this.adProvider = adProvider;
        this.viewInjector = viewInjector;
        this.clickCallback = clickCallback;
        // Starting with an empty list keeps getItemCount at zero until the first ids arrive.
        jokeIds = Collections.emptyList();
    }

    private int getJokeId(int position) {
        return jokeIds.get(position);
    }

    @Override
    public int getItemCount() {
        return jokeIds.size();
    }

    public JokeViewHolder createJokeViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.joke_definition_layout, parent, false);
        return new JokeViewHolder(itemView, viewInjector);
    }

    public void bindViewHolder(JokeViewHolder viewHolder, int position) {
        int jokeId = getJokeId(position);
        // The query is set before the lookup, so any title bound when the preview arrives already
        // uses it.
        viewHolder.setHighlightQuery(query);
        dataSource.pageFor(jokeId).subscribe(jokePreview -> {
            jokePreview.bind(viewHolder);
            viewHolder.bindClickListener(clickCallback, jokePreview);
        });
    }

    /**
     * No refresh is triggered; the new query takes effect only for holders bound afterwards.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    void setJokeIds(List<Integer> jokeIds) {
        this.jokeIds = jokeIds;
        // The shuffle reorders the caller's list itself, not a copy. notifyDataSetChanged then
        // rebinds every row.
        Collections.shuffle(this.jokeIds);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((JokeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createJokeViewHolder(parent, viewType);
    }
}
