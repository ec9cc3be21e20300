/*
 * Builds and posts the downloader's ongoing foreground notification for the episode being
 * downloaded. The constructor gets the notification manager and, on Android O and later, registers
 * a silent low-importance channel. One builder is created lazily and reused, so each show or
 * refresh rewrites title, text, icons and progress on the same object. showForegroundNotification
 * stores the episode and podcast and shows an indeterminate bar with a default logo.
 * refreshNotification later loads the cover with Glide and sets a determinate bar from those
 * stored values. Both post under the same id, so a refresh replaces what is shown, and
 * cancelNotification removes it by leaving foreground.
 */
package com.elrinix.app.podcast.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.ui.home.PodcastActivity;

public class NotificationHelper {

    private NotificationManager notificationManager;
    /**
     * Set by showForegroundNotification and read by refreshNotification; until a show call stores
     * an episode, refresh uses the default title and logo.
     */
    private Episode episode;
    private Podcast podcast;
    private Bitmap largeIcon;

    /**
     * Created once in createNotificationBuilder and changed by each show or refresh, so every
     * setting persists until it is overwritten.
     */
    private NotificationCompat.Builder builder;
    private DownloaderService service;


    public NotificationHelper(DownloaderService service) {
        this.service = service;
        if (this.service == null) {
            Logger.i("downloader service is null!!");
        }
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.i("create notification channel in downloader service");
            this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id must match the one passed to the builder. Low importance, with
            // vibration, lights and sound turned off, keeps the updates silent.
            NotificationChannel channel = new NotificationChannel("Elrinix Downloader", "Elrinix Downloader", NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setSound(null, null);
            channel.setDescription("Elrinix Downloader");

            // A failure to create the channel is only logged, and the constructor still completes.
            try {
                this.notificationManager.createNotificationChannel(channel);
            } catch (Exception e) {
                Logger.e("createNotificationChannel:%s", e);
            }
        }

    }
    /**
     * Tapping opens a task stack with the home screen underneath and the episode's podcast screen
     * on top, so Back returns to home.
     */
    private PendingIntent buildContentIntent(Episode episode) {
        Intent homeIntent = new Intent(service, ChannelsActivity.class);
        Intent podcastIntent = new Intent(service, PodcastActivity.class);
        podcastIntent.putExtra("podcast_id", episode.getPodcast_id());
        podcastIntent.putExtra("podcast_id_tag", episode.getPodcast_id_tag());
        Intent[] taskIntents = new Intent[]{homeIntent, podcastIntent};
        // FLAG_UPDATE_CURRENT puts this episode's podcast into the one pending intent.
        return PendingIntent.getActivities(service.getApplicationContext(), 0, taskIntents, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    /**
     * Returns the cached builder, so the options set here apply only when it is first created.
     * Below Jelly Bean no priority or small icon is set here, though show and refresh set the
     * small icon themselves.
     */
    private NotificationCompat.Builder createNotificationBuilder() {
        Logger.i("==createNotificationBuilder==");
        if(builder==null){
            builder = new NotificationCompat.Builder(service, "Elrinix Downloader");

            builder.setOngoing(true);
            builder.setAutoCancel(false);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setSmallIcon(R.mipmap.notification_small_icon);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setSmallIcon(R.mipmap.podcast_icon);
            }
            builder.setDefaults(64);
        }

        return builder ;
    }

    public void cancelNotification() {
        Logger.i("cancel notification");
        // Passing true to stopForeground also removes the notification.
        this.service.stopForeground(true);
    }

    public void showForegroundNotification(Episode episode, Podcast podcast) {
        // Returns at once before O, where startServiceCompat uses plain startService and no
        // foreground call is required.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        Logger.i("start notification 0");
        this.episode = episode;
        this.podcast = podcast;
        Logger.i("start notification 1");
        NotificationCompat.Builder builder = createNotificationBuilder();
        builder.setSound(null);
        Logger.i("start notification 2");
        builder.setSmallIcon(R.mipmap.notification_small_icon);
        // The default logo is decoded again on each call and kept in largeIcon.
        largeIcon = BitmapFactory.decodeResource(this.service.getResources(), R.mipmap.default_widget_logo);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(this.episode == null ? "Elrinix Downloader" : this.episode.getTitle());
        builder.setContentText(this.podcast == null ? "" : this.podcast.getTitle());
        Logger.i("start notification 3");
        builder.setContentText(podcast == null ? "" : podcast.getTitle());
        builder.setColor(this.service.getResources().getColor(R.color.pb_red));
        // A max of zero with indeterminate set shows a moving bar until a refresh supplies sizes.
        builder.setProgress(0, 0, true);
        // refreshNotification posts under the same id, so its posts replace this one.
        this.service.startForeground(10092, builder.build());
    }

    /**
     * Glide's get() blocks until the bitmap is ready and is rejected on the main thread. Any
     * exception, including a failed load, is caught and logged, and the previous notification
     * stays.
     */
    public void refreshNotification() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Logger.i("refresh notification 0");
        try{
            NotificationCompat.Builder builder = createNotificationBuilder();
            Logger.i("refresh notification 1");
            builder.setSound(null);
            Logger.i("refresh notification 2");

            builder.setSmallIcon(R.mipmap.notification_small_icon);
            Bitmap coverBitmap = episode == null ? null :Glide.with(service).load(episode.getLogo()).asBitmap().into(120,120).get() ;
            builder.setLargeIcon(coverBitmap == null ? BitmapFactory.decodeResource(this.service.getResources(), R.mipmap.default_widget_logo) : coverBitmap);
            builder.setContentTitle(this.episode == null ? "Elrinix Downloader" : this.episode.getTitle());
            builder.setContentText(this.podcast == null ? "" : this.podcast.getTitle());
            builder.setColor(this.service.getResources().getColor(R.color.pb_red));
            // Both values are divided by 1000 so large long values fit the int progress API. For
            // example, a fileLength of 52,428,800 and a progress of 10,485,760 give a max of 52428
            // and a progress of 10485.
            if(episode!=null) builder.setProgress((int) (episode.getFileLength() / 1000), (int) (episode.getProgress() / 1000), false);

            // The content intent is set only here, so a notification from
            // showForegroundNotification has a tap action only if the cached builder kept one from
            // an earlier refresh.
            if(episode!=null) builder.setContentIntent(buildContentIntent(episode));

            Logger.i("refresh notification 3");
            this.service.startForeground(10092, builder.build());
        }catch(Exception e){
            Logger.e("error:%s",e);
        }
    }
}
