package telrinex.reminder

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The web API call behind the pending-order reminder: the member's active retail-store delivery
 * orders, summed up as the latest order group's status.
 */
interface TelriNexReminderService {

    @GET("webapi/TradesOrder/GetActiveTradesOrderStatus")
    suspend fun getActiveTradesOrderStatus(@Query("shopId") shopId: Int): Response<TelriNexStatusRoot>
}

/**
 * The reply envelope of [TelriNexReminderService.getActiveTradesOrderStatus]; the status itself
 * uses the wrapper's own (camel-case) field names.
 */
class TelriNexStatusRoot(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: TelriNexStatusWrapper? = null
)
