package templates

import android.content.Context

/** Where a recommended template's tap is opened from: the [context] its route navigates in. */
class CouponOriginTypeUtils(val context: Context)
