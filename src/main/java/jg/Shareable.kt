package jg

import android.app.Activity
import android.content.Intent
import settings.AppSettings

/**
 * Something a screen shares: it makes its web link on the shop's web host, and sends a (short)
 * link through the system share sheet with its [title].
 */
sealed class Shareable {
    abstract val title: String

    abstract fun createLink(): String

    /** Offers [link] with [title] through the share sheet. */
    fun share(activity: Activity, link: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, "$title $link".trim())
        activity.startActivity(Intent.createChooser(send, title))
    }

    /** A tag category list: [title] for the share sheet, [tagKeys] the comma-joined tag keys. */
    class TagCategory(override val title: String, private val tagKeys: String) : Shareable() {
        override fun createLink(): String =
            "https://" + AppSettings.getWebServerHostName() + "/v2/TagCategory?keys=" + tagKeys
    }
}
