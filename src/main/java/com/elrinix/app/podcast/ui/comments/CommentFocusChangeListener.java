/*
 * Reacts to focus changes on the activity's comment input. Gaining focus sets the hint for either
 * a reply or a plain comment and moves the cursor to the end of the text. Losing focus leaves
 * reply mode. Nothing happens while the activity is loading more comments.
 */
package com.elrinix.app.podcast.ui.comments;

import android.view.View;

import com.elrinix.app.lenovo.R;
import com.orhanobut.logger.Logger;

class CommentFocusChangeListener implements View.OnFocusChangeListener {
    final CommentsActivity activity;

    CommentFocusChangeListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.d("onFocusChange:" + hasFocus);
        // Focus changes during a load-more are ignored, so reply mode and the hint stay as they
        // were.
        if (activity.loadingMore) {
            return;
        }
        if (hasFocus) {
            if (activity.replyMode) {
                // Reply mode expects replyComment to be set. The hint is the reply label, a space,
                // the nickname and a colon.
                activity.etComment.setHint(activity.getString(R.string.comment_reply) + " " + activity.replyComment.getUser_profile().getNickname() + ":");
            } else {
                activity.etComment.setHint(activity.getString(R.string.leave_your_comments));
            }
            // Puts the cursor after the last character, so typing continues any text already
            // entered.
            activity.etComment.setSelection(activity.etComment.getText().toString().length());

        } else {
            // Leaving the field ends reply mode, so the next focus shows the plain comment hint.
            activity.replyMode = false;
            activity.etComment.setHint(activity.getString(R.string.leave_your_comments));
        }

    }
}
