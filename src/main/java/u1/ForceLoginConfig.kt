package u1

import app.event.AppContextHolder
import com.torlanix.R

/**
 * The shop's force-login switch (res/values/app_config.xml): when on, a visitor who is not logged
 * in is asked to log in on the main screen.
 */
object ForceLoginConfig {

    @JvmStatic
    fun isEnabled(): Boolean =
        AppContextHolder.getContext().resources.getBoolean(R.bool.config_force_login_enabled)

    /** The prompt applies while no member is logged in. */
    @JvmStatic
    fun shouldShow(): Boolean = !FeatureFlags2.isLoggedIn()
}
