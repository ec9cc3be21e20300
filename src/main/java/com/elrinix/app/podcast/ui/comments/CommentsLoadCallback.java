/*
 * Writes comment list responses into the activity's commentResult and refreshes its UI. When the
 * request completes, both the refresh and load-more spinners are turned off.
 */
package com.elrinix.app.podcast.ui.comments;

import android.content.Context;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.json.CommentResult;

/**
 * Handles both pull-to-refresh and load-more results. The layout's isRefreshing() tells which of the two is
 * running.
 */
class CommentsLoadCallback extends HttpCallback<CommentResult> {
    final CommentsActivity activity;

    CommentsLoadCallback(CommentsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        // Both flags are cleared because this one callback serves both kinds of request.
        activity.swipeToLoadLayout.setRefreshing(false);
        activity.swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onSuccess(CommentResult response) {
        if (response != null) {
            // A refresh replaces the list, loading more appends to it.
            if (activity.swipeToLoadLayout.isRefreshing()) {
                activity.commentResult = response;
            } else {
                // Appending keeps the existing comments, takes rights and has-more from the newest
                // page, and relies on commentResult having been set by an earlier refresh.
                activity.commentResult.setRights(response.getRights());
                activity.commentResult.getComments().addAll(response.getComments());
                activity.commentResult.setHas_more(response.isHas_more());

            }
            activity.refreshUi();
            activity.stopped = false;
        }
        // This check sits outside the null test, so even a refresh with a null response re-enables
        // load more and scrolls back to the first item.
        if (activity.swipeToLoadLayout.isRefreshing()) {
            activity.swipeToLoadLayout.setLoadMoreEnabled(true);
            activity.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // A failure only shows the message and leaves the current list untouched.
        activity.showToast(errorMsg);
    }
}
