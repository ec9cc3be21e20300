/*
 * Decides where and how an episode is played. getEpisodePath and needsDownload apply the same
 * test: an episode whose download state is SUCCESS and whose saved or derived file exists plays
 * from disk, and otherwise its media URL is streamed. enterPlayer and enterPlayerWithQueue load
 * the episode from the database and pass it to startPlayback. startPlayback blocks streaming when
 * there is no network, asks for confirmation when streaming is not allowed on the current network,
 * and then opens the audio, PDF or video screen. The remaining helpers record played state and
 * saved positions through PodcastDbManager.
 */
package com.elrinix.app.podcast.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lidroid.xutils.http.HttpHandler;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.ui.pdf.PdfReaderActivity;
import com.elrinix.app.podcast.ui.player.AudioPlayerActivity;
import com.elrinix.app.podcast.ui.player.VPlayerActivity;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.SharedPrefs;

import java.io.File;
import java.util.Arrays;

import com.orhanobut.logger.Logger;

public class PlayerLauncher {

    public static String getEpisodePath(Episode episode, Context context) {
        /* if episode has been downloaded, play local file */
        String path = null;
        if (episode.getState() == HttpHandler.State.SUCCESS) {
            path = episode.getFileSavePath();
            // An empty saved path falls back to the path AppUtil builds from the episode and its
            // podcast id.
            if (TextUtils.isEmpty(path))
                path = AppUtil.getEpisodeFilePath(context, episode, episode.getPodcast_id());
            File file = new File(path);
            // A download marked successful whose file is no longer on disk is treated as not
            // downloaded, so the URL branch below runs.
            if (!file.exists())
                path = null;
        }

        /* if episode is not yet downloaded, play the online media url */
        if (path == null) {
            path = episode.getMedia_url();
            // Premium episodes on the listed stream hosts get the user's access token appended as
            // a query parameter; every other URL is used unchanged.
            if ((path.contains(".streamhost.example") || path.contains(".streamhost-org.example") || path.contains(".streamhost-biz.example"))
                    && episode.isPremium()) {
                path += "?access_token=" + SharedPrefs.getAccessToken(context);
            }

        }
        // the access token is masked in the log output
        Logger.v("The episode path = %s", path.replaceAll("access_token=[^&]*", "access_token=***"));
        return path;
    }

    public static void enterPlayer(Context context, String epId) {
        // A null queue is passed through to startPlayback and on to the audio player.
        enterPlayerWithQueue(context, epId, null);
    }

    public static void enterPlayerWithQueue(Context context, String epId, String[] queue) {
        PodcastDbManager db = PodcastDbManager.getInstance();
        // Database errors and anything thrown while starting playback are caught and logged here,
        // so callers never receive an exception; a missing episode is only logged.
        try {
            Episode episode = db.getEpisode(epId);
            Logger.d("enterPlayer33: episode=" + episode);
            if (episode != null) {
                startPlayback(context, episode, queue);
            } else {
                Logger.d("enterPlayer44: episode=" + episode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("DownloadedAdapter:enter player error!");
        }
    }

    public static void markPlayed(Episode item) {
        if (item == null) return;

        item.setIs_played(true);
        // The timestamp is wall-clock milliseconds taken at the moment of marking.
        item.setPlay_timestamp(System.currentTimeMillis());
        try {
            PodcastDbManager.getInstance().saveEpisodePlayState(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearPlayPos(String episodeId) {
        Logger.d("clearPlayPos : " + episodeId);
        PodcastDbManager.getInstance().deletePlayPosition(episodeId);
    }

    public static int getPlayPos(String episodeId) {
        // The stored position is narrowed to int by the cast.
        return (int) PodcastDbManager.getInstance().getPlayPosition(episodeId);
    }

    static void startPlayback(Context context, Episode episode, String[] queue) {

        // needsDownload is true only when nothing playable is on disk, so only streaming is
        // blocked offline and local files still open.
        if (needsDownload(episode, context) && !AppUtil.isNetworkAvailable(context)) {
            AppUtil.showToast(context.getString(R.string.no_network), context);
            return;
        }

        String msg = context.getString(R.string.streaming_in_wifi_only);
        if (needsDownload(episode, context)
                && !AppUtil.isStreamingNetworkAllowed(context)) {
            // When streaming is not allowed on the current network, playback waits on a
            // confirmation dialog whose listener starts the same episode and queue.
            AppUtil.showConfirmDialog(context, msg, true, new EnterPlayerClickListener(context, episode, queue));
            return;
        }

        // Audio is checked before PDF, and anything that is neither goes to the video player with
        // the episode as a serializable "episode" extra.
        if (AppUtil.isAudioEpisode(episode)) {
            Logger.i("enter player epi = %s, queue = %s", episode.getId(), Arrays.toString(queue) );
            AudioPlayerActivity.start(context, episode, queue);
        } else if(AppUtil.isPdfEpisode(episode)) {
            PdfReaderActivity.start(context, episode);
        } else {
            Logger.i("enterPlayer:Video");
            Intent videoIntent = new Intent(context, VPlayerActivity.class);

            Bundle extras = new Bundle();
            extras.putSerializable("episode", episode);
            videoIntent.putExtras(extras);
            context.startActivity(videoIntent);
        }
    }

    /**
     * Runs the same on-disk test as getEpisodePath and reports only whether it failed, without
     * building a URL.
     */
    public static boolean needsDownload(Episode episode, Context context) {
        /* if episode has been downloaded, play local file */
        String path = null;
        if (episode.getState() == HttpHandler.State.SUCCESS) {
            path = episode.getFileSavePath();
            if (TextUtils.isEmpty(path))
                path = AppUtil.getEpisodeFilePath(context, episode, episode.getPodcast_id());
            File file = new File(path);
            if (!file.exists())
                path = null;
        }
        return path == null;
    }

}
