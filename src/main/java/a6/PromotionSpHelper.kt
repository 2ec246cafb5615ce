package a6

import android.content.Context
import android.content.SharedPreferences
import app.attributes.AttributesHolder
import com.torlanix.data.model.ecoupon.ECouponShopECouponList

/**
 * The promotion preferences: the coupon-share broadcast flag and last trigger time, the
 * first-download dialog flags and the e-coupons drawn out (JSON under "com.ecouponshare.promotion").
 */
class PromotionSpHelper(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.promotion.preference", Context.MODE_PRIVATE)

    val sharedPreferences: SharedPreferences
        get() = preferences

    fun getECouponList(): ECouponShopECouponList? =
        preferences.getString("com.ecouponshare.promotion", null)?.let {
            AttributesHolder.gson.fromJson(it, ECouponShopECouponList::class.java)
        }
}
