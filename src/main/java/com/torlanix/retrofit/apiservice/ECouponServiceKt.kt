package com.torlanix.retrofit.apiservice

/**
 * The e-coupon API (ECPN domain) for coroutine callers, held by `app.api.ECouponClient`. No caller
 * sends a request through it; RxJava callers use [ECouponService].
 */
interface ECouponServiceKt
