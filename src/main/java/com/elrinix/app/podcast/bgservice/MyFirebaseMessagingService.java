/*
 * Handles incoming push messages whose data map holds a JSON "data" entry, which is parsed into
 * PushNotificationData. For a "newEpisode" action it may show a notification, depending on a
 * per-podcast switch that defaults to on, always raises that podcast's new-episode count, and
 * refreshes the podcast in the background. A "new_comment_received" action always shows a
 * notification. showNotification builds an intent to ChannelsActivity that carries the action and
 * ids, so the activity can open the right item.
 */
package com.elrinix.app.podcast.bgservice;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.json.PushNotificationData;
import com.elrinix.app.podcast.sync.EpisodeRepository;
import com.elrinix.app.podcast.sync.FollowingPodcastUpdater;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.utils.AppPrefs;
import com.elrinix.app.podcast.utils.NotificationUtil;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.orhanobut.logger.Logger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.i("From: %s", remoteMessage.getData());
        Logger.i("remoteMessage.getData().size() = %d", remoteMessage.getData().size());
        // Messages that have only a notification part skip parsing and are only logged below.
        if (remoteMessage.getData().size() > 0) {
            Logger.i("Message data payload: %s", remoteMessage.getData());
            String dataStr = remoteMessage.getData().get("data");
            Gson gson = new Gson();
            // A missing "data" entry parses to null, and one without an action matches no branch.
            PushNotificationData pushNotificationData = gson.fromJson(dataStr, PushNotificationData.class);
            if (pushNotificationData != null && "newEpisode".equalsIgnoreCase(pushNotificationData.getAction())) {
                String title = remoteMessage.getData().get("message");
                // The key is per podcast; for example, podcast id 42 reads
                // "new_episode_notification_switch_42". A missing key gives true, so notifications
                // stay on until the switch has been stored as false.
                boolean whetherNotify = SharedPrefs.getBooleanPref(getApplicationContext(), "new_episode_notification_switch_" + pushNotificationData.getPodcastId(), true);
                Logger.i("whetherNotify = %b", whetherNotify);
                if (whetherNotify) {
                    showNotification(pushNotificationData, title);
                }
                // The count is raised whether or not a notification was shown, so a muted podcast
                // still gets its new-episode count.
                EpisodeRepository.increaseNewEpisodeCount(this, pushNotificationData.getPodcastId(),pushNotificationData.getPodcastIdTag());
                PodcastDbManager dbManager = PodcastDbManager.getInstance();
                try {
                    FollowingPodcastUpdater updater = new FollowingPodcastUpdater();
                    updater.updatePodcastInBg(pushNotificationData.getPodcastId(),pushNotificationData.getPodcastIdTag(),pushNotificationData.getEpisodeId(),pushNotificationData.getEpisodeIdTag());
                    // If the podcast is still not in the local database after the update, the
                    // saved "company_channels_update_time" entry is removed, so whatever reads it
                    // next finds no stored time.
                    if (dbManager.getPodcast(pushNotificationData.getPodcastId()) == null) {
                        AppPrefs appPrefs = AppPrefs.getInstance(this);
                        appPrefs.remove("company_channels_update_time");
                    }
                } catch (Exception e) {
                    // A failed update is only printed; the count increase above has already been
                    // applied.
                    e.printStackTrace();
                }
            } else if (pushNotificationData != null && "new_comment_received".equalsIgnoreCase(pushNotificationData.getAction())) {
                Logger.i("received one new comment notification");
                showNotification(pushNotificationData, remoteMessage.getData().get("message"));
            }
        }

        if (remoteMessage.getNotification() != null) {
            Logger.i("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    private void showNotification(PushNotificationData data, String body) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created before every notify, so the channel id used below exists before
        // the notification is posted.
        NotificationUtil.createNewEpisodeChannel(notificationManager);
        Intent intent = new Intent(this, ChannelsActivity.class);
        // NEW_TASK is needed because the activity is started from a service context. CLEAR_TASK
        // makes ChannelsActivity start fresh with these extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("action", data.getAction());
        intent.putExtra("title", data.getTitle());
        intent.putExtra("episode_id", data.getEpisodeId());
        intent.putExtra("episode_id_tag", data.getEpisodeIdTag());
        intent.putExtra("podcast_id", data.getPodcastId());
        intent.putExtra("podcast_id_tag",data.getPodcastIdTag());
        // Uptime in milliseconds, cut to an int, gives each PendingIntent its own request code, so
        // a later push does not overwrite the extras of an earlier one. FLAG_CANCEL_CURRENT drops
        // any earlier intent that has the same code.
        int requestCode = (int) SystemClock.elapsedRealtime();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The title text depends on the action: new-episode and new-comment pushes both reach here.
        String contentTitle = getString(data.getAction().equalsIgnoreCase("new_comment_received") ?
                R.string.comments_notification : R.string.there_is_a_new_episode_published);

        // Uses the device's default notification sound.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id must match the channel created by
        // NotificationUtil.createNewEpisodeChannel, or the notification is dropped on Android 8
        // and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "new_episode_channel_id")
                .setSmallIcon(R.mipmap.notification_small_icon)
                .setContentTitle(contentTitle)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // The id comes from uptime, so each push adds a separate notification rather than
        // replacing the last. Two pushes within the same millisecond would share an id.
        notificationManager.notify((int) SystemClock.elapsedRealtime(), notificationBuilder.build());
    }
}
