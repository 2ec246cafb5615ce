/*
 * Suspend data access for the shop main screen: brand identity comes from a GraphQL query, outer
 * points from OuterPointApi, and the shop introduction from a request run on the IO dispatcher.
 * Brand identity results are flattened into CustomizeBrandData. The return code decides the
 * outer-point result, and an unsuccessful introduction response throws ApiErrorException.
 */
package app.shopmain

import api.ReturnCode

import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.CustomizeBrandSetting
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.graphql.api.BrandIdentityQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

import settings.AppSettings

import com.apollographql.apollo.api.Response as o_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import network.ApolloQueryBlock
import network.OuterPointApi
import network.ShopIntroductionRequest

import retrofit2.Response

class ShopMainRepo {

    suspend fun getBrandIdentity(shopId: Int): CustomizeBrandData {
        val query = BrandIdentityQuery(shopId)
        // Runs the GraphQL query on the IO dispatcher
        @Suppress("UNCHECKED_CAST")
        val queryBlock = ApolloQueryBlock(query, null) as suspend CoroutineScope.() -> o_2<*>?
        val response = withContext(Dispatchers.IO, queryBlock)
        // A null response or null data yields an empty CustomizeBrandData rather than an error.
        val data = response?.data as BrandIdentityQuery.Data? ?: return CustomizeBrandData()
        val custom1 = data.welcomePage?.customizedBrandIdentityDisplaySettings?.vipMemberCustomLinkGroup01
        val custom2 = data.welcomePage?.customizedBrandIdentityDisplaySettings?.vipMemberCustomLinkGroup02
        val outerUserPoint = data.welcomePage?.customizedBrandIdentityDisplaySettings?.outerUserPoint
        // All three settings objects are allocated even when the query returned no such group; in
        // that case only their DisplayText and Url stay null.
        val brandData = CustomizeBrandData()
        brandData.OuterUserPoint = CustomizeBrandSetting()
        brandData.VipMemberCustomLinkGroup01 = CustomizeBrandSetting()
        brandData.VipMemberCustomLinkGroup02 = CustomizeBrandSetting()
        brandData.VipMemberCustomLinkGroup01.DisplayText = custom1?.displayText
        brandData.VipMemberCustomLinkGroup01.Url = custom1?.url
        brandData.VipMemberCustomLinkGroup02.DisplayText = custom2?.displayText
        brandData.VipMemberCustomLinkGroup02.Url = custom2?.url
        brandData.OuterUserPoint.DisplayText = outerUserPoint?.displayText
        brandData.OuterUserPoint.Url = outerUserPoint?.url
        return brandData
    }

    suspend fun getOuterPoint(data: String): OuterPoint? {
        val response = OuterPointApi.getOuterPoint(data)

        // API0001 returns the response itself as the outer point, API0002 maps to null, and any
        // other code throws with the server's message.
        return when (ReturnCode.from(response.ReturnCode)) {
            ReturnCode.API0001 -> response
            ReturnCode.API0002 -> null
            else -> throw ApiErrorException(response.Message)
        }
    }

    suspend fun getShopIntroduction(): ShopIntroduction? {
        val shopId: Int = AppSettings.StringResolver.getShopId()
        // Loads the shop introduction on the IO dispatcher
        @Suppress("UNCHECKED_CAST")
        val requestBlock =
            ShopIntroductionRequest(shopId, null) as suspend CoroutineScope.() -> Response<ShopIntroduction>
        val response = withContext(Dispatchers.IO, requestBlock)
        // Throws when the status is unsuccessful or an error body is present; a successful
        // response whose body is null returns null.
        if (!response.isSuccessful || (response?.errorBody() != null)) {
            throw ApiErrorException(response.message())
        }
        return response.body()
    }
}
