/*
 * Observes two welcome screen LiveData streams, chosen by mode. Mode 0 records where the app was
 * opened from as an ad id and then starts the screen's timeout. Any other mode turns a Result into
 * either an offline page or an error dialog.
 */
package app.event

import ad.tracking.AdTrackingHelper
import android.os.Bundle
import androidx.lifecycle.Observer
import app.fragment.AsyncUtils
import com.torlanix.WelcomePageActivity
import com.torlanix.base.retrofit.DisplayCodeException
import resultstate.Result

class WelcomePageObserver(
    private val activity: WelcomePageActivity,
    private val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                value as Unit
                this.activity.let { activity ->
                    val adTrackingHelper = AdTrackingHelper(activity)
                    var frCode: String? = null

                    val bundle: Bundle? = activity.intent?.extras
                    // When the app is opened from a push, the frcode extra is saved as the ad id;
                    // for example, "summer" saves "summer", while a null or empty code saves
                    // "direct".
                    if (bundle != null && bundle.containsKey("com.torlanix.welcomepageactivity.fromwhere")
                        && bundle.get("com.torlanix.welcomepageactivity.fromwhere") == "FromGcm"
                    ) {
                        frCode = activity.intent?.getStringExtra("com.torlanix.welcomepageactivity.frcode")
                        if (frCode != null && frCode.isNotEmpty()) {
                            adTrackingHelper.saveAdId(frCode)
                        } else {
                            adTrackingHelper.saveAdId("direct")
                        }
                    } else if (activity.intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.ref") == true) {
                        if (activity.intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.thirdpartypay") != true) {
                            adTrackingHelper.saveAdId("ref")
                        }
                    }

                    activity.let { welcomePageActivity ->
                        welcomePageActivity.let { activity ->
                            activity.handler.post(activity.timeoutRunnable)
                        }
                    }
                }
            }
            else -> {
                value as Result<*>
                var e: Exception? = null

                (value.error as? DisplayCodeException)?.let {
                    e = it
                }

                this.activity.let { activity ->
                    if (value is Result.ErrorState) {
                        if (e is DisplayCodeException) {
                            activity.showOfflinePage(e as? DisplayCodeException)
                        } else {
                            activity.showOfflinePage(null)
                        }
                        return
                    }
                    // Any other Result shows a display code error when the error carries a display
                    // code, and the default error otherwise.
                    if (e is DisplayCodeException) {
                        AsyncUtils.showDisplayCodeError(activity, (e as DisplayCodeException).displayCode)
                    } else {
                        AsyncUtils.showDefaultError(activity)
                    }
                }
            }
        }
    }
}
