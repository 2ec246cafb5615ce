package app.fragment

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.helper.PermissionHelper
import settings.AppSettings
import java.util.Locale

/**
 * Update of an app that is not installed from Google Play: hands the shop's APK
 * (https://{web host}/appgen/{brand}/public/{shop id}/apk/android_app_{brand}{shop id}.apk) to the
 * system, which downloads it for installing.
 */
class AnnouncementItem(val activity: FragmentActivity, val permissionHelper: PermissionHelper) {

    val apkUrl: String
        get() {
            val brand = AppSettings.getBrandCode().lowercase(Locale.getDefault())
            val shopId = AppSettings.getShopId()
            return "https://" + AppSettings.getWebServerHostName() +
                "/appgen/" + brand + "/public/" + shopId + "/apk/android_app_" + brand + shopId + ".apk"
        }

    fun start() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)))
    }
}
