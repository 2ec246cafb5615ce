/*
 * Adapts five unrelated callbacks into one Function1. Each public constructor fixes a mode and a
 * target, and invoke casts both the incoming value and the target according to that mode. Mode 0
 * reacts to a security check result on the welcome screen. Mode 1 logs the URI an intent was
 * opened with, once the check passes. Mode 2 shows or hides a view from a Boolean, mode 3 tracks
 * and opens a category from its id, and mode 4 forwards a click to a sale page presenter.
 */
package app.event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.analytics.AnalyticsTracker
import app.fragment.AppLogger
import app.router.routeContentRedirect
import app.router.telreMexArgsBundle
import app.router.telreMexFragmentName
import prilavik.PrilaVikSalePageView
import com.torlanix.WelcomePageActivity
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.category.TelreMexFragment
import router.AppRouter
import predicate.CategoryPredicate
import security.ViewState

/**
 * The constructor is private, so mode and target can only be paired through the typed constructors
 * below; the else branch of invoke therefore runs only for mode 4.
 */
class ActionHandler private constructor(private val mode: Int, private val target: Any) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                value as ViewState
                val b1 = target as WelcomePageActivity
                if (value.passed) {
                    b1.onSecurityCheckPassed()
                } else {
                    // A failed check can show two dialogs, because USB debugging and root are
                    // tested independently. Each opens a non-cancelable alert with only an OK
                    // button, and the listener's second argument (0 or 1) tells the two alerts
                    // apart.
                    if (value.usbDebugging) {
                        val message = b1.getString(R.string.alert_usb_debugging_error_message)
                        val positiveText = b1.getString(R.string.ok)
                        val listener = SecurityAlertListener(b1, 0)
                        val supportFragmentManager = b1.supportFragmentManager
                        val fragment = AlertDialogFragment()
                        val bundle = Bundle()
                        bundle.putString("title", null)
                        bundle.putString("message", message)
                        bundle.putBoolean("cancelable", false)
                        bundle.putString("positiveButtonText", positiveText)
                        bundle.putString("negativeButtonText", null)
                        fragment.arguments = bundle
                        fragment.positiveListener = listener
                        fragment.negativeListener = null
                        fragment.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
                    }
                    if (value.rooted) {
                        val message = b1.getString(R.string.alert_root_error_message)
                        val positiveText = b1.getString(R.string.ok)
                        val listener = SecurityAlertListener(b1, 1)
                        val supportFragmentManager = b1.supportFragmentManager
                        val fragment = AlertDialogFragment()
                        val bundle = Bundle()
                        bundle.putString("title", null)
                        bundle.putString("message", message)
                        bundle.putBoolean("cancelable", false)
                        bundle.putString("positiveButtonText", positiveText)
                        bundle.putString("negativeButtonText", null)
                        fragment.arguments = bundle
                        fragment.positiveListener = listener
                        fragment.negativeListener = null
                        fragment.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
                    }
                }
                return Unit
            }
            1 -> {
                value as ViewState
                val b1 = target as Intent
                if (value.passed) {
                    // The URL extra wins when it is non-empty; otherwise the intent's data URI is
                    // used, and nothing is logged when both are absent.
                    val uri = if (!TextUtils.isEmpty(b1.getStringExtra("com.torlanix.welcomepageactivity.url"))) {
                        Uri.parse(b1.getStringExtra("com.torlanix.welcomepageactivity.url"))
                    } else {
                        b1.data
                    }
                    if (uri != null) {
                        AnalyticsTracker.getInstance()
                        // Logged at level 4 under the key open_uri, with the full URI string.
                        AppLogger.getInstance().log(4, "open_uri", uri.toString())
                    }
                }
                return Unit
            }
            2 -> {
                value as Boolean
                val b1 = target as View
                if (value) {
                    b1.visibility = View.VISIBLE
                } else {
                    b1.visibility = View.GONE
                }
                return null
            }
            3 -> {
                value as Int
                val b1 = target as TelreMexFragment
                // Resolves the category name from the loaded list by id. The list must be loaded
                // and must contain the id, because the !! and Optional.get() throw otherwise,
                // before any tracking or routing happens.
                val b2 = b1.categoriesLiveData.value!!.stream()
                    .filter(CategoryPredicate(value))
                    .findFirst()
                    .get()
                    .name

                // Event fields are the module label, the id as text, the resolved name, the sale
                // page category label, and two null trailing values.
                AnalyticsTracker.getInstance().trackEvent(
                    b1.context!!.getString(R.string.fa_category_module),
                    value.toString(),
                    b2,
                    b1.context!!.getString(R.string.fa_sale_page_category),
                    null,
                    null
                )
                // After tracking, opens the category fragment with arguments built from the same
                // id; for example, id 12 is looked up, tracked as "12" and routed with the
                // arguments for 12.
                AppRouter.appRouter.routeContentRedirect(
                    telreMexFragmentName(),
                    telreMexArgsBundle(value)
                ).redirectRoute(b1.context, null)

                return null
            }
            else -> {
                value as View
                val b1 = target as PrilaVikSalePageView
                // The clicked View is only cast; the click goes straight to the presenter.
                b1.presenter.onClick()
                return Unit
            }
        }
    }

    /**
     * Each constructor pins the mode that invoke switches on: 0 here, then 1 to 4 for the ones
     * that follow.
     */
    constructor(b1: WelcomePageActivity) : this(0, b1)

    constructor(b1: Intent) : this(1, b1)

    constructor(b1: View) : this(2, b1)

    constructor(b1: TelreMexFragment) : this(3, b1)

    constructor(b1: PrilaVikSalePageView) : this(4, b1)
}
