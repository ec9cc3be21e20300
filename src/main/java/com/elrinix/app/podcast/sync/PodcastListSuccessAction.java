/*
 * Rx success handler that passes the emitted podcast list, unchanged and possibly null, to the
 * stored callback's onSuccess. loadCompanyPodcasts pairs it with ErrorMessageAction.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.Podcast;

import rx.functions.Action1;

import java.util.List;

final class PodcastListSuccessAction implements Action1<List<Podcast>> {
    final HttpCallback callback;

    PodcastListSuccessAction(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(List<Podcast> podcasts) {
        this.callback.onSuccess(podcasts);
    }
}
