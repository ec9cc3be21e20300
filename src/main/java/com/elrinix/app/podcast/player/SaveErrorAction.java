/*
 * Error handler for saving the playlist; it logs a fixed message and drops the throwable.
 */
package com.elrinix.app.podcast.player;

import com.orhanobut.logger.Logger;
import rx.functions.Action1;

class SaveErrorAction implements Action1<Throwable> {
    final AudioPlayer player;
    SaveErrorAction(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void call(Throwable t) {
        Logger.d("save last playlist failed!");
    }
}
