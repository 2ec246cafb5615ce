package a6

import app.rx.BaseSubscriber
import com.apollographql.apollo.api.Response
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.ECouponListQuery
import io.reactivex.functions.Function

/**
 * A coupon of the shop's coupon list.
 */
class CouponListItem {
    var id: Int = 0
}

/**
 * Maps the e-coupon list answer to the e-coupons; the query reads no coupon fields yet, so the
 * list is empty.
 */
class ECouponListMapper : Function<Response<ECouponListQuery.Data>, List<ECouponDetail>> {
    override fun apply(response: Response<ECouponListQuery.Data>): List<ECouponDetail> = emptyList()

    companion object {
        @JvmField
        val INSTANCE = ECouponListMapper()
    }
}

/** Maps the coupon list answer to the coupons (none when the answer has no list). */
class CouponListMapper : Function<Response<CouponListQuery.Data>, List<CouponListItem>> {
    override fun apply(response: Response<CouponListQuery.Data>): List<CouponListItem> =
        response.data?.couponList?.mapNotNull { it?.id }?.map { CouponListItem().apply { id = it } }.orEmpty()

    companion object {
        @JvmField
        val INSTANCE = CouponListMapper()
    }
}

/** Keeps the e-coupon list, then lets the controller decide once the coupon list (if asked) is in. */
class ECouponListSubscriber(private val sync: CouponSyncController) : BaseSubscriber<List<ECouponDetail>>() {
    override fun onNext(list: List<ECouponDetail>) {
        sync.eCoupons = list
        sync.eCouponRequested = true
        if (sync.couponRequested || !settings.AppSettings.isCouponEnabled()) sync.onListLoaded()
    }
}

/** Keeps the coupon list, then lets the controller decide once the e-coupon list (if asked) is in. */
class CouponListSubscriber(private val sync: CouponSyncController) : BaseSubscriber<List<CouponListItem>>() {
    override fun onNext(list: List<CouponListItem>) {
        sync.coupons = list
        sync.couponRequested = true
        if (sync.eCouponRequested || !settings.AppSettings.hasModule(modules.MemberModuleType.ECoupon)) sync.onListLoaded()
    }
}
