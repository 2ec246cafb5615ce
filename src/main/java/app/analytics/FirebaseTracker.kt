/*
 * Wraps a lazily created FirebaseAnalytics instance, used for screen-view logging and for building
 * item Bundles for e-commerce events. The instance is made on the first getAnalytics call. Only at
 * that moment, and only if FeatureFlags2 is enabled, does it receive the user id from IdManager,
 * so later flag changes do not affect it. logScreenView sets the current screen and then logs
 * either a popup_view or a view event. buildItemBundle only builds a Bundle and returns it for
 * callers to attach.
 */
package app.analytics

import android.os.Bundle
import app.event.AppContextHolder
import app.event.IdManager
import com.google.firebase.analytics.FirebaseAnalytics
import u1.FeatureFlags2

class FirebaseTracker {

    fun getAnalytics(): FirebaseAnalytics {
        return analyticsLazy
    }

    /**
     * This is initialized on first read, so it can be declared after getAnalytics. Kotlin's lazy
     * synchronizes by default, so concurrent first calls still create and configure the instance
     * once.
     */
    private val analyticsLazy by lazy {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(AppContextHolder.getApplication())
        if (FeatureFlags2.isEnabled()) {
            IdManager().apply {
                firebaseAnalytics.setUserId(this.userId)
                firebaseAnalytics.setUserProperty("uid", this.userId)
            }
        }
        firebaseAnalytics
    }

    @JvmOverloads
    fun logScreenView(
        viewType: String?,
        viewTitle: String?,
        viewId: String?,
        viewFrom: String?,
        isPopup: Boolean,
        viewUrl: String?,
        previousViewUrl: String?,
    ) {
        getAnalytics().setCurrentScreen(AppContextHolder.getInstance().getCurrentActivity(), viewType, null)

        val builder = Bundle()
        builder.putString("view_type", viewType)
        builder.putString("view_title", viewTitle)
        builder.putString("view_id", viewId)
        builder.putString("view_from", viewFrom)
        // Null URLs are left out of the bundle. The other four keys are always put, even when
        // their values are null.
        viewUrl?.let {
            builder.putString("view_url", it)
        }
        previousViewUrl?.let {
            builder.putString("view_previous_url", it)
        }
        // isPopup only chooses the event name; both events carry the same parameters.
        if (isPopup) {
            getAnalytics().logEvent("popup_view", builder)
        } else {
            getAnalytics().logEvent("view", builder)
        }
    }

    fun buildItemBundle(
        itemName: String?,
        itemId: String?,
        itemQuantity: Long? = null,
        itemPrice: Double? = null,
        itemSkuId: String? = null,
        itemSkuName: String? = null,
    ): Bundle {
        val item = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
            putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
            // Optional fields are added only when non-null. Name and id are always put, even when
            // they are null.
            itemQuantity?.let {
                putLong(FirebaseAnalytics.Param.QUANTITY, it)
            }
            itemPrice?.let {
                // BundleUtils.putDouble takes the value first and the bundle second, the reverse
                // of the other Bundle calls here.
                BundleUtils.putDouble(it, this, FirebaseAnalytics.Param.PRICE)
            }
            itemSkuId?.let {
                putString("sku_id", it)
            }
            itemSkuName?.let {
                putString("sku_name", it)
            }
        }
        return item
    }
}
