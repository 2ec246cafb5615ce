package helper

import android.content.Context
import android.content.Intent
import android.net.Uri

/** The intent that shows the app's page in the store (its version and updates). */
object IntentFactory {

    @JvmStatic
    fun create(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
}
