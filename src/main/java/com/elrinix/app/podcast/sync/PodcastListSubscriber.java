/*
 * Passes a podcast list straight to the callback's onSuccess; the callback must not be null, as it
 * is called without a check.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.Podcast;

import java.util.List;

import rx.functions.Action1;

final class PodcastListSubscriber implements Action1<List<Podcast>> {
    final HttpCallback callback;
    PodcastListSubscriber(HttpCallback callback) {
        this.callback = callback;
    }
    @Override
    public void call(List<Podcast> podcastList) {
        callback.onSuccess(podcastList);
    }
}
