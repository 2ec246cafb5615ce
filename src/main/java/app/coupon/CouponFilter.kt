/*
 * Picks coupons whose kind the shared kindValidator allows, and checks whether the app's stored
 * registration time falls within a coupon's start and end. Both pick methods return the first
 * allowed entry in list order. isValid parses the coupon's date strings before comparing, while
 * isWithinPeriod takes millisecond bounds directly.
 */
package app.coupon

import app.event.MigrationPreferences
import app.event.getAppResources
import app.fragment.CouponKindValidator
import app.fragment.toLowerCaseLocale
import com.torlanix.data.model.php.PhpCouponItem.Coupon as CouponItem
import app.promotion.type.CouponHelper
import com.torlanix.data.model.php.PhpCouponItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object CouponFilter : CouponHelper {
    /**
     * One validator is used by every kind check here, so replacing this var changes the results of
     * pickCoupon, pickBest and isValidKind for all callers.
     */
    var kindValidator = CouponKindValidator(1)

    override fun pickCoupon(list: List<CouponItem>?): CouponItem? {
        // A null list, an empty list or a list with no allowed kind all give null.
        list?.find { kindValidator.isAllowed(it.kind) }?.let {
            return it
        }

        return null
    }

    override fun isWithinPeriod(start: Long, end: Long): Boolean {
        val registerTime = MigrationPreferences.getInstance().getAppRegisterTimeMillis()

        // Both bounds are inclusive: with start 100 and end 200, a registration time of 200 passes
        // and 201 fails.
        if (start <= registerTime && registerTime <= end) {
            return true
        }

        return false
    }

    override fun isValid(item: PhpCouponItem): Boolean {
        try {
            val registerTime = MigrationPreferences.getInstance().getAppRegisterTimeMillis()
            val startTimeStr = item.start_date
            val endTimeStr = item.end_date

            // A date string that does not match the resource pattern throws ParseException, and
            // the method then falls through to false.
            val startTimeMillis: Long? = SimpleDateFormat(
                    getAppResources().getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss),
                    Locale.getDefault()
            ).parse(startTimeStr)?.time

            val endTimeMillis: Long? = SimpleDateFormat(
                    getAppResources().getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss),
                    Locale.getDefault()
            ).parse(endTimeStr)?.time

            if (startTimeMillis != null && endTimeMillis != null) {
                if (startTimeMillis <= registerTime && registerTime <= endTimeMillis) {
                    return true
                }
            }
        } catch (e: ParseException) {
            e.stackTrace
        }
        return false
    }

    override fun pickBest(list: ArrayList<PhpCouponItem>?): PhpCouponItem? {
        if (list != null) {
            for (item in list) {
                // Only the kind is checked here, not dates or usage counts.
                val validator = kindValidator.isAllowed(item.coupon.kind)
                if (validator) {
                    return item
                }
            }
        }
        return null
    }

    fun hasRemainingUsage(item: PhpCouponItem): Boolean {
        // The comparison is strict: count_limit 5 with usage_limit 5 gives false, and 6 with 5
        // gives true.
        return item.coupon.count_limit > item.coupon.usage_limit
    }

    fun isValidKind(kind: String): Boolean {
        return kindValidator.isAllowed(kind)
    }

    fun isMembershipCoupon(item: PhpCouponItem): Boolean {
        if (item.coupon == null) {
            return false
        }
        val kind: String = item.coupon.kind
        // The kind is lowercased first, so "VIP" and "vip" both match, and any kind outside the
        // four listed gives false.
        return kind.toLowerCaseLocale().let {
            when (it) {
                "opencard", "birthday", "vip", "locationwizard" -> true
                else -> false
            }
        }
    }
}
