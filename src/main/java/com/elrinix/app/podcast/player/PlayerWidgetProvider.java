/*
 * Draws the home-screen player widget from the last progress and state events passed to
 * sendProgress and sendState. Those methods store the event in a static field and broadcast an
 * explicit intent to this provider. onReceive then looks up every widget id and rebuilds each
 * widget's RemoteViews from the stored events, while standard widget broadcasts reach onUpdate
 * through super.onReceive. Buttons send intents straight to AudioPlayerService, and a tap
 * elsewhere comes back here to open a player or home screen. The static fields act as a shared
 * cache that onDisabled clears.
 */
package com.elrinix.app.podcast.player;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.event.PlayerProgressEvent;
import com.elrinix.app.podcast.event.PlayerStateEvent;
import com.elrinix.app.podcast.ui.home.PodcastActivity;
import com.elrinix.app.podcast.ui.player.AudioPlayerActivity;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.orhanobut.logger.Logger;

public class PlayerWidgetProvider extends AppWidgetProvider {

    /**
     * Both are cached again each time getWidgetManager and getWidgetIds are called, and both are
     * cleared in onDisabled.
     */
    public static AppWidgetManager widgetManager;
    public static int[] widgetIds;
    public static String pendingAction = "";
    /**
     * Latest events, set by sendProgress and sendState and read by updateWidgets. While one is
     * null, that part of the widget is left as the layout draws it.
     */
    public static PlayerProgressEvent progressEvent;
    public static PlayerStateEvent playerState;
    /**
     * Replaced on each pass of updateWidgets that has an episode; Glide delivers the loaded bitmap
     * into the logo view of the widget ids given to the target.
     */
    private AppWidgetTarget logoTarget;
    public static RemoteViews remoteViews;
    /**
     * Pixel size for the logo request, read from dimension resources at the start of every
     * onReceive that has an action.
     */
    public static int logoWidth;
    public static int logoHeight;

    /**
     * Builds a fresh RemoteViews for each id so the click intents are always attached, then
     * applies progress, then state. The state block runs last so that states 0 and -1 can blank
     * the title, podcast title, bar and logo set just before.
     */
    private void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = buildRemoteViews(context);
            if (progressEvent != null) {
                Logger.e("progressEvent.getProgress() = " + progressEvent.getProgress());
                // The progress bar is fed from getProgress, the percent played.
                remoteViews.setInt(R.id.widget_pb_bar, "setProgress", progressEvent.getProgress());
            }
            if (playerState != null) {
                Logger.e("==updateRemoteViews==00");
                if (playerState.getEpisode() != null) {
                    // The target is given all ids, so one finished load updates the logo in every
                    // widget.
                    logoTarget = new AppWidgetTarget(context, remoteViews, R.id.iv_player_widget_logo, appWidgetIds);
                    BitmapTypeRequest<String> logoRequest = Glide.with(context.getApplicationContext())
                            .load(playerState.getEpisode().getLogo()).asBitmap();
                    logoRequest.override(logoWidth, logoHeight);
                    logoRequest.into(logoTarget);
                    remoteViews.setTextViewText(R.id.tv_player_widget_title, playerState.getEpisode().getTitle());
                    // Integer division drops the remainder: a stored value of 15500 shows 15 on
                    // both seek labels.
                    int step = SharedPrefs.getSkbValue(App.appContext) / 1000;
                    remoteViews.setTextViewText(R.id.tv_seek1_step, String.valueOf(step));
                    remoteViews.setTextViewText(R.id.tv_seek2_step, String.valueOf(step));

                    if (playerState.getPodcast() != null)
                        remoteViews.setTextViewText(R.id.tv_player_widget_pdc_title, playerState.getPodcast().getTitle());
                    else remoteViews.setTextViewText(R.id.tv_player_widget_pdc_title, "");

                }
                // State 3 shows the pause icon and state 4 the play icon; any state other than
                // these and 0 or -1 leaves the icon as the layout sets it.
                if (playerState.getState() == 3)
                    remoteViews.setImageViewResource(R.id.btn_play_pause, R.mipmap.widget_player_pause);
                else if (playerState.getState() == 4)
                    remoteViews.setImageViewResource(R.id.btn_play_pause, R.mipmap.widget_player_play);
                else if (playerState.getState() == 0 || playerState.getState() == -1) {
                    remoteViews.setImageViewResource(R.id.btn_play_pause, R.mipmap.widget_player_play);
                    remoteViews.setTextViewText(R.id.tv_player_widget_title, "");
                    remoteViews.setTextViewText(R.id.tv_player_widget_pdc_title, "");
                    remoteViews.setInt(R.id.widget_pb_bar, "setProgress", 0);
                    remoteViews.setImageViewResource(R.id.iv_player_widget_logo, R.mipmap.default_widget_logo);
                }
            }

            // This replaces the whole widget, so any value not set on this RemoteViews falls back
            // to the layout's default.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    /**
     * The event is stored before the broadcast because the intent carries no extras and onReceive
     * reads the static field.
     */
    public static void sendProgress(Context context, PlayerProgressEvent event) {
        progressEvent = event;
        Intent intent = new Intent(context, PlayerWidgetProvider.class);
        intent.setAction("com.elrinix.app.lenovo.widget.player.progress");
        context.sendBroadcast(intent);
    }

    public static void sendState(Context context, PlayerStateEvent event) {
        playerState = event;
        Intent intent = new Intent(context, PlayerWidgetProvider.class);
        intent.setAction("com.elrinix.app.lenovo.widget.player.state");
        context.sendBroadcast(intent);
    }


    /**
     * Returns the ids of all placed instances of this provider. This may be an empty array, in
     * which case updateWidgets does nothing.
     */
    public static int[] getWidgetIds(Context context) {
        ComponentName cn = new ComponentName(context, PlayerWidgetProvider.class);
        widgetIds = getWidgetManager(context).getAppWidgetIds(cn);
        return widgetIds;
    }

    public static AppWidgetManager getWidgetManager(Context context) {
        widgetManager = AppWidgetManager.getInstance(context);
        return widgetManager;
    }

    /**
     * Targets this provider as a broadcast, while the other three target AudioPlayerService. All
     * use request code 0 and differ only by action, which is enough to keep them separate pending
     * intents.
     */
    public static PendingIntent createEnterPlayerIntent(Context context) {
        Intent intent = new Intent(context, PlayerWidgetProvider.class);
        intent.setAction("com.elrinix.app.lenovo.widget.player.enterplayer");
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    public static PendingIntent createSeekBackIntent(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), AudioPlayerService.class);
        intent.setAction("com.elrinix.app.lenovo.audioplayer.seekback");
        return PendingIntent.getService(context, 0, intent, 0);
    }

    public static PendingIntent createSeekForwardIntent(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), AudioPlayerService.class);
        intent.setAction("com.elrinix.app.lenovo.audioplayer.seekforward");
        return PendingIntent.getService(context, 0, intent, 0);
    }

    public static PendingIntent createPlayPauseIntent(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), AudioPlayerService.class);
        // Unlike the plain playpause action, this one lets the service restore the last playlist
        // when nothing is loaded.
        intent.setAction("com.elrinix.app.lenovo.audioplayer.widget.play_pause");
        return PendingIntent.getService(context, 0, intent, 0);
    }

    /**
     * Also stores the views in the static remoteViews; updateWidgets works on its own local copy.
     */
    public static RemoteViews buildRemoteViews(Context c) {
        remoteViews = new RemoteViews(c.getPackageName(), R.layout.player_widget);

        PendingIntent enterPlayerIntent = createEnterPlayerIntent(c);
        PendingIntent prePendingIntent = createSeekBackIntent(c);
        PendingIntent forwardPendingIntent = createSeekForwardIntent(c);
        PendingIntent playPausePendingIntent = createPlayPauseIntent(c);

        remoteViews.setOnClickPendingIntent(R.id.player_widget_root, enterPlayerIntent);
        remoteViews.setOnClickPendingIntent(R.id.btn_seek_prev, prePendingIntent);

        remoteViews.setOnClickPendingIntent(R.id.btn_play_pause, playPausePendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.btn_seek_forward, forwardPendingIntent);

        return remoteViews;
    }


    @Override
    public void onEnabled(Context context) {
        Logger.e("==onEnabled==");
        super.onEnabled(context);
    }

    /**
     * Called when the last widget is removed; it drops every cached static so a later widget
     * starts with no events.
     */
    @Override
    public void onDisabled(Context context) {
        Logger.e("==onDisabled==");
        super.onDisabled(context);
        pendingAction = "";
        widgetIds = null;
        widgetManager = null;
        progressEvent = null;
        playerState = null;
        remoteViews = null;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Logger.e("==onDeleted==");
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Logger.e("==onAppWidgetOptionsChanged==");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.e("==onUpdate== N = " + appWidgetIds.length);
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Custom actions are handled here and then passed to super, which dispatches the standard
     * widget broadcasts to onUpdate and the other callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            logoWidth = context.getResources().getDimensionPixelSize(R.dimen.widget_player_logo_w);
            logoHeight = context.getResources().getDimensionPixelSize(R.dimen.widget_player_logo_h);
            if (action.equals("com.elrinix.app.lenovo.widget.player.progress") ||
                    action.equals("com.elrinix.app.lenovo.widget.player.state")) {
                AppWidgetManager appWidgetManager = getWidgetManager(context);
                int[] ids = getWidgetIds(context);
                updateWidgets(context, appWidgetManager, ids);
            } else if (action.equals("com.elrinix.app.lenovo.widget.player.enterplayer")) {
                // Without a stored access token the tap does nothing.
                if (TextUtils.isEmpty(SharedPrefs.getAccessToken(App.appContext))) {
                    return;
                }
                Intent enterPlayerIntent = null;
                // With a known episode, this opens its player screen with an empty playlist type
                // and playlist id -1; otherwise it opens the home activity. NEW_TASK is needed
                // because a receiver context has no task of its own.
                if (playerState != null && (playerState.getEpisode() != null)) {
                    enterPlayerIntent = new Intent(context.getApplicationContext(), AudioPlayerActivity.class);
                    enterPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    enterPlayerIntent.putExtra("episode_id", playerState.getEpisode().getId());
                    enterPlayerIntent.putExtra("playlistType", "");
                    enterPlayerIntent.putExtra("playlist_id", -1);
                    context.startActivity(enterPlayerIntent);
                } else {
                    enterPlayerIntent = new Intent(context.getApplicationContext(), PodcastActivity.class);
                    enterPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(enterPlayerIntent);
                }

            }
        }
        super.onReceive(context, intent);
    }

}
