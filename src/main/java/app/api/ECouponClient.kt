package app.api

import com.torlanix.retrofit.apiservice.ECouponServiceKt

/**
 * Holds the coroutine e-coupon service. Assign it before first use, since reading an unset lateinit
 * throws.
 */
object ECouponClient {
    lateinit var eCouponService: ECouponServiceKt
}
