package repository

import android.content.Intent

/**
 * Works out from a launch intent how the app was opened (e.g. from a push, a scheme or a link);
 * null when it can't tell.
 */
interface ItemFilter {
    fun resolve(intent: Intent?): String?
}
