/*
 * Returns a notification builder for the given channel, preset with the current time, a short
 * vibration, a green blinking light and auto-cancel; callers add the content.
 */
package app.notification

import android.app.Notification
import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationCompat
import app.resources.DrawableIds

@Suppress("DEPRECATION")
fun createNotification(context: Context, channelId: String): NotificationCompat.Builder {
    return NotificationCompat.Builder(context, channelId)
        .setWhen(System.currentTimeMillis())
        .setDefaults(0)
        .setVibrate(longArrayOf(0L, 300L))
        .setLights(Color.GREEN, 300, 1000)
        .setAutoCancel(true).apply {
            setSmallIcon(DrawableIds.ic_notification)
        }
}
