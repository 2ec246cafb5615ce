package app.event

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.NyRouter

/**
 * Opens a link of the app (a dynamic link, apps link or scheme) on the main screen through the
 * router's link resolvers. True when a screen was opened; the main screen then skips the coupon
 * broadcast dialog.
 */
internal fun openLink(host: ActivityHost, link: Any?): Boolean {
    val activity = host.activity ?: return false
    if (link == null || link == "") return false
    val route = NyRouter.resolve(link, activity) ?: return false
    route.navigate(activity, null)
    return true
}

/** Launch from a Firebase dynamic link or an apps link: opens the link's data. */
class NotifyPushSwitchFunction(private val host: ActivityHost, private val data: String?) : () -> Boolean {
    override fun invoke(): Boolean = openLink(host, data)
}

/** Launch from a push scheme: opens the url extra, else the intent's data. */
class PushSchemeFunction(private val intent: Intent, private val host: ActivityHost) : () -> Boolean {
    override fun invoke(): Boolean =
        openLink(host, intent.getStringExtra(EXTRA_URL)?.takeIf { it.isNotEmpty() } ?: intent.dataString)
}

/** Launch from the app's own scheme: opens the intent's data. */
class SchemeLaunchFunction(private val intent: Intent, private val host: ActivityHost) : () -> Boolean {
    override fun invoke(): Boolean = openLink(host, intent.dataString)
}

/**
 * Launch from a push notification: opens the push's url, when it has one, else what its message
 * (the push's JSON payload, a [NotifyMessage]) targets.
 */
class MainSwitchCallback(private val extras: Bundle, private val host: ActivityHost) : () -> Boolean {
    override fun invoke(): Boolean = openLink(host, extras.getString(EXTRA_URL)) ||
        openLink(host, extras.getString(EXTRA_MESSAGE)?.let { Gson().fromJson(it, NotifyMessage::class.java) })
}

internal const val EXTRA_URL = "com.torlanix.welcomepageactivity.url"
internal const val EXTRA_MESSAGE = "com.torlanix.gcm.notify.message"
