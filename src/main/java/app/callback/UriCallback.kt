package app.callback

import android.net.Uri

/**
 * Receives the Uri that an asynchronous link lookup resolved to.
 */
interface UriCallback {
    fun onUri(uri: Uri)
}
