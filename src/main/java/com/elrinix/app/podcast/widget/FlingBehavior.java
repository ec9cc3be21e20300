/*
 * Makes an app bar's fling follow the direction of the most recent nested pre-scroll, and stops it
 * from expanding while a RecyclerView is far from its top. onNestedPreScroll stores the sign of
 * the last dy in isPositive. onNestedFling reads that flag to flip velocityY when its sign
 * disagrees. For an upward fling over a RecyclerView, it sets the consumed flag from the first
 * visible item's adapter position before handing everything to the superclass.
 */
package com.elrinix.app.podcast.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior {

    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    /**
     * True when the last pre-scroll had dy > 0; a dy of 0 counts as false.
     */
    private boolean isPositive;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed) {

        // Forces the velocity sign to match the last scroll. Example: dy was -8, so isPositive is
        // false, and a velocityY of +1200 becomes -1200.
        if ((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)) {
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            // An empty list has no first child, and no position.
            final int childAdapterPosition = firstChild == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(firstChild);
            // Consumed only when the first visible item sits past adapter position 3. On an empty
            // list, NO_POSITION (-1) leaves it false.
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Runs after super so the flag records this scroll for the next fling.
        isPositive = dy > 0;
    }
}
