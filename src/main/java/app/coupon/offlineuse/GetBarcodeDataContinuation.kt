/*
 * Keeps the resumable state for the view model's suspending getBarcodeData. On each resumption it
 * stores the incoming result and re-enters that call with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coupon.offlineuse

import com.torlanix.module.coupon.service.CouponVerifyException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for the suspending getBarcodeData call
internal class GetBarcodeDataContinuation(
    val viewModel: CouponOfflineUseViewModel,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var savedState: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    @Throws(CouponVerifyException::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored before re-entry so getBarcodeData can read the resumed value from the object it
        // receives.
        this.result = result
        // ORs in Int.MIN_VALUE, setting the sign bit and keeping the lower bits; for example,
        // label 1 becomes -2147483647.
        this.label = this.label or Int.MIN_VALUE
        return viewModel.getBarcodeData(this)
    }
}
