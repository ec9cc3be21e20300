/*
 * Lets the keyboard's send action submit a comment by calling the activity's onSend with a null
 * view.
 */
package com.elrinix.app.podcast.ui.comments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SendEditorActionListener implements TextView.OnEditorActionListener {
    final CommentsActivity activity;

    SendEditorActionListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action is consumed with true. Other actions return false, so the editor
        // handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            activity.onSend(null);
            return true;
        }
        return false;
    }
}
