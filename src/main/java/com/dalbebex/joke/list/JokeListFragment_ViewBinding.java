/*
 * Connects JokeListFragment's jokesView and swipeRefreshLayout fields to the views with those ids
 * in the inflated list layout, and clears both in unbind.
 */
package com.dalbebex.joke.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbebex.joke.R;

public class JokeListFragment_ViewBinding implements Unbinder {
    private JokeListFragment target;

    public JokeListFragment_ViewBinding(JokeListFragment target, View source) {
        this.target = target;
        // A missing id or a view of another type throws here, and the message names the field.
        target.jokesView = Utils.findRequiredViewAsType(source, R.id.jokes_list, "field 'jokesView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        JokeListFragment target = this.target;
        // Clearing target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jokesView = null;
        target.swipeRefreshLayout = null;
    }
}
