package app.link

import android.net.Uri

/**
 * Which launch links analytics records: links that name a scheme and a host (web and app
 * links), not empty or opaque ones.
 */
object AppLinkUtils {
    fun shouldTrack(uri: Uri): Boolean = !uri.scheme.isNullOrEmpty() && !uri.host.isNullOrEmpty()
}
