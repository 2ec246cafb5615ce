package app.modules

import android.content.Context
import com.google.auto.service.AutoService
import module.ConfigModule
import module.ShoppingCartSetting
import settings.AppSettings

/**
 * The app's ConfigModule: keeps the application context NyApp configures it with and answers the
 * shop's shopping-cart settings from the build configuration.
 */
@AutoService(Module::class)
class AppConfigModule : ConfigModule {

    private var context: Context? = null

    override fun config(context: Context) {
        this.context = context.applicationContext ?: context
    }

    override fun getShoppingCartSetting(): ShoppingCartSetting = object : ShoppingCartSetting {
        override fun isGuestAllowed(): Boolean = AppSettings.isGuestCartAllowed()
    }
}
