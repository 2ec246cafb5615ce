/*
 * Loads a product sale page from several GraphQL queries and combines the responses into one
 * SalePageDataHolder, with optional third-party modules and back-in-stock lookups alongside.
 * querySalePage runs the info, extra and realtime queries one after another on Dispatchers.IO and
 * then merges their nullable fields, replacing missing values with empty or zero defaults. When a
 * query returns GraphQL errors, apiFailureCallback turns the first error into an Exception with a
 * formatted code, and the caller throws it. The two module queries instead throw
 * NullPointerException when the response or its data is null.
 */
package com.torlanix.product

import com.torlanix.category.SalePageOrderType
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.salepage.SalePageNununiData
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.Data
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.graphql.api.Android_nununiDataQuery
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery
import com.torlanix.graphql.api.type.NununiInput
import com.torlanix.graphql.api.type.NununiSalePage
import com.torlanix.graphql.api.type.PageType
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.product.data.SalePageReview
import com.torlanix.product.data.SalePageReviewPreview
import com.apollographql.apollo.api.Error as e_2
import com.apollographql.apollo.api.Input as i_2
import app.api.QueryCdnCoroutine
import app.api.QueryCoroutine
import settings.AppSettings
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import salepage.SalePageAdditionalInfo
import salepage.SalePageHotList
import app.salepage2.SalePageMainInfo
import app.salepage2.SalePageRealTimeInfo
import app.salepage2.SalePageSubInfo
import app.fragment.dataOrHandleError
import z2.ErrorCodeFormatter

/**
 * Stateless repository: it keeps no fields between calls, so each call issues fresh queries built
 * from its shopId and salePageId arguments.
 */
internal class SalePageRepo : CouponRepository {
    /**
     * The constant names are compared, as strings, with the "code" custom attribute of a GraphQL
     * error in apiFailureCallback.
     */
    enum class SalePageErrorCode {
        SALEPAGE_MAIN_INFO_ERROR,
        SALEPAGE_SUB_INFO_ERROR,
        SALEPAGE_MAIN_NOT_ON_SALE,
        FETCH_API_ERROR,
        CACHE_ERROR
    }

    /**
     * The three queries run in sequence. Each one's error handler throws, so a failed query ends
     * this method before later queries run or any holder is built.
     */
    override suspend fun querySalePage(shopId: Int, salePageId: String): SalePageDataHolder {
        val salePageInfo = querySalePageInfo(shopId, salePageId)
        val salePageExtra = querySalePageExtra(shopId, salePageId)

        val salePageRealTimeInfo = querySalePageRealtimeInfo(shopId, salePageId)

        // A main info is built only when both the info and extra responses carry a mainInfo.
        // Otherwise Data gets null.
        val salePageV2Info = SalePageV2Info().apply {
            data = Data(
                salePageInfo.salePage?.mainInfo?.let { mainInfo ->
                    salePageExtra.salePage?.mainInfo?.let { extraMainInfo ->
                        SalePageMainInfo(mainInfo, extraMainInfo)
                    }
                }
            )
        }

        return SalePageDataHolder(
            salePageV2Info = salePageV2Info,
            salePageAdditionalInfo = SalePageAdditionalInfo(SalePageSubInfo(salePageExtra.salePage?.subInfo)),
            salePageHotList = SalePageHotList(salePageExtra.salePage?.hotList),
            layoutTemplateDataList = (salePageExtra.salePage?.layoutTemplate?.filterNotNull()
                ?: emptyList()).mapNotNull { it.title },
            salePageRealTimeData = salePageRealTimeInfo.salePage?.realTimeData?.let {
                // With no realtime data, a default SalePageRealTimeData() is used, so the holder
                // never gets null here.
                SalePageRealTimeData(SalePageRealTimeInfo(it))
            } ?: SalePageRealTimeData(),
            stockQty = salePageRealTimeInfo.salePage?.sellingQty?.filterNotNull()?.firstOrNull()?.stockQty
                ?: 0,
            salePageReviewPreview = salePageExtra.salePage?.salePageReviewPreview.let {
                SalePageReviewPreview(
                    isEnable = it?.isEnable ?: false,
                    averageStarLevel = it?.averageStarLevel ?: 0.0,
                    totalReviewQty = it?.totalReviewQty ?: 0,
                    reviews = (it?.reviews?.map { r ->
                        SalePageReview(
                            userName = r?.userName ?: "",
                            createdTime = r?.dateTime?.getTimeMillis() ?: 0L,
                            starLevel = r?.starLevel?.toInt() ?: 0,
                            skuName = r?.skuName ?: "",
                            content = r?.content ?: ""
                        )
                    } ?: emptyList())
                )
            },
            salePageRegularOrder = if (RegularSalePageChecker.isRegularOrderSalePage(
                    salePageV2Info.data.majorList
                )
            ) {
                // Regular-order settings are read only when the checker accepts the majorList of
                // the already built salePageV2Info. Otherwise the field is null.
                SalePageRegularOrder.from(salePageExtra.salePage?.regularSalePageSetting)
            } else null
        )
    }

    override suspend fun queryBackInStockSubscribedBySalePageId(
        shopId: String,
        skuId: String
    ): List<Android_getBackInStockQuery.SkuList?> {
        // This query goes through QueryCoroutine, while the sale page info and extra queries use
        // QueryCdnCoroutine.
        return withContext(Dispatchers.IO) {
            QueryCoroutine(
                Android_getBackInStockQuery(
                    lang = AppSettings.getLanguage(),
                    shopId = shopId,
                    skuId = skuId
                )
            )
        }.dataOrHandleError { result, _ ->
            val errorCode = apiFailureCallback(result)
            // the message is built but not logged
            "bff/queryBackInStock error: $errorCode"
            // Throwing here propagates the mapped exception out of this suspend function. A null
            // backInStock, subscribedSku or skuList gives an empty list.
            throw errorCode
        }.backInStock?.subscribedSku?.skuList.orEmpty()
    }

    /**
     * Each flag decides whether its module is queried. A disabled module costs no network call and
     * contributes an empty list or an empty SalePageNununiData.
     */
    override suspend fun querySalePageThirdPartyInfo(
        shopId: Int,
        salePageId: String,
        needIxroRix: Boolean,
        needAwoo: Boolean
    ): SalePageThirdPartyInfo =
        SalePageThirdPartyInfo(
            if (needIxroRix) querySalePageBoardModule(shopId, salePageId) else emptyList(),
            if (needAwoo) querySalePageAwooModule(shopId, salePageId)
            else SalePageNununiData(emptyList(), emptyList())
        )

    /**
     * Source BFF, the "001" argument and Module.SalePage are fixed, so only the short code such as
     * "01" or "99" changes between calls.
     */
    fun formatErrorCode(code: String): String =
        ErrorCodeFormatter.format(ErrorCodeFormatter.Source.BFF, "001", code, ErrorCodeFormatter.Module.SalePage)

    suspend fun querySalePageAwooModule(shopId: Int, salePageId: String): SalePageNununiData =
        withContext(Dispatchers.IO) {
            QueryCdnCoroutine(
                Android_nununiDataQuery(
                    shopId,
                    NununiInput(
                        pageType = PageType.SALEPAGETYPE,
                        salePage = i_2.optional(NununiSalePage(salePageId = i_2.optional(salePageId)))
                    ),
                    true
                )
            )
        }.run {
            // A null response or null data aborts with NullPointerException rather than producing
            // an empty module.
            if (this?.data == null) {
                throw NullPointerException()
            }
            // A response with data but no nununiInfo becomes an empty NununiInfo with no posts, no
            // links and a null pageInfo.
            data?.nununiInfo ?: run {
                Android_nununiDataQuery.NununiInfo(
                    posts = emptyList(),
                    productInfo = Android_nununiDataQuery.ProductInfo(
                        mockLinks = emptyList(),
                        pageInfo = null
                    )
                )
            }
        }.let {
            SalePageNununiData(it)
        }

    suspend fun querySalePageBoardModule(shopId: Int, salePageId: String): List<CmsIxroRixItem> =
        withContext(Dispatchers.IO) {
            // The query filters works by a single salePageId value and passes two fixed paging
            // inputs. The second one carries 15.
            QueryCdnCoroutine(
                Android_getIxroRixListQuery(
                    shopId,
                    i_2.optional(PagingInput(i_2.absent(), 0)),
                    i_2.optional(PagingInput(i_2.optional(15), 0)),
                    i_2.optional(
                        listOf(
                            WorkFilterInput(
                                fieldName = "salePageId",
                                fieldValue = listOf(salePageId),
                                type = WorkFilterType.SINGLE
                            )
                        )
                    )
                )
            )
        }.run {
            // As with the nununi query, a null response or null data throws instead of falling
            // back to an empty list.
            if (this?.data == null) {
                throw NullPointerException()
            }
            // Only the first board's works are mapped. A null anywhere along this chain reaches
            // the trailing ?: emptyList().
            data?.boardModule?.boardContent?.boards?.firstOrNull()
                ?.workContent?.works?.map {
                    CmsIxroRixItem(it)
                }
        } ?: emptyList()

    suspend fun querySalePageExtra(
        shopId: Int,
        salePageId: String
    ): Android_salePage_extraQuery.Data {
        return withContext(Dispatchers.IO) {
            // Apart from shopId and salePageId, all arguments are fixed literals or come from
            // AppSettings and SalePageOrderType, so every caller sends the same request shape.
            QueryCdnCoroutine(
                Android_salePage_extraQuery(
                    shopId,
                    salePageId,
                    SalePageSourceType.ANDROIDAPP,
                    i_2.optional(SalePageOrderType.c.getOrderType()),
                    "MobileHome",
                    "SpItemAd",
                    i_2.optional("ShopCategory"),
                    AppSettings.extraQueryId,
                    i_2.optional(PromotionSourcePageType.SALEPAGE)
                )
            )
        }.dataOrHandleError { result, _ ->
            val errorCode = apiFailureCallback(result)
            // the message is built but not logged
            "bff/querySalePageExtra error: $errorCode"
            throw errorCode
        }
    }

    suspend fun querySalePageInfo(shopId: Int, salePageId: String): Android_salePageQuery.Data {
        // The response is returned unchanged. Callers read its nullable salePage fields
        // themselves.
        return withContext(Dispatchers.IO) {
            QueryCdnCoroutine(
                Android_salePageQuery(
                    salePageId = salePageId,
                    shopId = shopId,
                    sourceType = SalePageSourceType.ANDROIDAPP
                )
            )
        }.dataOrHandleError { result, _ ->
            val errorCode = apiFailureCallback(result)
            // the message is built but not logged
            "bff/querySalePageInfo error: $errorCode"
            throw errorCode
        }
    }

    suspend fun querySalePageRealtimeInfo(shopId: Int, salePageId: String): Android_salePage_realtime_infoQuery.Data {
        // Realtime info is fetched through QueryCoroutine, unlike the info and extra queries.
        return withContext(Dispatchers.IO) {
            QueryCoroutine(
                Android_salePage_realtime_infoQuery(
                    salePageId = salePageId,
                    shopId = shopId,
                    sourceType = SalePageSourceType.ANDROIDAPP
                )
            )
        }.dataOrHandleError { result, _ ->
            val errorCode = apiFailureCallback(result)
            // the message is built but not logged
            "bff/querySalePageRealtimeInfo error$errorCode"
            throw errorCode
        }
    }

    // Maps the first GraphQL error to an exception carrying a formatted error code
    private fun apiFailureCallback(errors: List<e_2>): Exception {
        // Only the first error is read, so the list must not be empty. A non-string "code"
        // attribute would fail the cast.
        val code = errors[0].customAttributes["code"] as String?
        val message = errors[0].message
        val errorCode = when (code) {
            null -> null
            SalePageErrorCode.SALEPAGE_MAIN_INFO_ERROR.name -> Exception(formatErrorCode("01"))
            SalePageErrorCode.SALEPAGE_SUB_INFO_ERROR.name -> Exception(formatErrorCode("02"))
            SalePageErrorCode.SALEPAGE_MAIN_NOT_ON_SALE.name -> Exception(formatErrorCode("05"))
            SalePageErrorCode.FETCH_API_ERROR.name -> {
                // For example, FETCH_API_ERROR with the message "request timeout" maps to "03",
                // and any other message maps to "04".
                if (message.contains("timeout")) Exception(formatErrorCode("03")) else Exception(formatErrorCode("04"))
            }

            // Any code that matches no constant falls to the else branch and is still formatted,
            // with "99".
            SalePageErrorCode.CACHE_ERROR.name -> Exception(formatErrorCode("98"))
            else -> Exception(formatErrorCode("99"))
        }
        // A missing code yields Exception("99") without passing through formatErrorCode, so its
        // message differs from the formatted "99" of the else branch.
        return errorCode ?: Exception("99")
    }
}
