package u1

import app.config.FeatureFlags

/**
 * The build's adult-censor level (res config_censor_level, 0 = none), held for the process in
 * [instance] once NyApp creates it; the welcome load registers the install with it.
 */
class CensorHelper(val censorLevel: Int) : FeatureFlags {

    override val customer: Int
        get() = censorLevel

    companion object {
        @JvmField
        var instance: CensorHelper? = null
    }
}
