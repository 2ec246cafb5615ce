/*
 * Bridges a UriCallback to a coroutine by resuming the held continuation with the reported Uri.
 */
package app.welcome

import android.net.Uri
import app.callback.UriCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UriResumeCallback(private val continuation: Continuation<Uri>) : UriCallback {
    override fun onUri(uri: Uri) {
        continuation.resume(uri)
    }
}
