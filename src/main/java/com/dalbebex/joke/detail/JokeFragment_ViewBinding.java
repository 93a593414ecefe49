package com.dalbebex.joke.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbebex.joke.R;

public class JokeFragment_ViewBinding implements Unbinder {
    private JokeFragment target;

    /**
     * Assigns each view field of the target from the view with the matching id under source; the
     * quoted text names the target field.
     */
    public JokeFragment_ViewBinding(JokeFragment target, View source) {
        this.target = target;
        target.txtTitle = Utils.a(source, R.id.title, "field 'txtTitle'", TextView.class);
        target.txtContent = Utils.a(source, R.id.content, "field 'txtContent'", TextView.class);
        target.txtCreatedAt = Utils.a(source, R.id.createdAt, "field 'txtCreatedAt'", TextView.class);
        target.txtCategory = Utils.a(source, R.id.category, "field 'txtCategory'", TextView.class);
        target.layout = Utils.a(source, R.id.layout, "field 'layout'", LinearLayout.class);
    }
}
