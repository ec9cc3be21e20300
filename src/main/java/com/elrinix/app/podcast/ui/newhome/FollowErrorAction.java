/*
 * Shared error callback for follow and unfollow requests; it only logs the throwable, so a failure
 * leaves the screen unchanged.
 */
package com.elrinix.app.podcast.ui.newhome;

import com.orhanobut.logger.Logger;

import rx.functions.Action1;

final class FollowErrorAction implements Action1<Throwable> {

    public static final FollowErrorAction INSTANCE = new FollowErrorAction();

    @Override
    public final void call(Throwable throwable) {
        Logger.i("follow or unfollow failed:%s!", throwable);
    }
}
