package action

import androidx.fragment.app.Fragment

/**
 * The action that opens one fragment page in the content frame (see [ActionRunner]).
 */
class FragmentActionRunner(fragmentClass: Class<out Fragment>) : ActionRunner(fragmentClass)
