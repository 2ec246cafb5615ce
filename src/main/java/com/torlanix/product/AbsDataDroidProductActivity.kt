/*
 * Loads one sale page and hands the result to the subclass. callSalePageApi starts a coroutine
 * that runs loadSalePage. loadSalePage queries the repository for the page data and then for the
 * third-party bundle info. It wraps the page info with its real-time data and passes everything to
 * onSalePageLoaded. Any failure other than cancellation goes to the crash reporter and then to
 * showSalePageError with the exception message.
 */
package com.torlanix.product

import androidx.lifecycle.lifecycleScope
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.salepage.SalePageNununiData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SalePageReviewPreview
import settings.AppSettings
import app.config.CmsConfig
import app.fragment.ErrorReporter as CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.ErrorLogger
import salepage.SalePageAdditionalInfo
import salepage.SalePageHotList

abstract class AbsDataDroidProductActivity : NyBaseDrawerActivity() {
    @JvmField
    var salePageId: String? = null
    @JvmField
    var salePageTitle: String? = null
    @JvmField
    var pageIndex = 0
    @JvmField
    val salePageRepository: CouponRepository = CouponRepositoryImpl()

    abstract fun showSalePageError(message: String?)

    abstract fun onSalePageLoaded(
        salePageV2Info: SalePageWrapper,
        layoutTemplateDataList: List<String>,
        salePageHotList: SalePageHotList,
        ixroRixRelatedWorks: List<CmsIxroRixItem>,
        nununiInfo: SalePageNununiData?,
        salePageReviewPreview: SalePageReviewPreview,
        salePageAdditionalInfo: SalePageAdditionalInfo,
        stockQty: Int,
        salePageRegularOrder: SalePageRegularOrder?
    )

    open fun onTagCategoriesLoaded(tagCategories: List<String?>?) {}

    /**
     * The launchWhenStarted block is suspended while the activity is below STARTED, and the scope
     * cancels it on destroy, so a resumed load continues only on a started activity.
     */
    fun callSalePageApi(index: Int, salePageId: String) {
        lifecycleScope.launchWhenStarted {
            launch { loadSalePage(false, index, salePageId) }
        }
    }

    private suspend fun loadSalePage(
        silenceException: Boolean,
        index: Int,
        salePageId: String
    ) {
        try {
            val salePageData = salePageRepository.querySalePage(index, salePageId)
            // This runs only after querySalePage returns, because the two queries are sequential;
            // a failure in either one skips onSalePageLoaded entirely.
            val bundleInfo = salePageRepository.querySalePageThirdPartyInfo(
                index,
                salePageId,
                AppSettings.StringResolver.getInstance().isEnabled(),
                CmsConfig.getInstance().isShowTagCategory
            )
            val salePageWrapper = SalePageWrapper(
                salePageData.salePageV2Info,
                salePageData.salePageRealTimeData
            )
            onSalePageLoaded(
                salePageWrapper,
                salePageData.layoutTemplateDataList,
                salePageData.salePageHotList,
                bundleInfo.ixroRixRelatedWorks,
                bundleInfo.nununiInfo,
                salePageData.salePageReviewPreview,
                salePageData.salePageAdditionalInfo,
                salePageData.stockQty,
                salePageData.salePageRegularOrder
            )
        } catch (e: CancellationException) {
            // Rethrown so that lifecycle cancellation propagates instead of being caught by the
            // Throwable branch below and reported as a page error.
            throw e
        } catch (e: Throwable) {
            // callSalePageApi passes false, so on that path only the crash reporter and
            // showSalePageError see the exception.
            if (silenceException) {
                ErrorLogger.log(e)
            }
            CrashReporter.getInstance().recordException(e)
            showSalePageError(e.message)
        }
    }
}
