package app.event

import androidx.fragment.app.Fragment
import app.fragment.BackPressHandler
import java.util.function.Predicate

/**
 * Picks the added, visible fragments that handle the back press themselves.
 */
class ChildFragmentPredicate : Predicate<Fragment> {
    override fun test(fragment: Fragment): Boolean =
        fragment is BackPressHandler && fragment.isAdded && fragment.isVisible

    companion object {
        @JvmField
        val INSTANCE = ChildFragmentPredicate()
    }
}
