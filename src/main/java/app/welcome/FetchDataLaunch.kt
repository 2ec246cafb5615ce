/*
 * Runs the welcome screen's startup load as one suspend call. It first reads the app notification
 * and, when its status is not "online", shows a dialog with the offline message and stops.
 * Otherwise it stores the fetched localize data and asks the view model for several batches of
 * deferred tasks in the given scope. It then awaits them in groups, where some failures end in an
 * error state and others only leave a hint. At the end the first pending hint, if any, is posted,
 * then a Unit signals completion.
 */
package app.welcome

import android.app.AlertDialog
import android.content.Intent
import app.config.FeatureFlags
import app.event.ActivityHolder
import app.event.FinishActivityClickListener
import app.event.StringRes2
import app.filter.ItemFilter
import app.fragment.AsyncUtils
import logging.ErrorLogger
import app.state.Result
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class FetchDataLaunch(private val reportErrors: Boolean, private val viewModel: WelcomePageViewModel2, private val input: FeatureFlags, private val filter: ItemFilter, private val intent: Intent, private val dialogHost: ActivityHolder) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val info = viewModel.repo.getAppNotification()
            // The match is exact, so any other status value, including a different letter case,
            // takes the offline path.
            if (info.Status != "online") {
                val message = info.OfflineMessage
                AlertDialog.Builder(dialogHost.activity)
                    .setMessage(message)
                    .setPositiveButton(StringRes2.ok, FinishActivityClickListener(dialogHost))
                    .setTitle(StringRes2.notice)
                    .setCancelable(false)
                    .show()
                // Returning here skips every load, and neither stateEvents nor unitEvents is
                // posted.
                return
            }
            val localize = viewModel.repo.fetchLocalize()
            viewModel.repo.setLocalize(localize)
            val localList = viewModel.loadLocal(scope)
            // Local data is awaited before the other batches start, so its failure hint, if any,
            // sits first in pendingHints and wins over later ones.
            viewModel.hintWhenFail(localList)
            // From here on, each load call only returns deferreds; nothing is awaited until the
            // grouped steps below.
            val inputList = viewModel.collectInputResults(scope, input)
            val stepList = viewModel.loadSupervisedSecond(scope)

            val configList = viewModel.loadDetails(scope)
            val cacheList = viewModel.loadCached(scope)
            val initList = viewModel.loadSupervisedFirst(scope)
            val intentList = viewModel.loadFromIntent(scope, filter, intent)

            val storeList = viewModel.loadSummaries(scope)
            val remoteList = viewModel.loadRemote(scope)

            // breakWhenFail catches its own errors, so after a failure in these batches execution
            // still continues to the next groups.
            viewModel.breakWhenFail(stepList + initList)
            viewModel.hintWhenFail(inputList + configList + cacheList)
            // These results are awaited only so that completion is posted after them; their
            // outcomes are not inspected.
            AsyncUtils.awaitResults(intentList + storeList + remoteList)
            if (viewModel.pendingHints.isNotEmpty()) {
                // Only the earliest hint reaches the screen; clear drops the rest so a later run
                // starts empty.
                viewModel.stateEvents.postValue(viewModel.pendingHints[0])
                viewModel.pendingHints.clear()
            }
            viewModel.unitEvents.postValue(Unit)
        } catch (error: Throwable) {
            if (reportErrors)
                ErrorLogger.log(error)
            // kotlinx's CancellationException is an alias of this class, so coroutine cancellation
            // is still logged when reportErrors is set but never posted as an error state.
            if (error !is CancellationException)
                viewModel.stateEvents.postValue(Result.ErrorState(error))
        }
    }
}
