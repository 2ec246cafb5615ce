package app.filter

import android.content.Intent
import app.callback.UriCallback

/**
 * Reads the link a launch intent carries and reports it to the callback once it is known
 * (Uri.EMPTY when the intent carries none).
 */
interface ItemFilter {
    operator fun invoke(intent: Intent, callback: UriCallback)
}
