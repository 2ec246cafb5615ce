package shop

import app.event.AppContextHolder

/** The shop's contract as the welcome load saved it (DataTaskCoroutine). */
object ShopMain {
    /** Whether the shop has the CRM contract (member tiers and CRM member cards). */
    @JvmStatic
    fun isCrmEnabled(): Boolean = AppContextHolder.appContext
        .getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
        .getBoolean("com.torlanix.shopapp.iscrmenabled", false)
}
