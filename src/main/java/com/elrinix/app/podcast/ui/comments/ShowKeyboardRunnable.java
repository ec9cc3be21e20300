/*
 * Focuses the comment input and asks for the soft keyboard, then clears the activity's
 * showKeyboard flag so the request counts as done.
 */
package com.elrinix.app.podcast.ui.comments;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final CommentsActivity activity;

    ShowKeyboardRunnable(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focus comes first, since the keyboard is requested for this input as the focused view.
        activity.etComment.requestFocus();
        activity.inputMethodManager.showSoftInput(activity.etComment, InputMethodManager.SHOW_IMPLICIT);
        activity.showKeyboard = false;
    }
}
