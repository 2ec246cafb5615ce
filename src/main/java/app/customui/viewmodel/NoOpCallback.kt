/*
 * A Picasso callback that ignores both a successful load and a failed load.
 */
package app.customui.viewmodel

import com.squareup.picasso.Callback as ResultCallback

class NoOpCallback : ResultCallback {
    override fun onSuccess() { /* no-op */
    }

    override fun onError(exception: Exception) { /* no-op */
    }
}
