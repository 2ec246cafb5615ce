package app.welcome

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.badge.CustomUiUseCase
import app.config.FeatureFlags
import app.event.ActivityHolder
import app.filter.ItemFilter
import app.fragment.AsyncCollector
import app.fragment.AsyncUtils
import livedata.LiveEvent
import app.state.EventStore
import app.state.Result
import com.torlanix.base.retrofit.DisplayCodeException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each loader returns its collector's deferreds, and the caller decides whether a failure stops
 * the fetch or only adds a hint.
 */
class WelcomePageViewModel2(val repo: LiveDataObservable, val customUiUseCase: CustomUiUseCase) : ViewModel() {

    var pendingUri : Uri? = null
    var pendingStatus : String? = null
    var pendingMessage : String? = null
    var fetchJob : Job? = null
    val eventBuffer = EventStore()
    val unitEvents = LiveEvent<Unit>()
    val unitLiveData : LiveData<Unit>
        get() = unitEvents
    val pendingHints = ArrayList<Result.ErrorItem>()
    val stateEvents = LiveEvent<Result>()
    val stateLiveData : LiveData<Result>
        get() = stateEvents

    // Any failure cancels the whole fetch and is posted as an error state.
    suspend fun breakWhenFail(collection: Collection<Deferred<*>>) {
        try {
            AsyncUtils.awaitResults(collection)
        } catch (error: Throwable) {
            // If fetchJob is null, nothing is cancelled, but the error state is still posted.
            fetchJob?.cancel()
            stateEvents.postValue(Result.ErrorState(error))
        }
    }

    // Only the first failure is kept as a hint to be shown later.
    suspend fun hintWhenFail(collection: Collection<Deferred<*>>) {
        // Each call adds at most one hint. pendingHints keeps growing across calls until the
        // caller clears it.
        AsyncUtils.awaitResults(collection)
                .asSequence()
                .mapNotNull(kotlin.Result<*>::exceptionOrNull)
                .take(1)
                .mapTo(pendingHints) { Result.ErrorItem(it) }
    }

    fun collectInputResults(scope: CoroutineScope, input: FeatureFlags): List<Deferred<Unit>> {
        val collector = AsyncCollector<Unit>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        collector.apply {
            invoke(scope, item = input.customer, block = (customUiUseCase::registerCustomer))
        }
        return collector.deferreds
    }

    fun loadCached(scope: CoroutineScope): List<Deferred<Unit>> {
        val collector = AsyncCollector<Unit>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        collector.apply {
            invoke {
                // The receiver is named explicitly because apply rebinds this to the collector.
                if (this@WelcomePageViewModel2.repo.memberEnabled) {
                    (customUiUseCase::checkMemberLogin)()
                    val status = (customUiUseCase::getMemberStatus)()
                    // Custom UI is fetched only for an enabled member whose status is true.
                    if (status)
                        (customUiUseCase::fetchCustomUi)()
                }
            }
        }
        return collector.deferreds
    }

    fun loadRemote(scope: CoroutineScope): List<Deferred<Unit>> {
        val collector = AsyncCollector<Unit>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        collector.apply {
            invoke {
                (customUiUseCase::getCustomUiConfig)()
            }
        }
        return collector.deferreds
    }

    fun loadLocal(scope: CoroutineScope): List<Deferred<Unit>> {
        val collector = AsyncCollector<Unit>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        collector.apply {
            invoke(scope) {
                repo.loadLocalData()
            }
        }
        return collector.deferreds
    }

    fun loadFromIntent(scope: CoroutineScope, filter: ItemFilter, intent: Intent): List<Deferred<Unit>> {
        val collector = AsyncCollector<Unit>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        collector.apply {
            invoke {
                // This suspends until the filter reports a Uri. If it never does, the deferred
                // stays pending, and awaiting it blocks until cancellation. The link the intent
                // carried (its dynamic link's deep link) waits for the hand-over.
                val link = suspendCancellableCoroutine<Uri> { suspended ->
                    filter(intent, UriResumeCallback(suspended))
                }
                if (link != Uri.EMPTY) pendingUri = link
            }
        }
        return collector.deferreds
    }

    fun loadSummaries(scope: CoroutineScope): List<Deferred<Unit>> {
        val collector = AsyncCollector<Unit>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        collector.apply {
            invoke {
                repo.fetchSummaries()
            }
        }
        return collector.deferreds
    }

    fun loadSupervisedFirst(scope: CoroutineScope): List<Deferred<Unit>> {
        // This and loadSupervisedSecond are the loaders passed to breakWhenFail, so their failure
        // ends the fetch instead of adding a hint.
        val collector = AsyncCollector<Unit>(Dispatchers.IO + SupervisorJob(), CoroutineStart.DEFAULT, true, scope, null)
        collector.apply {
            invoke(scope, item = repo, block = repo.UploadonState)
        }
        return collector.deferreds
    }

    fun loadDetails(scope: CoroutineScope): List<Deferred<Unit>> {
        val collector = AsyncCollector<Unit>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        collector.apply {
            invoke(scope, repo, repo::fetchConfig)
            // The retail-store home's channel tabs, kept for PxShopMainFragment.
            add(RetailStoreChannelSaveCoroutine(this@WelcomePageViewModel2))
        }
        return collector.deferreds
    }

    fun loadSupervisedSecond(scope: CoroutineScope): List<Deferred<Unit>> {
        val collector = AsyncCollector<Unit>(Dispatchers.IO + SupervisorJob(), CoroutineStart.DEFAULT, true, scope, null)
        collector.apply {
            invoke {
                repo.requestUpdateTime(scope)
                // This is set between the two requests, so requestUpdateTime sees the earlier
                // value and requestUpdateVersion sees the new one.
                repo.isForeground = !repo.lifecycleTracker.inBackground()
                repo.requestUpdateVersion(scope)
            }
        }
        return collector.deferreds
    }

    /**
     * The offline page's trigger while the welcome screen is up: null when the network is lost.
     */
    val offlineError = LiveEvent<DisplayCodeException?>()

    /** Posted when the network comes back after a loss, so the screen starts the load again. */
    val retryEvent = LiveEvent<Unit>()

    private val connectivityManager =
        repo.context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var networkLost = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            networkLost = true
            offlineError.postValue(null)
        }

        override fun onAvailable(network: Network) {
            if (networkLost) {
                networkLost = false
                retryEvent.postValue(Unit)
            }
        }
    }

    init {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onCleared() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Runs the welcome load ([FetchDataLaunch]) for the screen in [holder], with the censor
     * [input], the launch link [filter] and the launch [intent]; its outcome arrives through
     * [stateLiveData] and [unitLiveData].
     */
    suspend fun loadWelcomeData(holder: ActivityHolder, input: FeatureFlags?, filter: ItemFilter, intent: Intent) {
        coroutineScope {
            FetchDataLaunch(true, this@WelcomePageViewModel2, input!!, filter, intent, holder)(this)
        }
    }
}
