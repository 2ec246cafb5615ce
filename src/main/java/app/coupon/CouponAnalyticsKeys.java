package app.coupon;

import com.torlanix.R;

/** The coupon screens' analytics texts: the fields of the generated R.string. */
public final class CouponAnalyticsKeys extends R.string {
}
