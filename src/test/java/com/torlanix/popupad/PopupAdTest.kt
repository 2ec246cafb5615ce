/*
 * Boots MainActivity with StartUpChecksTest.boot(5) twice. The first time, without a login, the
 * popup ad's first icon must open CouponProductActivity for coupon 31. After logIn, ShopHomeDialog
 * must show the first-download title, and its positive button must open CouponDetailActivity for
 * coupon 12. StartUpChecksTest.reset runs in finally so the login and boot settings don't carry
 * into other tests.
 */
package com.torlanix.popupad

import androidx.fragment.app.FragmentActivity
import com.torlanix.FromTheStart
import com.torlanix.R
import com.torlanix.StartUpChecksTest
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.views.ShopHomeDialogFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main screen's home dialogs: the CMS header's popup ad, and the first-download coupon dialog
 * a member gets; a tap on either opens the coupon screen it names.
 */
@RunWith(RobolectricTestRunner::class)
class PopupAdTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /**
     * Each coupon screen must hold exactly one fragment, whose coupon_id argument is read; single
     * fails otherwise.
     */
    private fun couponIdShown(screen: FragmentActivity): Long =
        screen.supportFragmentManager.fragments.single().requireArguments().getLong("coupon_id")

    @Test
    fun thePopupAdAndTheCouponDialogOpenTheCouponsTheyName() {
        try {
            val main = StartUpChecksTest.boot(5)
            var ad: PopupAd? = null
            // The ad is captured inside the wait, and the wait ends only once its view exists, so
            // binding can be used afterwards.
            standIn.settle { main.supportFragmentManager.fragments.filterIsInstance<PopupAd>().firstOrNull()?.also { ad = it }?.view != null }
            ad!!.binding.firstIcon.performClick()
            val products = standIn.open(standIn.next(main)!!) as FragmentActivity
            assertEquals(CouponProductActivity::class.java, products.javaClass)
            assertEquals(31L, couponIdShown(products))

            StartUpChecksTest.logIn(main)
            val again = StartUpChecksTest.boot(5)
            var dialog: ShopHomeDialogFragment? = null
            // The dialog is looked up by its ShopHomeDialog tag and captured the same way, once
            // its view is created.
            standIn.settle { (again.supportFragmentManager.findFragmentByTag("ShopHomeDialog") as ShopHomeDialogFragment?)?.also { dialog = it }?.view != null }
            assertEquals(again.getString(R.string.shop_home_ecoupon_first_download_dialog_big_title_coupon), dialog!!.bigTitle.text.toString())
            dialog!!.positiveButton.performClick()
            val detail = standIn.open(standIn.next(again)!!) as FragmentActivity
            assertEquals(CouponDetailActivity::class.java, detail.javaClass)
            assertEquals(12L, couponIdShown(detail))
        } finally {
            StartUpChecksTest.reset()
        }
    }
}
