package app.brivanor.state

import app.api.WebApiClient
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * The member zone's present status and CRM member card calls as flows (setCardDataAndMapToCrm):
 * each emits its reply once; a failed call ends the flow with the error.
 */
class BrivaNorApi(private val service: WebApiServiceKt = WebApiClient.webApiService) {
    fun getOpenCardPresentStatus(shopId: Int, time: String) = call { service.getOpenCardPresentStatus(shopId, time) }

    fun getNonVIPOpenCardPresentStatus(shopId: Int, time: String) =
        call { service.getNonVIPOpenCardPresentStatus(shopId, time) }

    fun getBirthdayPresentStatus(shopId: Int, time: String) = call { service.getBirthdayPresentStatus(shopId, time) }

    fun getCrmShopMemberCardInfo(shopId: Int) = call { service.getCrmShopMemberCard(shopId) }

    private fun <T> call(request: suspend () -> Response<T>): Flow<T> = flow { emit(request().unwrap()) }
}
