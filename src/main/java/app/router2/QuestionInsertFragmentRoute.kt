/*
 * Registers QuestionInsertSpec with the registry, keyed by QuestionInsertFragment's fully
 * qualified class name.
 */
package app.router2

import com.torlanix.web.QuestionInsertFragment
import routing.FragmentRouteRegistry

object QuestionInsertFragmentRoute : (FragmentRouteRegistry) -> Unit {
    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            QuestionInsertFragment::class.java.name,
            QuestionInsertSpec
        )
    }
}
