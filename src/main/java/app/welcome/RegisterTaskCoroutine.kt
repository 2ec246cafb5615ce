/*
 * Loads a label on the IO dispatcher and fetches a token, then registers both through
 * TokenRegistrar, using the ads variant when ad tracking is enabled; when the availability check
 * fails, an error is reported and nothing is registered.
 */
package app.welcome

import app.firebase.TokenFetcher
import app.fragment.ErrorReporter
import app.registration.TokenRegistrar
import ad.tracking.AdTrackingHelper
import app.services.DateFormatter
import kotlinx.coroutines.Dispatchers

internal suspend fun WelcomePageViewModel.executeRegisterTask() {
    val label = repo.loadLabel(Dispatchers.IO)
    val token = TokenFetcher().fetchToken()
    val res = repo.context
    // The token is only registered when the availability check passes
    if (DateFormatter.isAvailable(res)) {
        val enabled = AdTrackingHelper.isEnabled(res)
        if (!enabled) TokenRegistrar(res).register(token, label)
        else TokenRegistrar(res).registerWithAds(token, label)
    } else ErrorReporter.get().report(Exception("google play service too old"))
}
