/*
 * Draws the theme's list divider under each visible RecyclerView row. getItemOffsets reserves the
 * divider's height below every item, and onDraw paints the divider into that space across the
 * padded width.
 */
package com.dalbebex.joke.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    private ListDividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    static ListDividerDecoration create(Context context) {
        // Reads android.R.attr.listDivider from the context's theme; the TypedArray is recycled
        // right after the drawable is taken.
        TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        return new ListDividerDecoration(divider);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Left and right stay inside the list's padding, so the line does not run under the padded
        // edges.
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i += 1) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

            // Example: a row ending at 100 with a bottom margin of 8 and a 2-pixel divider draws
            // the divider from 108 to 110.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
}
