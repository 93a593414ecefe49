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
        // Throws ClassCastException when the host is not a BaseActivity.
        return ((BaseActivity) n());
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Injection runs before the superclass call, so injected members are already set when that
        // call executes.
        injectFragment();
        super.a(savedInstanceState);
    }

    protected void showLoading() {
        getBaseActivity().g().a(true);
    }

    protected void hideLoading() {
        getBaseActivity().g().a(false);
    }

    protected Toolbar getToolbar() {
        return getBaseActivity().getToolbar();
    }

    protected FragmentNavigator getNavigator() {
        return getBaseActivity().getNavigator();
    }
}
