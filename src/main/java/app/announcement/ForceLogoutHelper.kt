/*
 * Holds the context, feature module, API client and an optional result callback for a force-logout
 * check. It also provides helpers that split a dotted version string into numbers and check
 * whether an index fits such a list.
 */
package app.announcement

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.torlanix.MainViewModel as ApiClient
import app.fragment.ErrorReporter
import module.FeatureModule
import java.util.regex.Pattern

open class ForceLogoutHelper(
    var context: Context,
    var store: FeatureModule,
    var client: ApiClient,
    var callback: ForceLogoutCallback?) {

    @VisibleForTesting
    open fun breakdown(version: String): List<Int> {
        // Input that is not three dot-separated numbers is only reported, and parsing still goes
        // ahead.
        if (!version.matches("\\d+\\.\\d+\\.\\d+".toRegex())) {
            ErrorReporter.getInstance().recordException(Exception("[ForceLogoutHelper.breakdown()] wrong input version with \"" + version + "\""))
        }
        // Non-digits are stripped from each part, so "1.2.3-beta" gives [1, 2, 3]. A part with no
        // digits becomes "" and parseInt throws NumberFormatException.
        return Pattern.compile("\\.").split(version).map {
            Integer.parseInt(it.replace("[^0-9]".toRegex(), ""))
        }
    }

    /**
     * True whenever index is below the size; negative indexes also return true.
     */
    fun isIndexValid(words: List<Int>, index: Int): Boolean {
        return words.size - 1 >= index
    }

    interface ForceLogoutCallback {
        fun onResult(forceLogout: Boolean)
    }
}
