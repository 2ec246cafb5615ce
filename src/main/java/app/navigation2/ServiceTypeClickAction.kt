/*
 * Handles a click on a service page entry. It resets SessionState, raises a loading event on the
 * fragment's view model, then sends an analytics event built from the page type, the title and the
 * sidebar label string.
 */
package app.navigation2

import app.analytics.AnalyticsTracker
import app.event.StringRes2
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.px.telremex.data.ServicePageWrapper
import event.ResultEvent
import sidebar.SessionState

internal class ServiceTypeClickAction(private val fragment: NavigationPageFragment) : (ServicePageWrapper) -> Unit {
    override fun invoke(serviceType: ServicePageWrapper) {
        val viewModel = fragment.viewModel
        SessionState.reset()
        viewModel.loadingEvent.value = ResultEvent(true)
        AnalyticsTracker.getInstance().trackEvent(
            serviceType.pageType.value,
            null,
            serviceType.title,
            fragment.getString(StringRes2.fa_sidebar),
            null,
            null,
        )
    }
}
