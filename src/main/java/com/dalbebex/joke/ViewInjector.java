/*
 * Wraps ButterKnife binding in an injectable object: it binds an activity's views, or a target's
 * views against a given root view.
 */
package com.dalbebex.joke;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

public class ViewInjector {

    public void bind(Activity activity) {
        ButterKnife.bind(activity);
    }

    public <T> void bind(T injectTarget, View source) {
        ButterKnife.bind(injectTarget, source);
    }
}
