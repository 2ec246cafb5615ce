package api

import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.WebApiService
import io.reactivex.Flowable

/**
 * The cart API: fetches the member's cart as raw JSON and gives the cart screens the Retrofit
 * service for their other cart calls (recalculate, change quantities).
 */
object ShoppingCartRepository {

    /** The repository itself, under the name Kotlin callers read it by. */
    @JvmStatic
    val instance: ShoppingCartRepository
        get() = this

    /** The cart's Retrofit service. */
    val service: WebApiService
        @JvmName("service") get() = TorlaNixApiClient.instance.shoppingCartService

    fun getService(): WebApiService = service

    /**
     * The cart of [shopId] in [lang], as the cart API's raw JSON; the tokens name the member and
     * the web session whose cart it is, [version] the cart API version.
     */
    @JvmStatic
    fun getShoppingCart(
        shopId: Int,
        lang: String,
        accessToken: String?,
        sessionId: String?,
        sessionToken: String?,
        version: Int,
    ): Flowable<String> =
        ApiCallExecutor.execute(service.getShoppingCart(shopId, lang, accessToken, sessionId, sessionToken, version))
}
