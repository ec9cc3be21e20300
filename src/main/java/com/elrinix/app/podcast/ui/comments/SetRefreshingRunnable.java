/*
 * Switches the activity's pull-to-refresh layout into its refreshing state, packaged as a Runnable
 * that can be posted to run later.
 */
package com.elrinix.app.podcast.ui.comments;

class SetRefreshingRunnable implements Runnable {
    final CommentsActivity activity;

    SetRefreshingRunnable(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeToLoadLayout.setRefreshing(true);
    }
}
