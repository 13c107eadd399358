/*
 * RecyclerView decoration that gives each item a 2dp offset on every side and gives the
 * RecyclerView the same padding. Because offsets from neighboring items add up, gaps between items
 * come to 4dp, and the padding brings the outer edges to 4dp as well.
 */
package com.mivorio.dev677622.app704912;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 2dp converted to pixels and truncated after adding 0.5: at density 3.0, 6.5 becomes 6.
        spacing = (int) ((2.0f * metrics.density) + 0.5);
    }

    @Override public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Checking only the left padding avoids calling setPadding again for every item;
        // clipToPadding false lets items scroll under the padding.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }
        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
