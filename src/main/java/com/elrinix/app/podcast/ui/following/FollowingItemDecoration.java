/*
 * Sets the spacing around each item of a three-column grid from its adapter position: a fixed top
 * gap and side gaps chosen by column.
 */
package com.elrinix.app.podcast.ui.following;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FollowingItemDecoration  extends RecyclerView.ItemDecoration {

    FollowingItemDecoration() {
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect,
            @NotNull View view,
            @NotNull RecyclerView parent,
            @NotNull RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        // The superclass sets all four sides to zero, so any side not assigned below stays zero.
        super.getItemOffsets(outRect, view, parent, state);
        // The adapter position, not the child's index among the visible views, decides the column,
        // so a row keeps its column while scrolling.
        int index = parent.getChildViewHolder(view).getAdapterPosition();
        // Rect offsets are in pixels, so the real size of these gaps changes with screen density.
        outRect.top = 20;

        // horizontal spacing depends on the item's column in a three-column grid
        switch (index % 3) {
            // Example: position 7 gives 7 % 3 = 1, the middle column, with 5 on each side; the
            // edge columns get 10 on their inner side only, so every item has 10 of side spacing
            // in total.
            case 0:
                outRect.right = 10;
                return;
            case 1:
                outRect.left = 5;
                outRect.right = 5;
                return;
            case 2:
                outRect.left = 10;
                return;
            // Reached only for a negative position such as -1, because Java's remainder keeps the
            // sign; such an item gets top spacing but no side spacing.
            default:
                return;
        }
    }
}
