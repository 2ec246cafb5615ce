@file:JvmName("VisibleFragments")

package fragments

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The fragment the activity shows on top (the last visible one of its fragment manager); null for
 * an activity without fragments or one that is not a FragmentActivity.
 */
fun Activity.visibleFragment(): Fragment? =
    (this as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isVisible }

/** The class name of [visibleFragment], which module screens are told apart by; null without one. */
fun Activity.visibleFragmentId(): String? = visibleFragment()?.javaClass?.name
