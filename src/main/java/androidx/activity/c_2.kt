package androidx.activity

import android.os.Bundle
import app.welcome.MainActivityIntentBuilder
import com.torlanix.WelcomePageActivity
import java.lang.ref.WeakReference

/**
 * The welcome screen's hand-over, run once its load is done: opens MainActivity with the launch
 * intent's extras and data (marked as coming from the welcome page) and closes the welcome screen.
 */
class c_2(private val activity: WelcomePageActivity) : Runnable {

    override fun run() {
        val extras = Bundle()
        activity.intent?.extras?.let { extras.putAll(it) }
        extras.putBoolean("com.torlanix.welcomepageactivity.from.welcomepage", true)
        val intent = MainActivityIntentBuilder(WeakReference(activity))
            .withExtras(extras)
            .withData(activity.intent?.data)
            .getIntent() ?: return
        activity.startActivity(intent)
        activity.finish()
    }
}
