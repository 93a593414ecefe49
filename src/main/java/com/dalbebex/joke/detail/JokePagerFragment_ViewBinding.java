/*
 * Binds JokePagerFragment's viewPager field to the R.id.viewPager view in the inflated layout and
 * nulls it again in unbind.
 */
package com.dalbebex.joke.detail;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbebex.joke.R;

public class JokePagerFragment_ViewBinding implements Unbinder {
    private JokePagerFragment target;

    public JokePagerFragment_ViewBinding(JokePagerFragment target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        JokePagerFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
