/*
 * Common base for the app's activities. On creation it has the application inject its fields,
 * builds a FragmentNavigator over the fragment_container view, binds the view injector and, in
 * debug mode, installs the crash reporter.
 */
package com.dalbebex.joke;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.dalbebex.joke.persistence.AppPreferences;
import com.dalbebex.joke.sync.CrashReporter;

public abstract class BaseActivity extends AppCompatActivity {

    protected FragmentNavigator navigator;

    ViewInjector activityInjector;
    AppPreferences repository;
    CrashReporter exceptionHandler;

    private void injectActivity() {
        getApp().inject(this);
    }

    public FragmentNavigator getNavigator() {
        return navigator;
    }

    public JokeApplication getApp() {
        return (JokeApplication) getApplication();
    }

    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first: the next steps read activityInjector, repository and
        // exceptionHandler, which would still be null otherwise.
        injectActivity();
        navigator = new FragmentNavigator(R.id.fragment_container, getSupportFragmentManager());

        activityInjector.bind(this);

        // Only when the preferences report debug mode does the crash reporter become the default
        // handler for every thread in the process.
        if (repository.isDebug()) {
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        }
    }
}
