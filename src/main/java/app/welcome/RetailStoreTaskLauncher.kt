/*
 * Loads the member's selected retail store with a single collector job, but only when the app
 * settings enable retail stores; otherwise the job does nothing.
 */
package app.welcome

import com.torlanix.px.PxType
import settings.AppSettings
import app.fragment.AsyncCollector

class RetailStoreTaskLauncher(private val viewModel: WelcomePageViewModel2) : (AsyncCollector) -> Unit {
    override fun invoke(asyncCollector: AsyncCollector) {
        asyncCollector.run {
            val repo = viewModel.repo
            if (AppSettings.isRetailStoreEnabled()) {
                PxType(repo.context).loadMemberSelectedRetailStore()
            }
        }
    }
}
