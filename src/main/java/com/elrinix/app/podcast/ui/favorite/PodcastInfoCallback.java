/*
 * HTTP callback that runs after a podcast's info has been fetched for playback. On success it
 * queues every episode in the adapter and opens the player at the chosen episode; on failure it
 * shows a toast. Either way the progress listener is told to hide.
 */
package com.elrinix.app.podcast.ui.favorite;

import android.content.Context;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.json.PodcastInfo;
import com.elrinix.app.podcast.player.PlayerLauncher;
import com.elrinix.app.podcast.utils.AppUtil;
import com.orhanobut.logger.Logger;

import org.jetbrains.annotations.NotNull;

public final class PodcastInfoCallback extends HttpCallback<PodcastInfo> {
    final FavoriteAdapter adapter;
    final FavoriteAdapter.FavoriteHideProgressListener callback;
    final String episodeId;

    PodcastInfoCallback(FavoriteAdapter favoriteAdapter, String episodeId, FavoriteAdapter.FavoriteHideProgressListener favoriteHideProgressListener, Context context) {
        super(context);
        this.adapter = favoriteAdapter;
        this.episodeId = episodeId;
        this.callback = favoriteHideProgressListener;
    }

    @Override
    public void onSuccess(@NotNull PodcastInfo podcastInfo) {
        Logger.d("==getPdcInfoFromNet=%s", podcastInfo);
        // With no rows nothing is launched, and the returned podcast info is only logged. Example:
        // rows with ids a, b and c plus an episodeId of b give the queue [a, b, c], entered at b.
        if (this.adapter.getData().size() > 0) {
            String[] episodeIds = new String[this.adapter.getData().size()];
            int size = this.adapter.getData().size();
            for (int i = 0; i < size; i++) {
                episodeIds[i] = this.adapter.getData().get(i).getId();
            }
            PlayerLauncher.enterPlayerWithQueue(this.context, this.episodeId, episodeIds);
        }
        this.callback.hideProgress();
    }

    @Override
    public void onFailure(@NotNull String error) {
        AppUtil.showToast(R.string.loading_failed, this.context);
        this.callback.hideProgress();
    }
}
