package app.badge

import config.ActivityConfig

/**
 * Adds one fixed set of intent flags to each ActivityConfig it is applied to.
 */
object ActivityFlagsInitializer : Function1<ActivityConfig, Unit> {
    override fun invoke(activityConfig: ActivityConfig) {
        activityConfig.addFlags(8519680)
    }
}
