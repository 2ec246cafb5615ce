package module

import android.content.Context
import app.modules.Module
import session.UserSessionManager

/** The module that holds the shop's app configuration; NyApp configures it at start. */
interface ConfigModule : Module {
    fun config(context: Context)
    fun getShoppingCartSetting(): ShoppingCartSetting

    /** The app's feature module, handed to the coupon module's component when it starts. */
    fun featureModule(): FeatureModule

    /** How the current member logged in. */
    val loginType: LoginType

    /** The logged-in member's phone: country code and number. */
    fun getPhoneInfo(): PhoneInfo

    /** The member's session, which a logout ends. */
    fun getSession(): UserSessionManager = UserSessionManager
}
