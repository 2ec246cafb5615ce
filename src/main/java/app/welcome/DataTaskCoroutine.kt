/*
 * Fetches the welcome data once, then writes each non-null section into its own settings store:
 * contract, shop contract, shop static settings, CMS state and invite. Sections are handled in
 * that order, so an exception thrown in the shop static step stops the CMS and invite sections
 * from being written. DataTaskCoroutine runs this through the view model and ignores the scope it
 * receives.
 */
package app.welcome

import app.analytics.AnalyticsHelper
import app.event.AppContextHolder
import app.fragment.ErrorReporter
import app.config.CmsConfig
import app.modules.ContractSettings
import app.prefs.ShopStaticSettings
import app.settings.InviteCodeSettings
import com.torlanix.cms.CmsContext
import kotlinx.coroutines.CoroutineScope

internal suspend fun WelcomePageViewModel2.executeWelcomePageDataTasks() {
    val data = repo.fetchWelcomeData()
    data.contract?.let {
        ContractSettings.get(repo.context).apply {
            first = it.first
            second = it.second
        }
    }
    data.shopContract?.let {
        AppContextHolder.appContext.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0).edit()
            .putBoolean("com.torlanix.shopapp.iscrmenabled", it.isCrmEnabled).apply()
    }
    data.shopStatic?.let {
        ShopStaticSettings.get(repo.context).apply {
            flag = it.flag
            val thirdParty = it.isThirdPartyBasedAuthEnabled
            // A missing value is stored as disabled before failing
            if (thirdParty == null) {
                isThirdPartyBasedAuthEnabled = false
                // This throw leaves the function, so the CMS and invite sections that follow are
                // not applied.
                throw Exception("WelcomePage: set isThirdPartyBasedAuthEnabled failed!")
            }
            isThirdPartyBasedAuthEnabled = thirdParty
        }
    }
    data.cmsState?.let {
        val cms = AppContextHolder.getInstance().cmsContext as CmsContext
        cms.saveCmsValues(it.values)
        cms.saveCmsValues(it.extraValues)
        val enabled: Boolean? = it.isEnabled
        CmsConfig.getInstance().apply {
            if (enabled == null) {
                // A null enable state is only reported, not thrown, so the stored flag and
                // isCmsEnabled keep their earlier values and the remaining steps still run.
                ErrorReporter.get().report(Exception("CmsConfig error, Exception: CMS enable state get null"))
            } else {
                // commit writes at once, while the shop contract preference above uses apply.
                prefs.edit().putBoolean("com.torlanix.shopapp.cms.hascms", enabled).commit()
                isCmsEnabled = enabled
            }
        }
        // The tag category preference is stored whatever the enable state turned out to be.
        AnalyticsHelper.put(
            CmsConfig.getInstance().prefs,
            "com.torlanix.cms.preference.isShowTagCategory",
            it.isShowTagCategory
        )
    }
    data.invite?.let {
        InviteCodeSettings(repo.context).enabled = it.isEnabled
    }
}

/**
 * Welcome page task that runs [executeWelcomePageDataTasks] for the view model.
 */
class DataTaskCoroutine(
    private val viewModel: WelcomePageViewModel2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.executeWelcomePageDataTasks()
    }
}
