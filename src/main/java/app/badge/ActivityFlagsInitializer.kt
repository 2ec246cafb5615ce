/*
 * Adds a fixed set of flags to the activity builder it is invoked with.
 */
package app.badge

import app.router.activity.ActivityBuilder as ActivityConfig

object ActivityFlagsInitializer : Function1<ActivityConfig, Unit> {
    override fun invoke(activityConfig: ActivityConfig) {
        activityConfig.addFlags(8519680)
    }
}
