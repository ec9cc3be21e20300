package com.elrinix.app.podcast.ui.customized;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Only the layout's first child can be captured. Horizontal moves are not limited, so the child
 * can leave in either direction.
 */
class DragCallback extends ViewDragHelper.Callback {
    final DraggableLayout layout;

    DragCallback(DraggableLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == layout.child;
    }

    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        // Only the move that carries the child across slideWidth dismisses, so onDismissed runs
        // once per crossing and not while the child snaps back.
        if (left >= layout.slideWidth && left - dx < layout.slideWidth) {
            if (layout.listener != null) {
                layout.listener.onDismissed();
            }
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // A fast enough fling slides the child out, otherwise it snaps back.
        if (xvel >= layout.flingThreshold) {
            System.out.println("slide over threshhold : scrW = " + layout.slideWidth + ", " + layout.origin.y);
            layout.dragHelper.settleCapturedViewAt((int) layout.slideWidth + 2, layout.origin.y);
            layout.invalidate();
        } else {
            if (releasedChild == layout.child) {
                layout.dragHelper.settleCapturedViewAt(layout.origin.x, layout.origin.y);
                layout.invalidate();
            }
        }
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return left;
    }
}
