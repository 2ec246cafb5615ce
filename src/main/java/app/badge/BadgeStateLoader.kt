/*
 * Runs the e-coupon list query for the current language on the IO dispatcher, converts the result
 * through BadgeViewModel and sets its hasBadge flag, raising loading for the duration.
 */
package app.badge

import app.api.QueryCdnCoroutine
import app.event.MigrationPreferences
import app.fragment.unwrap
import com.torlanix.graphql.api.customui.Android_getEcouponListQuery
import settings.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import discount.CouponDiscountUtils

class BadgeStateLoader(
    private val logErrors: Boolean,
    private val viewModel: BadgeViewModel,
) {

    suspend fun load() {
        try {
            // loading is written with setValue, so load must run on the main thread; finally
            // clears it on success or failure.
            viewModel.loading.value = true

            val languageCode = AppSettings.StringResolver.languageCode()
            val query = Android_getEcouponListQuery(languageCode)
            val response = withContext(Dispatchers.IO) {
                QueryCdnCoroutine(query)
            }
            val data = response.unwrap(null)

            // A missing list becomes empty, which makes hasBadge false.
            val eCouponDetails =
                viewModel.toECouponDetails(data.shopECouponList?.toList()) ?: arrayListOf()
            // Only the first coupon-type entry is checked: it needs a positive total count, must
            // be available for the app registration time, and the promotion helper must not be
            // disabled. E.g. if that first entry has count 0, the result is false even when a
            // later one would qualify.
            viewModel.hasBadge.value = !viewModel.promotionSPHelper.isDisabled() && eCouponDetails
                .firstOrNull { CouponDiscountUtils.isCouponType(it.TypeDef) }
                ?.takeIf { it.CouponTotalCount > 0 }
                ?.takeIf {
                    CouponDiscountUtils.isAvailable(
                        MigrationPreferences.getInstance().appRegisterTimeMillis,
                        it
                    )
                } != null
        } catch (t: Throwable) {
            // The failure is swallowed, so hasBadge keeps its earlier value.
            if (logErrors) ErrorLogger.log(t)
        } finally {
            viewModel.loading.value = false
        }
    }
}
