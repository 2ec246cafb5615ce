/*
 * A process-wide lookup of feature modules. The modules list must be assigned, or loaded through
 * ensureInitialized, before any accessor runs; reading it unset throws
 * UninitializedPropertyAccessException. Each accessor lazily picks the first module of its type,
 * caches it for good, and throws RuntimeException when none exists. Replacing modules later does
 * not change modules that have already been resolved.
 */
package app.modules

import app.event.prefixWithSimpleName
import app.history.model.HistoryItem
import image.ImageModule
import module.ConfigModule
import module.FeatureModule
import app.promotion.type.CouponHelper
import app.promotion.type.PromotionAction
import storage.StorageModule
import tracking.TrackingModule

object ModuleRegistry {
    @JvmStatic
    lateinit var modules: List<Module>

    /** Loads [modules] from ServiceLoader, as the application does, if they are not set yet. */
    @JvmStatic
    fun ensureInitialized() {
        // Loads only when nothing has been assigned, so a list set beforehand, for example in
        // tests, is kept.
        if (!::modules.isInitialized) {
            modules = java.util.ServiceLoader.load(Module::class.java).iterator().asSequence().toList()
        }
    }

    private val lazyImageModule = lazy{
        // If several modules implement the type, list order decides, and the first one wins.
        val findModule = modules.firstOrNull{it is ImageModule}
        if (findModule == null) {
            throw RuntimeException(prefixWithSimpleName(ImageModule::class.java, "ModuleProvider can't find "))
        }
        findModule as ImageModule
    }
    @JvmStatic
    val imageModule : ImageModule by lazyImageModule

    private val lazyApiModule = lazy{
        val findModule = modules.firstOrNull{it is PromotionAction}
        if (findModule == null) {
            throw RuntimeException(prefixWithSimpleName(PromotionAction::class.java, "ModuleProvider can't find "))
        }
        findModule as PromotionAction
    }
    @JvmStatic
    val apiModule : PromotionAction by lazyApiModule

    private val lazyTrackingModule = lazy{
        val findModule = modules.firstOrNull{it is TrackingModule}
        if (findModule == null) {
            throw RuntimeException(prefixWithSimpleName(TrackingModule::class.java, "ModuleProvider can't find "))
        }
        findModule as TrackingModule
    }
    @JvmStatic
    val trackingModule : TrackingModule by lazyTrackingModule

    private val lazyStorageModule = lazy{
        val findModule = modules.firstOrNull{it is StorageModule}
        if (findModule == null) {
            throw RuntimeException(prefixWithSimpleName(StorageModule::class.java, "ModuleProvider can't find "))
        }
        findModule as StorageModule
    }
    @JvmStatic
    val storageModule : StorageModule by lazyStorageModule

    private val lazyConfigModule = lazy{
        val findModule = modules.firstOrNull{it is ConfigModule}
        if (findModule == null) {
            throw RuntimeException(prefixWithSimpleName(ConfigModule::class.java, "ModuleProvider can't find "))
        }
        findModule as ConfigModule
    }
    @JvmStatic
    fun getConfigModule(): ConfigModule = lazyConfigModule.value

    private val lazyAuthModule = lazy{
        // The auth accessor resolves whichever module implements HistoryItem.
        val findModule = modules.firstOrNull{it is HistoryItem}
        if (findModule == null) {
            throw RuntimeException(prefixWithSimpleName(HistoryItem::class.java, "ModuleProvider can't find "))
        }
        findModule as HistoryItem
    }
    @JvmStatic
    val authModule : HistoryItem by lazyAuthModule

    /**
     * Returns the object itself, so callers that expect an instance share the same singleton
     * state.
     */
    @JvmStatic
    fun getInstance(): ModuleRegistry = this

    /**
     * The page the promotion list shows inside itself: the class name the promotion module
     * registers (PromotionClassNames.getLabel).
     */
    fun promotionChildFragmentName(): String? = authModule.getLabel()

    /** The coupon module's coupon selection and checks (the PromotionAction module's helper). */
    fun getCouponHelper(): CouponHelper = apiModule.couponHelper!!

    /**
     * Created on first use and attached to the context from AppContextHolder at that moment, so
     * that context must be available by then.
     */
    private val versionRecord: AppVersionRecord by lazy {
        AppVersionRecord().apply { attach(app.event.AppContextHolder.getContext()) }
    }

    /** The app's main module (its session). */
    @JvmStatic
    fun getMainModule(): MainModule = MainModule

    /** The record of the app version the force-logout check last ran with. */
    fun getVersionRecord(): FeatureModule = versionRecord
}
