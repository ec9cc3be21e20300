/*
 * Handles taps on the comment popup menu. The popup is closed first, and then the tapped item's id
 * picks reply, block or delete, each acting on the activity's replyComment.
 */
package com.elrinix.app.podcast.ui.comments;

import android.view.View;

import com.elrinix.app.lenovo.R;

class CommentMenuClickListener implements View.OnClickListener {
    final CommentsActivity activity;

    CommentMenuClickListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing the popup before the switch means it closes for every item, including ids not
        // handled below.
        activity.dismissPopup();
        switch (view.getId()) {
            case R.id.comment_reply:
                // Each action needs the comment chosen when the menu opened. Without one, the tap
                // only closes the popup.
                if (activity.replyComment != null) {
                    activity.focusReplyInput();
                }
                break;
            case R.id.comment_block:
                if (activity.replyComment != null) {
                    activity.blockComment(activity.replyComment.getId());
                }
                break;
            case R.id.comment_delete:
                if (activity.replyComment != null) {
                    activity.deleteComment(activity.replyComment.getId());
                }
                break;
        }
    }
}
