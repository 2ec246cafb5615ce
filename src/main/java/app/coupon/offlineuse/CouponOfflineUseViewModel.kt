package app.coupon.offlineuse

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon.offlineuse.barcode.OfflineBarcodeInfo
import app.coupon.offlineuse.barcode.OfflineBarcodeResult
import barcodedata.VerifiedInfo
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.module.coupon.model.CouponOffline
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponInfoDataWrapper
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineDisplayData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import offlineuse.CouponOfflineUseService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The in-store (offline) use screen of a coupon: loads what the ticket shows ([displayLiveData],
 * from the route's display data or through [CouponOfflineDataLoader]), gets the coupon's codes
 * from the server (a shop coupon is verified with the shop; from the detail page an e-coupon is
 * verified, from the use history its barcode is fetched again), the store it was used at, and
 * draws the barcodes ([barcodeLiveData]); a used coupon also gets [verifiedInfoLiveData]. Failures
 * go to [errorLiveData]. Loading starts when the view model is made.
 */
class CouponOfflineUseViewModel(
    val couponInfo: CouponInfoDataWrapper,
    private val couponDisplayData: CouponOfflineDisplayData?,
    val repo: CouponOfflineUseRepo,
    val connectivity: CouponOfflineUseService,
    val context: Context?,
) : ViewModel() {

    /** The coupon to draw and the store it was used at (null when not used yet). */
    class OfflineCouponInput(
        val coupon: CouponOffline,
        val location: LocationListDataList?,
    )

    val displayLiveData = MutableLiveData<CouponOfflineDisplayData>()
    val barcodeLiveData = MutableLiveData<OfflineBarcodeInfo>()
    val verifiedInfoLiveData = MutableLiveData<VerifiedInfo>()
    val errorLiveData = MutableLiveData<Throwable>()

    init {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            try {
                val display = couponDisplayData ?: CouponOfflineDataLoader(this@CouponOfflineUseViewModel).load()
                display?.let { displayLiveData.value = it }
                suspendCoroutineUninterceptedOrReturn<Any?> { getBarcodeData(it) }
            } catch (e: Exception) {
                errorLiveData.value = e
            }
        }
    }

    /**
     * The suspending barcode load in its compiled form: [continuation] is the caller's, or a
     * [GetBarcodeDataContinuation] resumed once the load finished, whose result is handed back.
     */
    fun getBarcodeData(continuation: Continuation<Any?>): Any? {
        val state = continuation as? GetBarcodeDataContinuation
        if (state != null && state.label and Int.MIN_VALUE != 0) {
            state.label = state.label and Int.MIN_VALUE.inv()
            return state.result.getOrThrow()
        }
        val frame = GetBarcodeDataContinuation(this, continuation)
        return (suspend { loadBarcodeData() }).startCoroutineUninterceptedOrReturn(frame)
    }

    private suspend fun loadBarcodeData(): Any? = coroutineScope {
        val coupon = when {
            couponInfo.campaignType.equals("Coupon", ignoreCase = true) ->
                repo.verifyShopCoupon(couponInfo.couponId)
            couponInfo.isDetail() ->
                repo.verifyCoupon(couponInfo.couponId, couponInfo.couponSlaveId)
            else ->
                repo.getCouponBarcode(couponInfo.couponId.toString(), couponInfo.couponId, couponInfo.couponSlaveId, false)
        }
        val location = coupon.exchangeLocationId?.let { repo.getLocationDetailList(listOf(it)).firstOrNull() }
        coupon.usingDateTime?.let {
            verifiedInfoLiveData.value = VerifiedInfo(
                it.timeLong,
                coupon.usingStore ?: location?.name,
                displayLiveData.value?.couponType == CouponOfflineDisplayData.Companion.CouponKind.Gift,
            )
        }
        GenerateBarcodeContinuation(OfflineCouponInput(coupon, location), this, this@CouponOfflineUseViewModel).run()
        null
    }

    /**
     * Draws [code] as a [format] barcode (square for QR codes, wide for the others); null for a
     * blank code. An encoding failure throws.
     */
    suspend fun generateBarcodeBitmap(code: String, format: BarcodeFormat): OfflineBarcodeResult? {
        if (code.isBlank()) return null
        return withContext(Dispatchers.Default) {
            val width = if (format == BarcodeFormat.QR_CODE) 600 else 900
            val height = if (format == BarcodeFormat.QR_CODE) 600 else 300
            val matrix = MultiFormatWriter().encode(code, format, width, height)
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
            }
            val bitmap = Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
            OfflineBarcodeResult(bitmap, code, format)
        }
    }
}
