/*
 * Opens the given URL through ActivityLauncher.openUrl with its flag set to true.
 */
package deliverypayment

import android.content.Context
import launcher.ActivityLauncher

/**
 * 開啟連結的 Action
 */
internal class UrlOpener(private val context: Context) : (String) -> Unit {

    override fun invoke(url: String) {
        ActivityLauncher.openUrl(context, url, true)
    }

}
