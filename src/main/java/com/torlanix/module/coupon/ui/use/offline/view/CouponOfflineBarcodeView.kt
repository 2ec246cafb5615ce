/*
 * Renders one or more barcode sections inside a card: showBarcodes builds a BarcodeSwitcher bound
 * to the card's frame, fills it with one BarcodeItemView per section and puts the first of them in
 * the frame. When a member barcode exists, it also reveals a tab strip, replaces its tabs with the
 * lazily built custom tab views and attaches a TabSelectListener that is given the switcher. The
 * only state kept across calls is that listener, so a later call can detach it before attaching a
 * new one.
 */
package com.torlanix.module.coupon.ui.use.offline.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import coupon.R
import com.google.android.material.tabs.TabLayout
import offlineview.CustomTabsFactory
import offlineview.TabSelectListener
import barcode.BarcodeItemView
import barcode.BarcodeSwitcher
import barcodedata.BarcodeSectionData

class CouponOfflineBarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CardView(context, attrs) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.coupon_offline_use_barcode_view, this, true)
        elevation = 0f
    }

    /**
     * Built once on first use and then reused, so every showBarcodes call adds these same tab
     * views again.
     */
    private val customLayoutTabs by lazy(CustomTabsFactory(context))

    private var tabSelectListener: TabSelectListener? = null

    fun showBarcodes(barcodeList: List<BarcodeSectionData>, hasMemberBarcode :Boolean) {
        val frame = findViewById<FrameLayout>(R.id.coupon_offline_barcode_frame)
        BarcodeSwitcher(context).apply {
            this.frame = frame

            if(hasMemberBarcode){
                val tabLayout = findViewById<TabLayout>(R.id.coupon_offline_use_barcode_tab)

                findViewById<Group>(R.id.coupon_offline_use_barcode_switcher).visibility =
                    View.VISIBLE

                // Detaching the previous listener and removing all tabs first keeps repeated calls
                // from stacking listeners or duplicating tabs.
                this@CouponOfflineBarcodeView.tabSelectListener?.let { tabLayout.removeOnTabSelectedListener(it) }
                tabLayout.removeAllTabs()
                this@CouponOfflineBarcodeView.tabSelectListener =
                    TabSelectListener(this).also { tabLayout.addOnTabSelectedListener(it) }
                // If the strip's first child or the divider drawable cannot be obtained, the
                // exception is swallowed and the tabs show without dividers.
                try {
                    //設置切換頁面間隔
                    ((tabLayout.getChildAt(0)) as? LinearLayout)?.apply {
                        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                        dividerDrawable = tabLayout.resources.getDrawable(
                            R.drawable.coupon_offline_use_barcode_switcher_divider,
                            tabLayout.resources.newTheme()
                        )
                    }
                } catch (e: IndexOutOfBoundsException) {
                } catch (e: Resources.NotFoundException) {
                }

                tabLayout.tabRippleColor = null

                for (tab in customLayoutTabs) {
                    tabLayout.newTab().also {
                        it.customView = tab
                        tabLayout.addTab(it)
                    }
                }
            }
        }.apply switcher@{
            // Sections map to item views in list order. With no member barcode no tabs exist, so
            // only the first view is ever shown. An empty barcodeList makes first() throw
            // NoSuchElementException.
            this.views.clear()
            this.views.addAll(barcodeList.map { BarcodeItemView(context).also { view -> view.setBarcodeData(it) } })
            this.frame?.apply {
                (this@switcher.views.first() as View).also {
                    this@apply.removeAllViews()
                    this@apply.addView(it)
                }
            }
        }
    }
}
