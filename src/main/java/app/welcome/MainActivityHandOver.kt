package app.welcome

import android.os.Bundle
import com.torlanix.WelcomePageActivity
import java.lang.ref.WeakReference

/**
 * The welcome screen's hand-over, run once its load is done: opens MainActivity with the launch
 * intent's extras and data (marked as coming from the welcome page; a dynamic link's deep link
 * replaces the data) and closes the welcome screen.
 */
class MainActivityHandOver(private val activity: WelcomePageActivity) : Runnable {

    override fun run() {
        val extras = Bundle()
        activity.intent?.extras?.let { extras.putAll(it) }
        extras.putBoolean("com.torlanix.welcomepageactivity.from.welcomepage", true)
        // A dynamic link's deep link, found by the welcome load, goes on in place of the launch data.
        val link = activity.viewModel.pendingUri
        if (link != null) extras.putBoolean("com.torlanix.welcomepageactivity.from.fdl", true)
        val intent = MainActivityIntentBuilder(WeakReference(activity))
            .withExtras(extras)
            .withData(link ?: activity.intent?.data)
            .getIntent() ?: return
        activity.startActivity(intent)
        activity.finish()
    }
}
