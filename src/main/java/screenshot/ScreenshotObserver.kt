/*
 * Turns media-store changes into screenshot events: startObserving watches external images and
 * their descendant URIs, and each changed URI's display name is read; a name containing
 * "screenshot" in any case calls the callback. stopObserving unregisters the same observer.
 */
package screenshot

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Watches the media store while started and tells [callback] when a new image named like a
 * screenshot appears.
 */
class ScreenshotObserver(private val context: Context, private val callback: ScreenshotCallback) {

    /**
     * Its main-looper handler runs onChange, and so the callback, on the main thread.
     */
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (uri != null && isScreenshot(uri)) {
                callback.onScreenshotTaken()
            }
        }
    }

    fun startObserving() {
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer,
        )
    }

    fun stopObserving() {
        context.contentResolver.unregisterContentObserver(observer)
    }

    private fun isScreenshot(uri: Uri): Boolean {
        val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME)
        // A null cursor or a cursor with no rows falls through to false; use closes the cursor
        // either way.
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // A null name counts as no screenshot; "Screenshot_01.png" matches, "IMG_01.jpg"
                // does not.
                return cursor.getString(0)?.contains("screenshot", ignoreCase = true) == true
            }
        }
        return false
    }
}
