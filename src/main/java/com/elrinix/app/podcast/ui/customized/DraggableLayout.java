/*
 * Layout whose first child can be dragged by touch through a ViewDragHelper, then slid off or
 * snapped back when released. The constructor creates the helper with DragCallback, and
 * onFinishInflate picks the child. Each layout pass records the child's resting position, and
 * touch events are handed to the helper. computeScroll keeps redrawing while the helper settles.
 * setDragConfig supplies the dismissal listener, the slide width and the fling threshold that
 * DragCallback reads.
 */
package com.elrinix.app.podcast.ui.customized;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class DraggableLayout extends LinearLayout {

    /**
     * Resting position of the child, refreshed on every layout pass and used as the snap-back
     * target.
     */
    Point origin;
    ViewDragHelper dragHelper;
    DragListener listener;

    View child;
    /**
     * Left position at which the child counts as dismissed. It is set only through setDragConfig
     * and stays 0 until then.
     */
    float slideWidth;

    private float offset;
    /**
     * Minimum horizontal release velocity, in pixels per second as ViewDragHelper reports it, that
     * slides the child out instead of snapping it back.
     */
    float flingThreshold;

    public void setDragConfig(DragListener listener, float slideWidth, float offset, float flingThreshold) {
        this.listener = listener;
        this.offset = offset;
        this.slideWidth = slideWidth;
        this.flingThreshold = flingThreshold;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation one step and redraws until the helper reports it has
        // finished.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public interface DragListener {
        public void onDismissed();
    }

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        origin = new Point();
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback(this));
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is draggable. onLayout reads it, so the layout needs at least one
        // child.
        child = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper take over the gesture once it detects a drag.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        System.out.println("======");
        // Remember the child's resting position so it can snap back.
        origin.x = child.getLeft();
        origin.y = child.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        dragHelper.processTouchEvent(e);
        // Returning true keeps the rest of the gesture coming here even when no child handles it.
        return true;
    }

    public void setListener(DragListener listener) {
        this.listener = listener;
    }

}
