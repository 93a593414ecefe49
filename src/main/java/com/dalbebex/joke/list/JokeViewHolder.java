/*
 * Holds one list row's title, content and category views and fills them, bolding search matches in
 * the title. setHighlightQuery stores the query in upper case. highlightMatches searches an
 * upper-cased copy of the title, so matching ignores case.
 */
package com.dalbebex.joke.list;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalbebex.joke.R;
import com.dalbebex.joke.ViewInjector;
import com.dalbebex.joke.persistence.JokeCategory;
import com.dalbebex.joke.viewmodel.ValueCallback;

class JokeViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.category)
    TextView category;

    String highlightQuery;

    JokeViewHolder(View rootView, ViewInjector viewInjector) {
        super(rootView);
        viewInjector.bind(this, rootView);
    }

    // Bolds every case-insensitive occurrence of the query
    private CharSequence highlightMatches(String text) {
        String uppercaseText = text.toUpperCase();
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // Searching again from index + 1 also catches overlapping hits: the query AA in AAA bolds
        // characters 0 to 2 and 1 to 3.
        for (int index = uppercaseText.indexOf(highlightQuery); index >= 0; index = uppercaseText.indexOf(highlightQuery, index + 1)) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), index, index + highlightQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    void bindCategory(JokeCategory jokeCategory) {
        category.setText(jokeCategory.getLabel());
    }

    <T> void bindClickListener(ValueCallback<T> clickCallback, T value) {
        itemView.setOnClickListener(view -> clickCallback.accept(value));
    }

    void bindTitle(String titleText) {
        // The empty check is needed because indexOf with an empty query matches at every position,
        // including the end, so the loop in highlightMatches would never stop.
        if ((highlightQuery != null) && !highlightQuery.isEmpty()) {
            title.setText(highlightMatches(titleText));
        } else {
            title.setText(titleText);
        }
    }

    void bindContent(String contentText) {
        // The ellipsis is always appended, whatever the length of contentText.
        content.setText(contentText + "...");
    }

    void setHighlightQuery(String query) {
        if (query == null) {
            this.highlightQuery = null;
        } else {
            this.highlightQuery = query.toUpperCase();
        }
    }
}
