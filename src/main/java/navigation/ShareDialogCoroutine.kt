package navigation

import app.analytics.AnalyticsTracker
import app.event.StringRes2
import com.torlanix.navigationpage.NavigationPageFragment
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import settings.AppSettings

/**
 * The sidebar's "share the app" item: reports the share, then asks the view model for a short
 * link to the shop's app page (its own domain when the shop has one); the page shares the link
 * once it is ready.
 */
class ShareDialogCoroutine(private val fragment: NavigationPageFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.closeDrawer()
        AnalyticsTracker.getInstance().sendEventWithValue(
            fragment.getString(StringRes2.ga_category_share_siedbar),
            fragment.getString(StringRes2.ga_action_share),
            AppSettings.shopId.toString()
        )
        val domain = if (AppSettings.hasCustomDomain()) AppSettings.customDomain else AppSettings.defaultDomain
        fragment.viewModel.createShortLink("https://" + domain + AppConfig.getSuffix())
    }
}
