/*
 * Turns an episode and its podcast into Cast MediaInfo and shows cast error dialogs.
 * buildMediaInfo checks its inputs, then createMediaInfo builds the title metadata, the images and
 * a JSON object holding the description, the episode id and the playlist type. Media on the app's
 * own server also gets the stored access token in its URL. getMimeType gives the content type, and
 * showCastError maps an exception to a message for showErrorDialog.
 */
package com.elrinix.app.podcast.cast;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.images.WebImage;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.CastException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.elrinix.app.podcast.utils.AppUtil;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class CastMediaHelper {

    public static MediaInfo buildMediaInfo(Episode episode, Podcast podcast) {
        String url = episode != null ? episode.getMedia_url() : null;
        Logger.d("build media info: episode = %s, podcast = %s", episode, podcast);
        // If either the episode or the podcast is null, no media is built and the caller gets
        // null.
        if (episode != null && podcast != null) {

            // The duration string must be a whole number of seconds, because Integer.parseInt
            // throws NumberFormatException on anything else. The playlist type is always empty and
            // the track list null here.
            return createMediaInfo(
                    episode.getId(),
                    episode.getTitle(),
                    podcast.getTitle(),
                    episode.getContent(),
                    Integer.parseInt(episode.getDuration()),
                    url,
                    getMimeType(AppUtil.getFileExtension(url)),
                    episode.getLogo(),
                    episode.getLarge_logo(),
                    "", null);
        }
        return null;
    }

    private static MediaInfo createMediaInfo(String episode_id, String title, String subTitle,
                                             String description, int duration, String url,
                                             String contentType, String imageUrl,
                                             String large_logo, String playlist_type,
                                             List<MediaTrack> mediaTrackList) {
        MediaMetadata mediaMetadata = new MediaMetadata(1);
        // These strings are the Cast metadata keys for subtitle and title. The podcast title
        // becomes the subtitle under the episode title.
        mediaMetadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", subTitle);
        mediaMetadata.putString("com.google.android.gms.cast.metadata.TITLE", title);
        if (!TextUtils.isEmpty(imageUrl)) {
            // The small logo is added before the large one, so receivers that pick images by
            // position see the small logo first. An empty or null URL adds no image.
            mediaMetadata.addImage(new WebImage(Uri.parse(imageUrl)));
        }
        if (!TextUtils.isEmpty(large_logo)) {
            mediaMetadata.addImage(new WebImage(Uri.parse(large_logo)));
        }

        // If a put fails, the object keeps whatever fields were added before the failure and is
        // still sent.
        JSONObject customData = null;
        try {
            customData = new JSONObject();
            customData.put("description", description);
            customData.put("episode_id", episode_id);
            customData.put("playlist_type", playlist_type);

        } catch (JSONException e) {
            Logger.e("Failed to add description to the json object");
        }

        // The access token goes only to the app's own server, added to any query the URL has.
        if (url.startsWith(PbConf.BASE_URL)) {
            // For example, a URL under BASE_URL that ends in a.mp3?x=1 becomes
            // a.mp3?x=1&access_token=TOKEN, with the token value URL-encoded.
            url = Uri.parse(url).buildUpon()
                    .appendQueryParameter("access_token", SharedPrefs.getAccessToken(App.appContext))
                    .build().toString();
        }
        return new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(contentType)
                .setMetadata(mediaMetadata)
                .setMediaTracks(mediaTrackList)
                .setStreamDuration(duration * 1000)
                .setCustomData(customData)
                .build();
    }

    public static String getMimeType(String extension) {
        // The extension is given without a dot, as in mp3, which maps to audio/mpeg. An unknown or
        // empty extension gets no type from the map, so the code falls back to video/mp4.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType != null && !mimeType.isEmpty()) {
            return mimeType;
        }
        return "video/mp4";
    }

    public static void showErrorDialog(Context context, int errorStringId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.oops)
                .setMessage(context.getString(errorStringId))
                .setPositiveButton(android.R.string.ok, new CancelClickListener())
                .setIcon(R.mipmap.ic_action_alerts_and_states_warning);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void showCastError(Context context, Exception ex) {
        // The checks run in order and the first match sets the message. A runtime, IO or
        // CastException failure, any other exception and a null exception all keep this generic
        // message, because instanceof is false for null.
        int errorMsgId = R.string.failed_to_perform_action;
        if (ex instanceof TransientNetworkDisconnectionException) {
            errorMsgId = R.string.connection_lost_retry;
        } else if (ex instanceof NoConnectionException) {
            errorMsgId = R.string.connection_lost;
        } else if (ex instanceof RuntimeException || ex instanceof IOException) {
            // keeps the generic message
        } else if (ex instanceof CastException) {
            // keeps the generic message
        }
        showErrorDialog(context, errorMsgId);
    }
}
