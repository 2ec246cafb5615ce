/*
 * Runs the launch screen: it creates the welcome view model, asks once per process for an app
 * update, and loads welcome data when the network is up. onResume rebuilds the layout for the
 * store region, paints the background with the main theme color, and subscribes to the view
 * model's offline error and retry events. onSecurityCheckPassed subscribes to the load's results
 * and starts the flow. With no connection, or when an error arrives, showOfflinePage swaps in the
 * offline layout with reconnect and member barcode actions. The view model's fetchJob stops
 * repeated starts from launching loads in parallel.
 */
package com.torlanix

import app.analytics.AnalyticsTracker
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.modules.ModuleRegistry
import app.welcome.MainActivityHandOver
import app.welcome.WelcomePageViewModel2
import app.welcome.WelcomePageViewModelFactory
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.main.WelcomeOfflineView
import di.DynamicLinkParser
import eg.ActionDispatcher
import settings.AppSettings
import settings.StoreRegion
import kotlinx.coroutines.launch
import theme.ThemeKeys as ColorUtils
import theme.ThemeKey as ThemeColorKey
import m3.ThemeColorManager
import ni.LaunchFlags
import u1.CensorHelper
import u1.FeatureFlags2
import app.event.AppUtils
import app.event.ActionHandler
import app.event.ActivityHolder
import app.resources.DrawableIds
import app.event.LayoutIds
import app.event.OfflineNetworkDialog
import app.event.StringRes2
import app.event.ViewIds
import app.event.WelcomePageObserver
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import ui.actionbar.ApiKeyHolder

open class WelcomePageActivity : NyActionBarActivity() {

    lateinit var viewModel: WelcomePageViewModel2
    lateinit var offlineView: WelcomeOfflineView
    var offlineDialog: OfflineNetworkDialog? = null
    /**
     * The no-argument Handler uses the current thread's looper; onDestroy removes any pending post
     * of timeoutRunnable from it so the hand-over cannot fire after destruction.
     */
    val handler = Handler()
    val timeoutRunnable: Runnable = MainActivityHandOver(this)

    /** Google Play's in-app update service, asked once per process whether an update is out. */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /**
     * The security check passed: the load's outcome is observed (once per activity; done, it
     * hands over to MainActivity; failed, it shows the offline page or an error) and the welcome
     * flow starts.
     */
    fun onSecurityCheckPassed() {
        // Only unitLiveData is tested, so both observers are added together and never twice.
        if (!viewModel.unitLiveData.hasObservers()) {
            viewModel.unitLiveData.observe(this, WelcomePageObserver(this, 0))
            viewModel.stateLiveData.observe(this, WelcomePageObserver(this, 1))
        }
        startWelcomeFlow()
    }

    fun exitApp() {
        // The session is cleared only while the flag is enabled; System.exit(0) then ends the
        // whole process, not just this screen.
        if (FeatureFlags2.isEnabled()) {
            ModuleRegistry.getMainModule().getSessionManager().clear()
        }
        finish()
        System.exit(0)
    }

    val actionDispatcher = ActionDispatcher(this)

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewModel = ViewModelProvider(
            this,
            WelcomePageViewModelFactory(this)
        )[WelcomePageViewModel2::class.java]

        // The companion flag is shared by all instances and cleared as soon as the request is
        // made, so later creations, recreations included, skip the check.
        if (shouldCheckAppUpdate) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener(listeners.ScreenCallback(this))

            shouldCheckAppUpdate = false
        }

        AnalyticsTracker.getInstance()
        LaunchFlags.getInstance().enabled = false

        actionDispatcher.dispatch(ActionHandler(intent))
        // The flag is cleared on every creation of this screen.
        isFirstTimeShowCustomAnnouncementPage = false
    }

    /**
     * A null exception marks a missing connection and keeps the layout's default texts; a non-null
     * one shows the fixing image, the data-error text and its error code.
     */
    fun showOfflinePage(e: DisplayCodeException?) {
        setContentView(LayoutIds.welcome_page_offline)

        offlineView = findViewById(ViewIds.offline_view)
        offlineView.setOnClickReconnectListener {
            startWelcomeFlow()
        }
        offlineView.setOnClickMemberBarCodeListener {
            IntentUtils.toOpenBarCodeView(this@WelcomePageActivity)
        }

        if (e != null) {
            val offlineImage = offlineView.findViewById<ImageView>(ViewIds.offline_image)
            val notConnectText = offlineView.findViewById<TextView>(ViewIds.welcome_not_connect)
            val checkWifiText = offlineView.findViewById<TextView>(ViewIds.welcome_check_wifi)
            offlineImage.setImageResource(DrawableIds.ic_fixing_view)
            notConnectText.text = offlineView.context.getString(StringRes2.welcome_error_page_data_error)
            checkWifiText.text = offlineView.context.getString(
                StringRes2.welcome_error_page_data_error_error_code,
                e.errorCode
            )
        }

        val dialog = offlineDialog
        // The first call only creates the dialog; later calls show the existing one again if it is
        // hidden.
        if (dialog == null) {
            offlineDialog = OfflineNetworkDialog(this) {
                startWelcomeFlow()
            }
        } else {
            if (!dialog.dialog.isShowing) {
                dialog.dialog.show()
            }
        }
    }

    fun startWelcomeFlow() {
        // With 2FA enabled, ApiKeyHolder is created under double-checked locking and use2FA is
        // turned off before loading.
        if (AppSettings.is2FAEnabled()) {
            if (ApiKeyHolder.instance == null) {
                synchronized(ApiKeyHolder::class.java) {
                    if (ApiKeyHolder.instance == null) {
                        ApiKeyHolder.instance = ApiKeyHolder(0)
                    }
                }
            }
            ApiKeyHolder.instance!!.use2FA = false
        }
        if (AppUtils.isNetworkConnected(this)) {
            val appStatusChecker = ActivityHolder(this)
            val censorHelper = CensorHelper.instance
            val dynamicLinkParser = DynamicLinkParser()
            val launchIntent = intent
            // Start loading only when no load is running yet
            val job = viewModel.fetchJob
            // Example: tapping reconnect while a load is active does nothing; once that job has
            // finished or been cancelled, a new launch replaces fetchJob.
            if (!(job != null && job.isActive)) {
                viewModel.fetchJob = viewModel.viewModelScope.launch {
                    viewModel.loadWelcomeData(appStatusChecker, censorHelper, dynamicLinkParser, launchIntent)
                }
            }
        } else {
            showOfflinePage(null)
        }
    }

    override fun onDestroy() {
        handler.removeCallbacks(timeoutRunnable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The content view is set on every resume, so the layout is rebuilt each time; region Px
        // gets its own layout.
        val region = StoreRegion.from(AppSettings.getStoreRegion())
        if (region == StoreRegion.Px) {
            setContentView(LayoutIds.welcome_page_px)
        } else {
            setContentView(LayoutIds.welcome_page)
        }

        /** set welcome page background from the mainThemeColor theme color */
        val rootView = findViewById<View>(ViewIds.welcome_root)
        val themeColorManager = ThemeColorManager.getInstance()
        var color = ColorUtils.getDefaultColor()
        val defaultColor = AppSettings.defaultMainThemeColor
        val key = ThemeColorKey.mainThemeColor.name
        // Without theme colors the default color from ThemeKeys is used; with them, the stored
        // main theme color is parsed, falling back to AppSettings' default string.
        if (themeColorManager.hasThemeColors()) {
            val colorString = themeColorManager.getColor(key)
            color = if (colorString != null) Color.parseColor(colorString) else Color.parseColor(defaultColor)
            // Only the first value seen for the key is cached, and that value may be null.
            if (!ThemeColorManager.colorCache.containsKey(key)) {
                ThemeColorManager.colorCache[key] = colorString
            }
        }
        rootView.setBackgroundColor(color)

        // The guards keep each resume from adding another observer to the same LiveData.
        if (!viewModel.offlineError.hasObservers()) {
            viewModel.offlineError.observe(this, Observer {
                showOfflinePage(it)
            })
        }

        if (!viewModel.retryEvent.hasObservers()) {
            viewModel.retryEvent.observe(this, Observer {
                startWelcomeFlow()
            })
        }

        // onCreate dispatches an action built from the intent, while each resume dispatches one
        // built from the activity.
        actionDispatcher.dispatch(ActionHandler(this))
    }

    companion object {
        var shouldCheckAppUpdate = true
    }
}
