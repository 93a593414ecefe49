package com.dalbebex.joke.detail;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbebex.joke.R;

public class JokePagerFragment_ViewBinding implements Unbinder {
    private JokePagerFragment target;

    /**
     * Assigns viewPager from the view with id viewPager under source.
     */
    public JokePagerFragment_ViewBinding(JokePagerFragment target, View source) {
        this.target = target;
        target.viewPager = Utils.a(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }
}
