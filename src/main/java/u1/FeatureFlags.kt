package u1

import app.event.AppContextHolder
import com.torlanix.R

/**
 * Switches read by the main screen and the product pager: restricted mode (video links are not
 * opened while the adult censor applies) and the force logout subscription of the shop build.
 */
object FeatureFlags {

    fun isRestrictedMode(): Boolean = config.FeatureFlags.shouldBlurContent()

    fun isForceLogoutEnabled(): Boolean =
        AppContextHolder.getContext().resources.getBoolean(R.bool.config_force_logout_enabled)
}
