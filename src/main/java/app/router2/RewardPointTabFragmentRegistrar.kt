/*
 * Registers RewardPointTabFragment by pairing its descriptor with RewardPointTabFragmentRoute,
 * whose property names list LoginInterceptor. RouteTableInitializer passes this object to
 * register.
 */
package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.reward.RewardPointTabFragment

internal object RewardPointTabFragmentRegistrar : (FragmentRouteRegistry) -> Unit {
    override fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            FragmentDescriptorFactory.create(registry, "\$this\$nyfragment", RewardPointTabFragment::class.java, "com.torlanix.reward.Reward\u2026Fragment::class.java.name"),
            RewardPointTabFragmentRoute,
        )
    }
}
