/*
 * Registers two notification channels with the system on Android 8.0 and later. Below that, or
 * with a null manager, each method does nothing. Notifications must use the same channel id
 * strings to land in these channels.
 */
package com.elrinix.app.podcast.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

public class NotificationUtil {

	public static void createNewEpisodeChannel(NotificationManager notificationManager) {
		if (notificationManager == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			final NotificationChannel channel = new NotificationChannel("new_episode_channel_id",
					"New Episode", NotificationManager.IMPORTANCE_DEFAULT);
			channel.setDescription("New Episode");
			notificationManager.createNotificationChannel(channel);
		}
	}

	public static void createPlayerChannel(NotificationManager notificationManager) {
		if (notificationManager == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel("audio_player_channel_id", "Elrinix Player",
					NotificationManager.IMPORTANCE_DEFAULT);
			// The player channel turns off lights, sound and vibration, so playback notification
			// updates stay silent.
			channel.enableLights(false);
			channel.setSound(null, null);
			channel.enableVibration(false);
			channel.setDescription("Elrinix Player");
			notificationManager.createNotificationChannel(channel);
		}
	}
}
