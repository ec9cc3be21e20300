/*
 * Success callback for a follow or unfollow stream that only logs; the Unit it receives may be
 * null and is ignored.
 */
package com.elrinix.app.podcast.ui.following;

import com.orhanobut.logger.Logger;
import kotlin.Unit;
import org.jetbrains.annotations.Nullable;
import rx.functions.Action1;

final class FollowSuccessAction implements Action1<Unit> {
    public static final FollowSuccessAction SUCCESS = new FollowSuccessAction();

    @Override
    public final void call(@Nullable Unit unit) {
        Logger.i("follow or unfollow success!");
    }
}
