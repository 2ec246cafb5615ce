/*
 * Combines a ticket card, a barcode card, a clock row and a used-info card into one coupon-use
 * screen. Callers push data through three entry points. setupCouponDisplay toggles the clock and
 * hands the coupon to the ticket view. setupBarcode turns barcode info into a coupon section and
 * an optional member section for the barcode view. setCouponVerifiedInfo fills and reveals the
 * used-info card.
 */
package com.torlanix.module.coupon.ui.use.offline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coupon.R
import app.event.StringRes2
import app.fragment.bindView
import com.google.zxing.BarcodeFormat
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineDisplayData
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponSource
import barcode.BarcodeImageView
import barcode.BarcodeType
import barcodedata.BarcodeSectionData
import app.coupon.offlineuse.barcode.OfflineBarcodeInfo as BarcodeViewData
import barcodedata.VerifiedInfo
import config.AppConfig

class CouponOfflineUseLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(
    context,
    attrs,
) {
    init {
        LayoutInflater.from(context).inflate(R.layout.coupon_offline_use_view, this, true)
    }

    private val couponInfoView by bindView<CouponOfflineTicketView>(R.id.coupon_offline_info_view)

    private val barcodeLayout by bindView<CouponOfflineBarcodeView>(R.id.coupon_offline_barcode_layout)
    private val textClockView by bindView<LinearLayout>(R.id.coupon_offline_text_clock_view)

    fun buildBarcodeData(
        viewData: BarcodeViewData,
        type: BarcodeType,
    ): BarcodeSectionData {
        val sortedBarcodeList = when (type) {
            BarcodeType.Coupon -> {
                // QR codes get an empty code string, while other formats pass their code along
                // with the bitmap.
                viewData.couponBarcodes.map { BarcodeImageView(it.bitmap, if(it.format == BarcodeFormat.QR_CODE) "" else it.code, context) }
            }

            // Throws NullPointerException when memberBarcode is null; setupBarcode asks for this
            // type only after checking that it is non-null.
            BarcodeType.Member -> {
                listOf(
                    viewData.memberBarcode?.let {
                        BarcodeImageView(it.bitmap, if(it.format == BarcodeFormat.QR_CODE) "" else it.code, context)
                    } ?: throw NullPointerException("MemberBarcode"),
                )
            }
        }

        return BarcodeSectionData(viewData.enabled, sortedBarcodeList, type, viewData.title, viewData.subtitle)
    }

    fun setupCouponDisplay(
        couponDetail: CouponOfflineDisplayData,
        from: CouponSource,
    ) {
        // The clock row shows only for app coupons opened from the detail source; every other
        // combination hides it with GONE.
        if (couponDetail.isApp && from == CouponSource.Detail) {
            textClockView.visibility = View.VISIBLE
        } else {
            textClockView.visibility = View.GONE
        }
        couponInfoView.setupCouponInfo(couponDetail)
    }

    fun setCouponVerifiedInfo(
        verifiedInfo: VerifiedInfo,
    ) {
        // usedTime is formatted with the date-time pattern from StringRes2 before being placed in
        // either time template.
        val dateFormat: String =
            resources.getString(StringRes2.date_format_yyyy_mm_dd_hh_mm_ss_1)

        val exchangeDate =
            AppConfig.formatDate(verifiedInfo.usedTime, dateFormat)

        val txtUsedStore = findViewById<TextView>(R.id.coupon_offline_used_store).apply {
            // A null or empty store name hides the store line; otherwise the store title string is
            // followed directly by the name.
            if (verifiedInfo.storeName.isNullOrEmpty())
                this.visibility = GONE
            else
                this.text = context.getString(R.string.coupon_offline_member_code_store_title) + verifiedInfo.storeName
        }

        val txtUsedTime = findViewById<TextView>(R.id.coupon_offline_used_time).apply {
            // Gift coupons use the gift-exchange time template and others use the without-store
            // template, both filled with exchangeDate.
            this.text = if (verifiedInfo.isGift)
                String.format(context.getString(R.string.coupon_history_detail_exchange_gift_time), exchangeDate)
            else
                String.format(context.getString(R.string.coupon_history_detail_without_store), exchangeDate)
        }

        findViewById<CardView>(R.id.coupon_offline_used_info_card).apply {
            this.visibility = VISIBLE
            this.elevation = 0f
        }
    }

    fun setupBarcode(barcodeViewData: BarcodeViewData) {

        // The coupon section is always first, so the barcode view initially shows the coupon
        // barcode. The member section is appended only when present, and the same null check tells
        // showBarcodes whether to build tabs.
        val barcodeList = mutableListOf(buildBarcodeData((barcodeViewData), BarcodeType.Coupon))

        if (barcodeViewData.memberBarcode != null) {
            barcodeList.add(buildBarcodeData((barcodeViewData), BarcodeType.Member))
        }

        barcodeLayout.showBarcodes(barcodeList, barcodeViewData.memberBarcode != null)
    }
}
