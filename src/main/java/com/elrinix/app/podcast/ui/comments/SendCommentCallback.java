package com.elrinix.app.podcast.ui.comments;

import android.content.Context;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.json.SendCommentResult;

/**
 * A posted comment empties the box, leaves reply mode and reloads the list; a refusal or a failure
 * keeps the typed text and shows the message.
 */
class SendCommentCallback extends HttpCallback<SendCommentResult> {
    final CommentsActivity activity;

    SendCommentCallback(CommentsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SendCommentResult result) {
        // An error text in the answer counts as a refusal: the typed text and reply mode stay as
        // they were.
        if (result.getError() != null) {
            activity.showToast(result.getError());
            return;
        }
        activity.etComment.setText("");
        // Reply mode ends, so the next comment sent is top-level unless a new reply is picked.
        activity.replyMode = false;
        activity.etComment.setHint(activity.getString(R.string.leave_your_comments));
        activity.hideKeyboard();
        // Starts the same refresh as on screen start, reloading the first page.
        activity.swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onFailure(String error) {
        activity.showToast(error);
    }
}
