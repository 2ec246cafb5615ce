/*
 * Subscribes a product to back-in-stock alerts and removes such subscriptions, working from an
 * Activity context. checkEmail loads the member's notification settings into shared state. It then
 * opens the e-mail dialog, a limit dialog or a subscription through verifyEmailAndNotify, and
 * buildNotificationInput can turn those stored settings into a GraphQL NotificationInput.
 * deleteBackInStock removes one subscription and reports the outcome by toast and analytics. All
 * network work runs in the activity's lifecycleScope, so nothing starts unless the context is an
 * AppCompatActivity, and the work is cancelled when that lifecycle ends.
 */
package app.brivono

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import u1.FeatureFlags2
import dialog.DialogUtils
import app.event.IdManager
import app.event.R
import logging.ErrorLogger
import com.apollographql.apollo.api.Input
import com.torlanix.brivono.dialog.BrivoNoDialogFragment
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.AppPushNotificationInput
import com.torlanix.graphql.api.type.AppPushNotificationSwitchInput
import com.torlanix.graphql.api.type.EmailNotificationEnum
import com.torlanix.graphql.api.type.EmailNotificationInput
import com.torlanix.graphql.api.type.EmailNotificationSwitchInput
import com.torlanix.graphql.api.type.NotificationInput
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class BackInStockHelper(internal val context: Context) {

    /**
     * Called by deleteBackInStock only when removal succeeds, before the analytics event and
     * toast.
     */
    interface RemoveFinishCallback {
        fun onFinish()
    }

    /**
     * A fun interface, so checkEmail can wrap a plain Kotlin lambda in it.
     */
    fun interface FinishCallback {
        fun onFinish()
    }

    internal val apiService = BackInStockRepo()
    internal val idManager = IdManager()
    /**
     * Null until checkEmail loads it; it keeps the last loaded value across calls and is read by
     * buildNotificationInput and the e-mail check.
     */
    internal var notifySettings: Android_notifySettingsQuery.NotifySettings? = null
    /**
     * This and lastSkuId are sent as extra values in the analytics event of deleteBackInStock.
     */
    internal var lastSalePageId: String? = null
    internal var lastSkuId: String? = null
    /**
     * Replaced on every logged-in checkEmail call and becomes null when that call passes no
     * function.
     */
    internal var finishCallback: FinishCallback? = null


    companion object {

        /**
         * Each switch keeps its type and copies its enabled flag. If notifySettings is null, both
         * switch lists are sent empty and the language type is null. A null entry in a stored list
         * still adds a switch whose type and flag are null.
         */
        internal fun buildNotificationInput(
            helper: BackInStockHelper,
            emailTyped: String?
        ): NotificationInput {
            // The trace list push switch and the price reduction e-mail switch are always sent as enabled.
            return NotificationInput(
                Input.fromNullable(AppPushNotificationInput(
                    Input.fromNullable(ArrayList<AppPushNotificationSwitchInput>().apply {
                        // A null settings object or null switch list skips the loop, leaving the
                        // list empty rather than failing.
                        helper.notifySettings?.appPushNotification?.notificationSwitches?.forEach {
                            add(AppPushNotificationSwitchInput(
                                Input.fromNullable(it?.type),
                                Input.fromNullable(if (it?.type == AppPushNotificationEnum.TRACELIST) true else it?.isEnable)
                            ))
                        }
                    })
                )),
                Input.fromNullable(EmailNotificationInput(
                    Input.fromNullable(ArrayList<EmailNotificationSwitchInput>().apply {
                        helper.notifySettings?.emailNotification?.notificationSwitches?.forEach {
                            add(EmailNotificationSwitchInput(
                                Input.fromNullable(it?.type),
                                Input.fromNullable(
                                    if (it?.type == EmailNotificationEnum.PRICEREDUCTION) {
                                        true
                                    } else {
                                        it?.isEnable
                                    }
                                )
                            ))
                        }
                    }),
                    Input.fromNullable(helper.notifySettings?.emailNotification?.languageType),
                    Input.fromNullable(emailTyped ?: helper.notifySettings?.emailNotification?.email)
                ))
            )
        }

        /**
         * Returns without any feedback when the context is not an AppCompatActivity; otherwise the
         * subscription runs in that activity's lifecycleScope.
         */
        internal fun verifyEmailAndNotify(helper: BackInStockHelper, salePageId: String, skuId: String, alertNotificationEmail: String?) {
            val activity = helper.context as? AppCompatActivity ?: return
            activity.lifecycleScope.launch {
                SubscribeBackInStockCoroutine(
                    true,
                    helper,
                    salePageId,
                    skuId,
                    alertNotificationEmail
                ).subscribe()
            }
        }

        /**
         * The fragment is passed to BrivoNoDialogCallback twice. If the context is not a
         * FragmentActivity, the dialog is built but never shown.
         */
        private fun showBackInStockDialog(helper: BackInStockHelper, SalePageId: String, skuId: String) {
            val fragment = BrivoNoDialogFragment().apply {
                listener = BrivoNoDialogCallback(this, this, helper, SalePageId, skuId)
            }
            (helper.context as? FragmentActivity)?.supportFragmentManager?.let {

                fragment.show(it, "BackInStock")
            }
        }
    }

    /**
     * Removal counts as done only when the service returns "success" in any letter case, such as
     * "SUCCESS". Any other value shows the retry toast, and an exception is logged by runCatching
     * with no toast. Returns quietly for contexts that are not an AppCompatActivity.
     */
    fun deleteBackInStock(salePageId: String, skuId: String, listener: RemoveFinishCallback?) {
        val activity = context as? AppCompatActivity ?: return
        activity.lifecycleScope.launch {
            runCatching {
                context.let {
                    val success =
                        apiService.deleteBackInStock(idManager.memberCode, skuId, salePageId)
                    if (success.equals("success", ignoreCase = true)) {
                        listener?.onFinish()
                        val tracker = AnalyticsTracker.getInstance()
                        tracker.trackEvent(
                            context.resources.getString(R.string.fa_remove_back_in_stock_alert),
                            salePageId,
                            (context as AppCompatActivity).resources.
                            getString(R.string.fa_back_in_stock_alert_button_cancel_wording),
                            lastSalePageId,
                            lastSkuId,
                            null
                        )
                        Toast.makeText(
                            context.applicationContext,
                            context.getString(R.string.back_in_stock_management_page_remove_success),
                            Toast.LENGTH_SHORT
                        ).show()

                    } else {
                        Toast.makeText(
                            context.applicationContext,
                            context.getString(R.string.retry_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }.onFailure { ErrorLogger.logError(it) }
        }
    }

    /**
     * A logged-out user gets a dialog leading to login. A logged-in user gets the e-mail dialog if
     * no address is stored. With 100 or more subscriptions, a dialog leads to the management page
     * instead. Otherwise the product is subscribed with the stored address. Errors are logged and
     * a retry message is shown.
     */
    fun checkEmail(salePageId: String, skuId: String, function: (() -> Unit)?) {
        if (FeatureFlags2.isLoggedIn()) {
            // Stored before the activity check below, so it is replaced even if nothing else
            // happens.
            finishCallback = function?.let { FinishCallback(it) }
            val activity = context as? AppCompatActivity ?: return
            activity.lifecycleScope.launch {
                try {
                    //load the notify settings
                    notifySettings = apiService.getNotifySettings(idManager.guid)

                    // A null settings object, a missing address and an empty string all count as
                    // having no address.
                    if (notifySettings?.emailNotification?.email.isNullOrEmpty()) {
                        //no email
                        //show dialog
                        showBackInStockDialog(this@BackInStockHelper, salePageId, skuId)
                    } else {
                        //has email
                        val innerActivity = context as? AppCompatActivity ?: return@launch
                        // This child coroutine needs its own try, because the outer try finishes
                        // once the launch returns and would not catch the child's errors.
                        innerActivity.lifecycleScope.launch {
                            try {
                                //check the limit of 100 subscriptions
                                val trackingCount =
                                    apiService.getBackInStockSubscribedCount(idManager.memberCode)
                                // The count is compared inclusively, so 99 subscriptions still
                                // subscribe and 100 opens the dialog whose type-1 listener leads
                                // to the management page.
                                if (trackingCount >= 100) {
                                    val dialog = DialogUtils.createDialog(
                                        context, context.resources.getString(R.string.over_limit_and_goto_management), true,
                                        context.resources.getString(R.string.goto_management),
                                        HelperDialogClickListener(this@BackInStockHelper, 1)
                                    )
                                    dialog.show()
                                } else {
                                    // The stored address is passed as the alert e-mail, so the
                                    // typed-address override of buildNotificationInput is not used
                                    // on this path.
                                    verifyEmailAndNotify(this@BackInStockHelper, salePageId, skuId, notifySettings?.emailNotification?.email)
                                }
                            } catch (t: Throwable) {
                                showRetry(t)
                            }
                        }
                    }
                } catch (t: Throwable) {
                    showRetry(t)
                }
            }
        } else {
            // A logged-out user leaves finishCallback and notifySettings unchanged; the type-0
            // listener leads to login.
            val dialog = DialogUtils.createDialog(
                context,
                context.resources.getString(R.string.login_and_open_notification),
                true,
                context.resources.getString(R.string.ok),
                HelperDialogClickListener(this, 0)
            )
            dialog.show()
        }
    }

    /** A failed step is logged and the retry message shown; a cancellation goes on. */
    private fun showRetry(t: Throwable) {
        // A cancellation is rethrown so that a coroutine stopped with its lifecycle ends normally
        // instead of being logged and showing a retry toast.
        if (t is CancellationException) throw t
        ErrorLogger.logError(t)
        Toast.makeText(context.applicationContext, context.getString(R.string.retry_message), Toast.LENGTH_SHORT).show()
    }
}
