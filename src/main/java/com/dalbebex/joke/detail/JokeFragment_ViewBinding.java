/*
 * Connects JokeFragment's annotated view fields to views in an inflated layout and later clears
 * them. The constructor looks up each id under source and assigns the view; unbind nulls the same
 * fields and may be called only once.
 */
package com.dalbebex.joke.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbebex.joke.R;

public class JokeFragment_ViewBinding implements Unbinder {
    private JokeFragment target;

    public JokeFragment_ViewBinding(JokeFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent under source or the view is not the
        // requested type. The quoted text names the field in that error.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'txtContent'", TextView.class);
        target.txtCreatedAt = Utils.findRequiredViewAsType(source, R.id.createdAt, "field 'txtCreatedAt'", TextView.class);
        target.txtCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'txtCategory'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        JokeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtContent = null;
        target.txtCreatedAt = null;
        target.txtCategory = null;
        target.layout = null;
    }
}
