package helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import config.AppConfig
import settings.AppSettings

/** The intent that shows the shop's app privacy page (the page PrivacyFragment loads), from the settings list. */
object IntentFactory {

    @JvmStatic
    fun create(context: Context): Intent =
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://" + AppConfig.getHost() + "/MyAccount/AppPrivacy?shopId=" + AppSettings.getShopId()),
        )
}
