package com.elrinix.app.podcast.ui.personalcenter;

import b.h.a.Logger;
import rx.functions.Action1;

class NotificationErrorAction implements Action1<Throwable> {
    final NotificationSettingsActivity activity;

    NotificationErrorAction(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error("show notification switches failed: %s", throwable);
    }
}
