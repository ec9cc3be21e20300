/*
 * Starts an asynchronous episode search for a word and a page of results. It applies the shared
 * scheduler transformer and sends the reply to the callback through a CallbackSubscriber built
 * with the callback's context. It returns the Subscription so the caller can cancel it.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.CallbackSubscriber;
import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.model.json.EpisodeList;
import com.elrinix.app.podcast.utils.RxSchedulers;

import rx.Subscription;

public class EpisodeSearchRepository {
    public Subscription searchEpisodes(String word,
                              int page, int pageSize,
                              HttpCallback<EpisodeList> callback) {
        return RetrofitClient
                .getApi().searchEpisode(word, page, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackSubscriber<>(callback, callback.context));
    }
}
