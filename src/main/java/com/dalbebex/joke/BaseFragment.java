/*
 * Common base for fragments. It injects itself through the host's application before the standard
 * onCreate, and forwards toolbar, up-button and navigation requests to the host. The host must be
 * a BaseActivity, or the cast in getBaseActivity throws ClassCastException.
 */
package com.dalbebex.joke;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

public abstract class BaseFragment extends Fragment {

    private void injectFragment() {
        getApp().inject(this);
    }

    private JokeApplication getApp() {
        return getBaseActivity().getApp();
    }

    private BaseActivity getBaseActivity() {
        return ((BaseActivity) getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate, so fields are already set when subclasses continue
        // their own creation work.
        injectFragment();
        super.onCreate(savedInstanceState);
    }

    protected void showUpButton() {
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void hideUpButton() {
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    protected Toolbar getToolbar() {
        return getBaseActivity().getToolbar();
    }

    protected FragmentNavigator getNavigator() {
        return getBaseActivity().getNavigator();
    }
}
