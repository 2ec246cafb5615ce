/*
 * Builds an intent that starts MainActivity in a new task. The activity is taken from the weak
 * reference once, at construction; if it is already gone, getIntent() returns null and withExtras
 * and withData change nothing. The with-methods return this so calls can chain.
 */
package app.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.MainActivity
import java.lang.ref.WeakReference

class MainActivityIntentBuilder(weakReference: WeakReference<FragmentActivity>) {

    val activity: FragmentActivity? = weakReference.get()

    /**
     * Lazy, so one intent is created on first use and shared by getIntent, withExtras and
     * withData.
     */
    private val mainIntent by lazy {
        activity?.let { Intent(it, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    }

    fun getIntent(): Intent? = mainIntent

    fun withExtras(bundle: Bundle?): MainActivityIntentBuilder {
        if (bundle != null) {
            getIntent()?.putExtras(bundle)
        }
        return this
    }

    fun withData(uri: Uri?): MainActivityIntentBuilder {
        getIntent()?.data = uri
        return this
    }
}
