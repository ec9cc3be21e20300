/*
 * Success handler for saving the playlist; it ignores the Boolean result and only logs.
 */
package com.elrinix.app.podcast.player;

import com.orhanobut.logger.Logger;
import rx.functions.Action1;

class SaveSuccessAction implements Action1<Boolean> {
    final AudioPlayer player;
    SaveSuccessAction(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void call(Boolean r) {
        Logger.i("save last playlist success!");
    }
}
