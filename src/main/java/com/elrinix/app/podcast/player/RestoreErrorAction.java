/*
 * Error handler for restoring the last playlist; it only logs the throwable and changes no state.
 */
package com.elrinix.app.podcast.player;

import com.orhanobut.logger.Logger;
import rx.functions.Action1;

class RestoreErrorAction implements Action1<Throwable> {
    final AudioPlayerService service;

    RestoreErrorAction(AudioPlayerService service) {
        this.service = service;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.d("restore last playlist failed:%s", throwable);
    }
}
