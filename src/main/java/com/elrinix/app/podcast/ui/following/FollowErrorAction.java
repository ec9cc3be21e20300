package com.elrinix.app.podcast.ui.following;

import b.h.a.b_2;

/**
 * Error callback for follow and unfollow. It only logs, so the UI keeps its toggled state.
 */
final class FollowErrorAction<T> implements rx.functions.Action1<Throwable> {
    public static final FollowErrorAction FAILURE = new FollowErrorAction();

    @Override
    public final void call(Throwable e) {
        b_2.c("follow or unfollow failed:%s!", e);
    }
}
