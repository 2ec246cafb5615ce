/*
 * Suspend function that always fetches retail store channels through the view model's repository.
 * Only when px is enabled does it check and persist them. Throws when both the fetched list and
 * the cached channels are empty. A non-empty list is written as JSON, replacing the cache, while
 * an empty fetch leaves the cached channels in place.
 */
package app.welcome

import config.AppConfig
import app.prefs.RetailStorePrefs
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

class RetailStoreChannelSaveCoroutine(
    private val viewModel: WelcomePageViewModel2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val list = viewModel.repo.fetchRetailStoreChannels()
        val repo = viewModel.repo
        if (AppConfig.instance.isPxEnabled()) {
            val context = repo.context
            val retailStorePrefs by lazy { RetailStorePrefs(context) }
            // Fails only when neither the server nor the local cache has any channel
            if (list.isEmpty() && retailStorePrefs.getRetailStoreChannels().isEmpty()) {
                throw Exception("WelcomePage: updatePxRetailStoreChannels failed!")
            }
            if (list.isNotEmpty()) {
                val prefs = retailStorePrefs.getPrefs()
                val editor = prefs.edit()
                editor.putString("com.torlanix.shareprefs.px.retail.store.channel", Gson().toJson(list))
                // apply() writes the preference asynchronously and does not report failure.
                editor.apply()
            }
        }
    }
}
