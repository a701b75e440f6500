/*
 * Thin helpers around two platform calls: seeking a MediaPlayer to the closest frame at a given
 * time, and fetching one fixed-ID notification channel.
 */
package com.airbnb.lottie.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.MediaPlayer;

public final class a_2 {
    public static void f(MediaPlayer player, long time) {
        player.seekTo(time, MediaPlayer.SEEK_CLOSEST);
    }

    public static NotificationChannel b(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }
}
