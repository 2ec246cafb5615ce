package coupon

import appresources.AccessTokenProvider

/** The app's [CouponService]: the token is the signed-in member's access token. */
object CouponUseManager : CouponService {
    override fun getToken(): String? = AccessTokenProvider().getAccessToken()
}
