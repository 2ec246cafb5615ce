/*
 * Sets up process-wide singletons and services when the application process starts, then builds
 * the router from the loaded modules. attachBaseContext decides whether setup happens at all by
 * creating appComponent, and onCreate runs its setup only when that holder exists, so a skipped
 * process keeps a bare Application. onCreate wires providers, the event bus, crash-report keys,
 * user tracking, API clients, the censor level and image loading, then reads the theme JSON from a
 * raw resource and hands it to finishCreate. finishCreate parses that template, registers
 * lifecycle callbacks, loads modules through ServiceLoader and, once per process, fills the router
 * with navigation graphs, resolvers and routes from every route atlas.
 */
package com.torlanix

import app.analytics.AnalyticsTracker
import app.analytics.AppConfigHolder
import app.analytics.EventLogger
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import app.modules.ClassifierHolder
import app.modules.Module
import app.modules.ModuleRegistry
import app.modules.ProviderHolder
import app.promotion.type.PromotionAction
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.torlanix.base.router.LowMemoryGlobalInterceptor
import com.torlanix.cms.CmsContext
import com.torlanix.data.model.shopapp.home.ShopHomeTemplate
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.router.PackageRouteAtlas
import com.torlanix.thirdpartysdk.ThirdPartyConfig
import com.torlanix.thirdpartysdk.ThirdPartySdk
import tracking.TrackingModule
import app.routing.RouteMatcher
import de.greenrobot.event.EventBus
import de.greenrobot.event.EventBusException
import di.ActivityLifecycleTracker
import e1.UserTracker
import storage.StorageModule
import module.ConfigModule
import app.history.model.HistoryItem
import routing.interceptor.RouteRegistry
import routing.interceptor.TypedResolver
import i1.ApiEnvironment
import settings.AppSettings
import app.config.CmsConfig
import i1.RequestHandler
import image.ImageModule
import price.PriceFormatHelper as LocaleManager
import ih.DefaultClassifier
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ServiceLoader
import app.api2.ApiClientInitializer
import locale.CurrencySetting as LocaleConfig
import app.analytics.FacebookEventLoggerHolder as FacebookEvents
import m3.ThemeColorManager
import n2.AppProviderHolder
import app.coupon.detail.ServiceRegistry
import app.checkout.AppInstanceHolder
import app.cms.view.CmsFragmentResolver
import s2.SkuRouteAtlas
import u1.CensorHelper
import app.fragment.ErrorReporter
import app.fragment.ImageLoader
import theme.ThemeManager
import app.event.ActivityStackTracker
import app.event.AppContextHolder
import app.event.AppProvider
import app.event.prefixWithSimpleName
import app.resources.DrawableIds
import app.event.IdManager
import app.event.ThemeResourceIds
import y1.AppServiceImpl
import y4.NetworkConfig
import yc.DefaultAirportCallback
import com.torlanix.nineyirouter.NyRouter
import yc.NyRouterEngine
import yc.Route
import yc.RouteAtlas
import yc.RouterService
import router.airport.DefaultInflateCallback

class NyApp : Application() {
    /**
     * Non-null only when attachBaseContext passed its process checks; onCreate tests it before
     * doing any setup.
     */
    var appComponent: AppContextHolder? = null

    override fun attachBaseContext(base: Context) {
        // Skip app initialization in isolated processes and where process info is not accessible
        if (Build.VERSION.SDK_INT >= 28) {
            if (Process.isIsolated()) {
                // Both early exits still call super so the Application gets its base context, but
                // appComponent stays null and onCreate skips everything.
                super.attachBaseContext(base)
                return
            }
        } else {
            try {
                val am = base.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                // The returned list is discarded; the call only serves to find out whether it
                // throws a SecurityException.
                am.runningAppProcesses
            } catch (ignore: SecurityException) {
                super.attachBaseContext(base)
                return
            }
        }
        // The holder and the stored base context are set before super.attachBaseContext runs.
        appComponent = AppContextHolder(this)
        AppSettings.appBaseContext = base
        // Firebase is initialized here only when Build.FINGERPRINT is exactly "robolectric".
        if ("robolectric" == Build.FINGERPRINT) {
            FirebaseApp.initializeApp(base)
        }
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        appComponent?.let { holder ->
            AppProviderHolder.getInstance().provider = AppProvider(holder)
            // An existing instance is kept; one is created only when none is set yet.
            if (AppInstanceHolder.instance == null) {
                AppInstanceHolder.instance = AppInstanceHolder(this)
            }
            AppConfigHolder.instance = AppConfigHolder(AppConfigHolder.Builder(AppContextHolder.application!!))

            // Stetho stays off under the robolectric fingerprint even when the setting enables it.
            if (AppSettings.isStethoEnabled() && "robolectric" != Build.FINGERPRINT) {
                Stetho.initializeWithDefaults(AppContextHolder.application!!)
            }
            try {
                // installDefaultEventBus throws EventBusException when a default bus already
                // exists, so ignoring it lets onCreate continue with that bus.
                EventBus.builder().throwSubscriberException(false).installDefaultEventBus()
            } catch (ignore: EventBusException) {
            }

            FacebookEvents.instance().eventLogger = EventLogger()
            ServiceRegistry.getInstance().serviceImpl = AppServiceImpl()
            val localeConfig = LocaleConfig(AppContextHolder.context!!)
            LocaleManager.instance = LocaleManager(localeConfig)
            val idManager = IdManager()
            // The crash reporter's user id is set only when cid is not -1 and reporting is
            // enabled.
            if (idManager.cid.toLong() != -1L) {
                val reporter = ErrorReporter.getInstance()
                val userId = idManager.userId
                if (reporter.isEnabled) {
                    reporter.getCrashlytics().setUserId(userId)
                }
            }
            val trackerIdManager = IdManager()
            val userTracker = UserTracker.getInstance(AppContextHolder.context!!)
            // The tracker gets the user id under the same cid check, but the push id is set in
            // every case.
            if (trackerIdManager.cid.toLong() != -1L) {
                userTracker.setUserId(trackerIdManager.userId)
            }
            userTracker.setPushId(trackerIdManager.pushId)
            val errorReporter = ErrorReporter.getInstance()
            if (errorReporter.isEnabled) {
                // Crash reports carry the shop id and each server host name as custom keys, set
                // only while reporting is enabled.
                errorReporter.getCrashlytics().setCustomKey("NyConfig.SHOP_ID", AppSettings.getShopId())
                errorReporter.getCrashlytics().setCustomKey("NyConfig.API_SERVER_HOST_NAME", AppSettings.getApiServerHostName())
                errorReporter.getCrashlytics().setCustomKey("NyConfig.API2_SERVER_HOST_NAME", AppSettings.getApi2ServerHostName())
                errorReporter.getCrashlytics().setCustomKey("NyConfig.CDN_SERVER_HOST_NAME", AppSettings.getCdnServerHostName())
                errorReporter.getCrashlytics().setCustomKey("NyConfig.WEB_SERVER_HOST_NAME", AppSettings.getWebServerHostName())
            }
            ApiClientInitializer.initApiClients(AppSettings, AppContextHolder.context!!)
            NetworkConfig.requestHandler = RequestHandler(0)
            val censorLevel = AppSettings.censorLevel
            // An existing censor helper is kept, so the censor level read above takes effect only
            // on first creation.
            if (CensorHelper.instance == null) {
                CensorHelper.instance = CensorHelper(censorLevel)
            }
            ImageLoader.instance = ImageLoader(AppContextHolder.application!!, DrawableIds.bg_default)
            // 靜態去取得 theme
            val themeManager = ThemeManager.getInstance()
            val gson = NetworkConfig.gson
            // Environment A reads theme_json; every other environment reads theme_json_old.
            val json: InputStream = if (AppSettings.getApiEnvironment() == ApiEnvironment.A) {
                AppContextHolder.application!!.resources.openRawResource(ThemeResourceIds.theme_json)
            } else {
                AppContextHolder.application!!.resources.openRawResource(ThemeResourceIds.theme_json_old)
            }
            val outputStream = ByteArrayOutputStream()
            var stringToReturn: String? = null
            try {
                // The buffer is sized by available() and filled by one read call. On IOException
                // the stack trace is printed and stringToReturn stays null, which finishCreate
                // then receives.
                val buffer = ByteArray(json.available())
                json.read(buffer)
                outputStream.write(buffer)
                outputStream.close()
                json.close()
                stringToReturn = outputStream.toString()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            finishCreate(holder, themeManager, gson, stringToReturn)
        }
    }

    /**
     * Finishes setup with the theme JSON read in onCreate; it runs only from inside onCreate's
     * appComponent block.
     */
    private fun finishCreate(
        appContextHolder: AppContextHolder,
        themeManager: ThemeManager,
        gson: Gson,
        json: String?
    ) {
        // Gson returns null for a null string, so a failed read leaves displayTemplate null.
        themeManager.displayTemplate = gson.fromJson(json, ShopHomeTemplate::class.java)

        ThirdPartySdk.initialize(this)

        ThirdPartyConfig.setup(this)

        AnalyticsTracker.getInstance().init(AppContextHolder.application!!)
        // Two lifecycle callbacks are registered: a stack tracker bound to the holder and a
        // tracker built on the application.
        AppContextHolder.application!!.registerActivityLifecycleCallbacks(
            ActivityStackTracker(appContextHolder)
        )
        val app = AppContextHolder.application!!
        app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(app))
        try {
            // CmsContext is created by reflection and cast; any exception, a failed cast included,
            // leaves cmsContext unset.
            appContextHolder.cmsContext = CmsContext::class.java.newInstance() as CmsFragmentResolver
        } catch (ignore: Exception) {
        }

        CmsConfig.instance = CmsConfig(AppContextHolder.application!!, AppSettings.isCmsEnabled)

        // init theme color
        ThemeColorManager.instance = ThemeColorManager(AppContextHolder.application!!)

        ClassifierHolder.classifier = DefaultClassifier()

        if (appComponent != null) {
            val application = AppContextHolder.application!!
            // ServiceLoader finds modules through META-INF/services entries. The list must be
            // stored before requireModule reads it, and each type required below must be present
            // or startup throws.
            ModuleRegistry.modules =
                ServiceLoader.load(Module::class.java).iterator().asSequence().toList()
            requireModule<ConfigModule>().config(application)
            requireModule<ImageModule>().config(application)
            requireModule<PromotionAction>().show(application)
            requireModule<TrackingModule>().setContext(application)
            requireModule<StorageModule>().config(application)
            requireModule<HistoryItem>().clear()
        }

        // HashSet keeps one copy of equal atlases: the package atlas here, then the SKU atlas and
        // each ProviderHolder module's provider.
        val registrars = HashSet<RouteAtlas?>()
        registrars.add(PackageRouteAtlas(packageName))

        val interceptors = listOf(
            LowMemoryGlobalInterceptor()
        )

        val airportProviders = HashSet<RouteAtlas?>()

        airportProviders.add(SkuRouteAtlas())

        for (module in ModuleRegistry.modules) {
            if (module is ProviderHolder) {
                airportProviders.add(module.getProvider())
            }
        }

        // Set plus set gives their union, so an atlas in both sets is visited once; HashSet
        // iteration order is not defined.
        val providerList = registrars + airportProviders
        // This flag is set after setup, so the router is built only once per process.
        if (!NyRouter.isInitialized) {
            NyRouterEngine.logger.log(message = "NyRouter init start.")
            synchronized(NyRouterEngine.Companion) {
                // The context and router service are set inside the lock before Airport.init needs
                // them; a null context stops startup with InitException.
                NyRouterEngine.context = this
                NyRouterEngine.routerService = RouterService(RouteMatcher(), RouteRegistry())
                val context = NyRouterEngine.context
                    ?: throw InitException("_NyRouter context not init!")
                Airport.init(context, interceptors, DefaultAirportCallback)
                NyRouterEngine.logger.log(message = "NyRouter init success!")
                NyRouterEngine.isInit = true
                Handler(Looper.getMainLooper())
            }
            NyRouter.isInitialized = true
            NyRouterEngine.logger.log(message = "NyRouter init over.")
            // Each non-null atlas is handled in three steps: inflate its navigation graph if it
            // has one, register its resolvers, then copy its routes.
            for (provider in providerList) {
                if (provider != null) {
                    provider.getNavigationResId()?.let {
                        Airport.navInflater.inflate(this, it.toInt(), DefaultInflateCallback)
                    }
                }
                if (provider != null) {
                    provider.getResolvers()?.let { resolvers ->
                        if (!NyRouterEngine.isInit) {
                            throw InitException("NyRouterCore::Init::Invoke init(context) first!")
                        }
                        synchronized(NyRouterEngine::class.java) {
                            // The engine instance is created lazily under the class lock; the cast
                            // result is not used.
                            if (NyRouterEngine.instance == null) {
                                NyRouterEngine.instance = NyRouterEngine()
                            }
                            NyRouterEngine.instance as NyRouterEngine
                        }
                        val registry = NyRouterEngine.routerService.resolverRegistry
                        // String-typed resolvers are put in front of the primary list, the rest are appended
                        val stringResolvers = resolvers
                            .filter { it is TypedResolver }
                            .filter { (it as TypedResolver).type == String::class }
                        registry.stringResolvers.addAll(0, stringResolvers)
                        val otherResolvers = resolvers.toMutableList()
                        // removeAll compares by equality, so an element equal to a String resolver
                        // is also left out of the appended list.
                        otherResolvers.removeAll { it in stringResolvers }
                        registry.resolvers.addAll(otherResolvers)
                    }
                }
                if (provider != null) {
                    provider.getRoutes()
                        ?.forEach {
                            (Airport.routes as HashMap<String, Route>)[it.key] = it
                        }
                }
            }
        }

        // Runs last, after the router has been filled.
        ThirdPartyConfig.onAppCreated(this)
    }

    // Finds the first loaded module of the given type
    private inline fun <reified T> requireModule(): T {
        // With no match it throws a RuntimeException whose message prefixWithSimpleName builds
        // from T's class; reified T makes both the is-check and the class lookup work at runtime.
        return ModuleRegistry.modules.firstOrNull { it is T } as T?
            ?: throw RuntimeException(
                prefixWithSimpleName(T::class.java, "ModuleProvider can't find ")
            )
    }
}
