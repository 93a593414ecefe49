/*
 * Assigns JokeViewHolder's title, content and category fields from views found under the row view,
 * and clears them in unbind.
 */
package com.dalbebex.joke.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbebex.joke.R;

public class JokeViewHolder_ViewBinding implements Unbinder {
    private JokeViewHolder target;

    public JokeViewHolder_ViewBinding(JokeViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    }

    @Override
    public void unbind() {
        JokeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeated unbind throws.
        this.target = null;

        target.title = null;
        target.content = null;
        target.category = null;
    }
}
