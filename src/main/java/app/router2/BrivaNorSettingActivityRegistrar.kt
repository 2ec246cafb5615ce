/*
 * Registers BrivaNorSettingActivity with the route registry. When invoked, it builds a descriptor
 * for the activity class and hands it to the registry, paired with BrivaNorSettingActivitySpec.
 */
package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.brivanor.BrivaNorSettingActivity

/**
 * Activity registrar, registered via registerActivity. It pairs BrivaNorSettingActivity with
 * BrivaNorSettingActivitySpec.
 */
internal object BrivaNorSettingActivityRegistrar : (FragmentRouteRegistry) -> Unit {
    override fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            FragmentDescriptorFactory.create(registry, "\$this\$nyactivity", BrivaNorSettingActivity::class.java, "com.torlanix.brivanor.Me\u2026Activity::class.java.name"),
            BrivaNorSettingActivitySpec,
        )
    }
}
