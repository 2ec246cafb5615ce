package urlparams

import android.net.Uri

/** Adds a query parameter to a URL. */
object UrlParamAppender {

    @JvmStatic
    fun appendParam(url: String, key: String, value: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString()
}
