package app.content

import androidx.fragment.app.Fragment

/**
 * A page whose content is a child fragment; [getCurrentFragment] is the child it shows now.
 */
open class ContentFragment : Fragment() {

    /** The child fragment shown now, the one added last; null before any is added. */
    fun getCurrentFragment(): Fragment? = childFragmentManager.fragments.lastOrNull()
}
