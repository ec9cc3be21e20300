/*
 * Error callback for a follow or unfollow stream that only logs the throwable at info level;
 * nothing is rethrown or shown.
 */
package com.elrinix.app.podcast.ui.following;

import com.orhanobut.logger.Logger;

import rx.functions.Action1;

final class FollowErrorAction implements Action1<Throwable> {
    public static final FollowErrorAction FAILURE = new FollowErrorAction();

    @Override
    public final void call(Throwable e) {
        Logger.i("follow or unfollow failed:%s!", e);
    }
}
