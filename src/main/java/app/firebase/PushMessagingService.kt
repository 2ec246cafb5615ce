package app.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.event.EXTRA_MESSAGE
import app.event.EXTRA_URL
import app.notification.createNotification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.data.model.NotifyMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The app's push receiver (the manifest registers it for Firebase's messaging event). A new token
 * goes to the shop; a message shows the notification [createNotification] builds, whose tap starts
 * the app at its welcome page with the message (a [NotifyMessage]) and its url, which MainActivity
 * opens, and marks the inbox as holding a new message.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        val updater = FirebaseServiceTokenUpdater(this)
        GlobalScope.launch { ServiceTokenUpdateCoroutine(false, updater, token).update() }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val target = NotifyMessage().apply {
            TargetType = data["TargetType"]
            CustomField1 = data["CustomField1"].orEmpty()
        }
        val intent = Intent(this, WelcomePageActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(EXTRA_MESSAGE, Gson().toJson(target))
        data["url"]?.let { intent.putExtra(EXTRA_URL, it) }
        val id = (message.messageId ?: data.toString()).hashCode()
        val tap = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val notification = createNotification(this, CHANNEL_ID)
            .setContentTitle(message.notification?.title ?: data["Title"])
            .setContentText(message.notification?.body ?: data["Body"])
            .setContentIntent(tap)
            .build()
        manager.notify(id, notification)
        getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE).edit()
            .putBoolean("com.torlanix.notifymessage.has.new.notify.message", true).apply()
    }

    private companion object {
        const val CHANNEL_ID = "com.torlanix.push"
    }
}
