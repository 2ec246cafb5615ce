package com.torlanix.module.coupon.ui.o2ocoupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.ShopCouponClient
import app.router2.buildCouponOfflineUseRoute
import app.coupon2.CouponDetailClickListener
import app.event.LayoutIds
import app.event.ViewIds
import app.fragment.ImageLoader
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponInfoDataWrapper
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineDisplayData
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponSource
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponVerificationType
import com.torlanix.module.coupon.ui.view.ShopCouponDetailBottomButton
import kotlinx.coroutines.launch
import logging.ErrorLogger
import router.AppRouter

/**
 * A shop coupon's detail (ShopCouponDetailActivity's content; the coupon id is in its arguments):
 * its picture, title, shop and using period, and the button that uses it: one the store's counter
 * scans opens its in-store use (the barcodes), else it is used after the member confirms and shows
 * the serial number the server answers.
 */
class ShopCouponDetailFragment : Fragment() {

    private val couponId: Long
        get() = requireArguments().getLong("com.torlanix.coupon.couponId")

    private lateinit var picture: ImageView
    private lateinit var title: TextView
    private lateinit var shopName: TextView
    private lateinit var period: TextView
    private lateinit var code: TextView
    private lateinit var button: ShopCouponDetailBottomButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.shop_coupon_detail_fragment, container, false)
        picture = view.findViewById(ViewIds.coupon_detail_img)
        title = view.findViewById(ViewIds.coupon_detail_title)
        shopName = view.findViewById(ViewIds.coupon_detail_description)
        period = view.findViewById(ViewIds.coupon_detail_period)
        code = view.findViewById(ViewIds.coupon_detail_code)
        button = view.findViewById(ViewIds.coupon_detail_bottom)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                ShopCouponClient.getShopCouponDetail(couponId).feed.firstOrNull()?.let { show(it) }
            } catch (e: Throwable) {
                ErrorLogger.error(e)
            }
        }
    }

    private fun show(item: PhpCouponItem) {
        ImageLoader.getInstance(requireContext()).loadImage(item.content.uuid.orEmpty(), picture)
        title.text = item.coupon.name
        shopName.text = item.shop.title
        period.text = "${item.coupon.use_start_date} - ${item.coupon.use_end_date}"
        // A coupon the store's counter scans opens its barcodes; one used in the app asks for
        // confirmation first.
        val scanned = CouponVerificationType.fromTypeDef(item.shop.verificationTypeDef) == CouponVerificationType.POSScan
        button.bindCouponStatus(item, if (scanned) View.OnClickListener { openOfflineUse(item) } else CouponDetailClickListener(this, item, 1))
    }

    /** The coupon's in-store use screen, which verifies it with the shop and shows its barcodes. */
    private fun openOfflineUse(item: PhpCouponItem) {
        AppRouter.buildCouponOfflineUseRoute(
            CouponOfflineUseActivityArgs(
                CouponInfoDataWrapper(couponId, 0, "Coupon", CouponSource.Detail),
                CouponOfflineDisplayData.fromShopCoupon(item),
            )
        ).navigate(requireContext(), null)
    }

    /**
     * Uses the coupon at the shop; [direct] is true when it was used without the confirm dialog.
     * On success the serial number is shown and the button is disabled; otherwise the server's
     * message is shown.
     */
    fun useCoupon(direct: Boolean, item: PhpCouponItem) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val status = ShopCouponClient.verifyShopCoupon(couponId, null, null)
                if (status.status == "success") {
                    code.text = status.coupon.serial_number1
                    code.visibility = View.VISIBLE
                    button.isEnabled = false
                } else {
                    Toast.makeText(requireContext(), status.msg, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Throwable) {
                ErrorLogger.error(e)
            }
        }
    }
}
