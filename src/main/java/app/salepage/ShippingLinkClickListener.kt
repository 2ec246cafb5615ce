/*
 * Opens a shipping information link when a row is tapped. The link is built from the currently
 * resolved setting plus the stored code and flag, then launched with the owning section's context.
 */
package app.salepage

import android.view.View
import config.AppConfig
import launcher.ActivityLauncher
import settings.AppSettings

class ShippingLinkClickListener(
    private val code: Int,
    private val flag: Boolean,
    private val owner: DeliveryPaymentSection
) : View.OnClickListener {

    override fun onClick(view: View) {
        val countryInfoDetail: String =
            AppConfig.buildLink(AppSettings.StringResolver.current(), code, flag)
        ActivityLauncher.launch(owner.mContext, countryInfoDetail, true)
    }
}
