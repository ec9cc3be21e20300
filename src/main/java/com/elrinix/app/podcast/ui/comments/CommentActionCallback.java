package com.elrinix.app.podcast.ui.comments;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.json.CommonBean;

/**
 * Result of a like, unlike, block or delete on one comment; only a confirmed action changes the
 * list.
 */
class CommentActionCallback extends HttpCallback<CommonBean> {
    final CommentsActivity activity;
    final String commentId;
    final String action;

    CommentActionCallback(CommentsActivity activity, String commentId, String action) {
        super(activity);
        this.activity = activity;
        this.commentId = commentId;
        this.action = action;
    }

    @Override
    public void onSuccess(CommonBean result) {
        // An HTTP success can still carry a refusal in error; the list changes only when error is
        // null.
        if (result.getError() != null) {
            activity.showToast(result.getError());
            return;
        }
        activity.onCommentAction(commentId, action);
    }

    @Override
    public void onFailure(String error) {
        // error can be null when the exception had no message.
        activity.showToast(error);
    }
}
