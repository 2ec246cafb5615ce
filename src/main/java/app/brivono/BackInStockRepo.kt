/*
 * Wraps the back-in-stock and notification-settings GraphQL calls as suspend functions. Each one
 * runs its request on Dispatchers.IO with the app id from AppSettings. Each one then collapses a
 * null response, or any null field along the access chain, into a fixed default: 0, an empty
 * string, an empty list or null. subscribeBackInStock sends two mutations in sequence, and only
 * the second one decides what it returns.
 */
package app.brivono

import app.api.executeMutation
import app.api.executeQuery
import app.event.IdManager
import settings.AppSettings
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.Android_switchNotifySettingsMutation
import com.torlanix.graphql.api.backinstock.Android_backInStockListCancelMutation
import com.torlanix.graphql.api.backinstock.Android_getBackInStockCountQuery
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.graphql.api.backinstock.Android_subscribeBackInStockMutation
import com.torlanix.graphql.api.type.NotificationInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackInStockRepo {
    /**
     * The count falls back to 0 when the response or any nested field is null, so a failed lookup
     * and a genuine zero look the same to the caller.
     */
    suspend fun getBackInStockSubscribedCount(memberCode: String): Int {
        return withContext(Dispatchers.IO) {
            executeQuery(
                Android_getBackInStockCountQuery(
                    AppSettings.StringResolver.getAppId(),
                    memberCode
                )
            )
        }?.data?.backInStock?.totalSubscribedCount ?: 0
    }

    suspend fun getNotifySettings(memberCode: String): Android_notifySettingsQuery.NotifySettings? {
        return withContext(Dispatchers.IO) {
            executeQuery(
                Android_notifySettingsQuery(
                    AppSettings.StringResolver.getAppId(),
                    memberCode
                )
            )
        }?.data?.notifySettings
    }

    /**
     * Returns the server's message text, or an empty string when the response or message is
     * absent.
     */
    suspend fun deleteBackInStock(memberCode: String, skuId: String, salePageId: String): String {
        return withContext(Dispatchers.IO) {
            executeMutation(
                Android_backInStockListCancelMutation(
                    AppSettings.StringResolver.getAppId(),
                    skuId,
                    salePageId,
                    memberCode
                )
            )
        }?.data?.deleteBackInStock?.message ?: ""
    }

    suspend fun subscribeBackInStock(
        memberCode: String,
        skuId: String,
        salePageId: String,
        guid: String,
        notificationInput: NotificationInput
    ): String {
        // Notification settings are saved before the subscription itself
        withContext(Dispatchers.IO) {
            // The result of this settings mutation is not inspected, so the subscription mutation
            // below runs whatever this one returns.
            executeMutation(
                Android_switchNotifySettingsMutation(
                    AppSettings.StringResolver.getAppId(),
                    guid,
                    notificationInput
                )
            )
        }
        // SubscribeBackInStockCoroutine compares this message with "success", ignoring case. An
        // absent message becomes an empty string, which that comparison treats as a failure.
        return withContext(Dispatchers.IO) {
            executeMutation(
                Android_subscribeBackInStockMutation(
                    AppSettings.StringResolver.getAppId(),
                    skuId,
                    salePageId,
                    memberCode
                )
            )
        }?.data?.subscribeBackInStock?.message ?: ""
    }

    suspend fun getBackInStockSubscribedBySalePageId(
        salePageId: String
    ): List<Android_getBackInStockQuery.SkuList> {
        // Unlike the other methods, the member code is read from a new IdManager instead of being
        // passed in by the caller.
        val memberCode = IdManager().memberCode
        return withContext(Dispatchers.IO) {
            executeQuery(
                Android_getBackInStockQuery(
                    AppSettings.StringResolver.getAppId(),
                    memberCode,
                    salePageId
                )
            )
        }?.data?.backInStock?.subscribedSku?.skuList ?: listOf()
    }
}
