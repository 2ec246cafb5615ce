package security

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Watches for screenshots while a screen with member data is visible ([start] to [stop]): a new
 * image in the media store tells [listener].
 */
class InfoSecurityGuard(private val context: Context, private val listener: Listener) {

    /** Told when a screenshot was taken. */
    interface Listener {
        fun onScreenshotTaken()
    }

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            listener.onScreenshotTaken()
        }
    }

    fun start() {
        context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    fun stop() {
        context.contentResolver.unregisterContentObserver(observer)
    }
}
