package datasource

import android.content.Context
import preference.CouponPrefs

/**
 * The coupon screens' saved values, kept in the "coupon" shared preferences: the position is read
 * from the "latitude" and "longitude" keys (null when not saved).
 */
class CouponDataSource(context: Context) : CouponPrefs {

    private val prefs = context.getSharedPreferences("coupon", Context.MODE_PRIVATE)

    override val location: CouponPrefs.SavedLocation
        get() = CouponPrefs.SavedLocation(
            prefs.getString("latitude", null)?.toDoubleOrNull(),
            prefs.getString("longitude", null)?.toDoubleOrNull(),
        )
}
