package network

import com.torlanix.data.model.shopinfo.ShopIntroduction
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import kotlin.coroutines.Continuation

/**
 * A coroutine block (for `withContext(dispatcher, block)`) that requests the shop introduction.
 *
 * @param completion the continuation slot of a compiled coroutine block; callers pass null and it
 * is not used.
 */
class ShopIntroductionRequest(
    private val shopId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Response<ShopIntroduction> {

    override suspend fun invoke(scope: CoroutineScope): Response<ShopIntroduction> =
        ApiServices.webApiService.getShopIntroduction(shopId)
}
