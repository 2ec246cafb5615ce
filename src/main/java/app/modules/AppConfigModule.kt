package app.modules

import android.content.Context
import com.google.auto.service.AutoService
import module.ConfigModule
import module.FeatureModule
import module.LoginType
import module.PhoneInfo
import module.ShoppingCartSetting
import settings.AppSettings
import moduleimpl.ModuleRegistryImpl

/**
 * The app's ConfigModule: keeps the application context NyApp configures it with (and sets up the
 * module registry that links resolve through), answers the shop's shopping-cart settings from the
 * build configuration and the way the member logged in (kept by the login flow under
 * "com.torlanix.login.type"; the shop's own account until then).
 */
@AutoService(Module::class)
class AppConfigModule : ConfigModule {

    private var context: Context? = null

    override fun config(context: Context) {
        this.context = context.applicationContext ?: context
        // The registry that finds the module screen a link opens (custom sidebar links, CMS items).
        ModuleRegistryHolder.instance = ModuleRegistryImpl()
    }

    override val loginType: LoginType
        get() = context?.getSharedPreferences("com.torlanix.login", Context.MODE_PRIVATE)
            ?.getString("com.torlanix.login.type", null)
            ?.let(LoginType::valueOf)
            ?: LoginType.Account

    /** The app-wide feature module: the app version record ModuleRegistry keeps. */
    override fun featureModule(): FeatureModule = ModuleRegistry.getVersionRecord()

    /** The country code kept by the login flow under "com.torlanix.login.countrycode" and the member's stored phone. */
    override fun getPhoneInfo(): PhoneInfo = PhoneInfo(
        countryCode = context?.getSharedPreferences("com.torlanix.login", Context.MODE_PRIVATE)
            ?.getString("com.torlanix.login.countrycode", null) ?: "",
        phoneNumber = AppSettings.getDefaultPhone(),
    )

    override fun getShoppingCartSetting(): ShoppingCartSetting = object : ShoppingCartSetting {
        override fun isGuestAllowed(): Boolean = AppSettings.isGuestCartAllowed()
    }
}
