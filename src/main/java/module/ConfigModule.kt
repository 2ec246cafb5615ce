package module

import android.content.Context
import app.modules.Module

/** The module that holds the shop's app configuration; NyApp configures it at start. */
interface ConfigModule : Module {
    fun config(context: Context)
    fun getShoppingCartSetting(): ShoppingCartSetting

    /** How the current member logged in. */
    val loginType: LoginType

    /** The logged-in member's phone: country code and number. */
    fun getPhoneInfo(): PhoneInfo
}
