/*
 * Carries the coupon info and optional display data to the offline-use screen, through a Bundle.
 * toBundle and fromBundle must use the same keys, "couponInfo" and "couponDisplayData". Equality
 * and hashing cover exactly those two values.
 */
package com.torlanix.module.coupon.router

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects
import kotlin.jvm.JvmStatic

class CouponOfflineUseActivityArgs(
    val couponInfo: com.torlanix.module.coupon.ui.use.offline.wrapper.CouponInfoDataWrapper,
    val couponDisplayData: com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineDisplayData?
) : RouteArgs {
    /**
     * Each value is written through putArg with its class, so fromBundle can read it back with the
     * matching getArg call. couponDisplayData may be written as null.
     */
    override fun toBundle() = Bundle().also {
        com.torlanix.module.coupon.ui.use.offline.wrapper.CouponInfoDataWrapper::class.java.putArg(it, this.couponInfo, "couponInfo")
        com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineDisplayData::class.java.putArg(it, this.couponDisplayData, "couponDisplayData")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponOfflineUseActivityArgs) return false

        if (this.couponInfo != other.couponInfo) return false
        if (this.couponDisplayData != other.couponDisplayData) return false

        return true
    }

    /**
     * Combines the two hashes as 31 * infoHash + displayHash. A null display counts as 0, so info
     * hash 5 with null display gives 155.
     */
    override fun hashCode(): Int {
        var result = couponInfo.hashCode()
        result = 31 * result + (couponDisplayData?.hashCode()?:0)
        return result
    }

    override fun toString(): String {
        return "CouponOfflineUseActivityArgs(couponInfo=$couponInfo, couponDisplayData=$couponDisplayData)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponOfflineUseActivityArgs {
            val couponInfo = bundle.getArg(com.torlanix.module.coupon.ui.use.offline.wrapper.CouponInfoDataWrapper::class.java, "couponInfo")
            val couponDisplayData = bundle.getArg(com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineDisplayData::class.java, "couponDisplayData")

            return CouponOfflineUseActivityArgs(
                couponInfo = Objects.requireNonNull<com.torlanix.module.coupon.ui.use.offline.wrapper.CouponInfoDataWrapper>(couponInfo, "CouponOfflineUseArgs"),
                couponDisplayData = couponDisplayData
            )
        }
    }
}
