/*
 * Logs why showing the notification switches failed and changes nothing on screen, so the switches
 * already shown stay as they were.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import com.orhanobut.logger.Logger;
import rx.functions.Action1;

class NotificationErrorAction implements Action1<Throwable> {
    final NotificationSettingsActivity activity;

    NotificationErrorAction(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("show notification switches failed: %s", throwable);
    }
}
