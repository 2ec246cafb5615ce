package jg

import android.app.Activity
import android.content.Intent
import android.net.Uri
import config.AppConfig
import settings.AppSettings

/**
 * Something a screen shares: its title and the web link of the page it shows ([createLink]);
 * [share] hands the finished (short) link to the system share sheet.
 */
sealed class Shareable(val title: String?) {

    abstract fun createLink(): String

    fun share(activity: Activity, link: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, link)
        activity.startActivity(Intent.createChooser(intent, title))
    }

    /** A tag category page: [name] is its title, [keys] the tags it lists (comma separated). */
    class TagCategory(name: String, private val keys: String) : Shareable(name) {
        override fun createLink(): String =
            AppConfig.getBaseUrl() + "/V2/TagCategory?keys=" + Uri.encode(keys) + "&shopId=" + AppSettings.getShopId()
    }

    /** The staff board list, shared under [title]. */
    class Title(title: String) : Shareable(title) {
        override fun createLink(): String =
            AppConfig.getBaseUrl() + "/V2/StaffBoard/List?shopId=" + AppSettings.getShopId()
    }

    /** One staff board work. */
    class IxroRixDetail(title: String, private val workId: Long) : Shareable(title) {
        override fun createLink(): String =
            AppConfig.getBaseUrl() + "/V2/StaffBoard/Detail/" + workId + "?shopId=" + AppSettings.getShopId()
    }

    /** An activity (campaign) page: its name and id. */
    class Builder(name: String?, private val activityId: String?) : Shareable(name) {
        override fun createLink(): String =
            AppConfig.getBaseUrl() + "/V2/Activity/" + activityId + "?shopId=" + AppSettings.getShopId()
    }

    /** A sale-page category: its name and id. */
    class Category(name: String, private val categoryId: Int) : Shareable(name) {
        override fun createLink(): String =
            "https://" + AppSettings.getWebServerHostName() + "/SalePage/Category/" + categoryId
    }
}
