/*
 * On API 26 and later, registers a low-importance notification channel for media playback controls
 * under the caller's ID.
 */
package ru.jalvetix.mobile.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class NotificationHelper {
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createChannel(Context context, String channelId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;

        CharSequence name = "Media playback";
        String description = "Media playback controls";
        int importance = NotificationManager.IMPORTANCE_LOW;

        // Low importance keeps it silent, no badge is shown and full content appears on the lock
        // screen. Creating an existing ID again does not duplicate the channel.
        NotificationChannel channel = new NotificationChannel(channelId, name, importance);
        channel.setDescription(description);
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        manager.createNotificationChannel(channel);
    }
}
