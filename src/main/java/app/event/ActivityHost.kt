package app.event

import promotion.PromotionSpHelper
import com.torlanix.MainActivity
import java.lang.ref.WeakReference

/**
 * A weak hold on the main screen for its launch handlers, with the promotion preferences of the
 * screen while it lives.
 */
class ActivityHost(private val reference: WeakReference<MainActivity>) {

    val activity: MainActivity?
        get() = reference.get()

    val spHelper: Lazy<PromotionSpHelper?> = lazy { activity?.let { PromotionSpHelper(it) } }
}

/**
 * The launch extras of an activity, or an empty bundle.
 */
class ActivityArgsProducer(private val activity: android.app.Activity) : () -> android.os.Bundle {
    override fun invoke(): android.os.Bundle = activity.intent?.extras ?: android.os.Bundle()
}
