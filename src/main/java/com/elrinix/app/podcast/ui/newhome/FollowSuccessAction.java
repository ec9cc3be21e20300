/*
 * Shared success callback for follow and unfollow requests that only logs; the Unit value it
 * receives is not used.
 */
package com.elrinix.app.podcast.ui.newhome;

import com.orhanobut.logger.Logger;

import kotlin.Unit;
import org.jetbrains.annotations.Nullable;
import rx.functions.Action1;

final class FollowSuccessAction implements Action1<Unit> {

    public static final FollowSuccessAction INSTANCE = new FollowSuccessAction();

    @Override
    public final void call(@Nullable Unit it) {
        Logger.i("follow or unfollow success!");
    }

}
