/*
 * Property delegate that, on every read, searches the host's child fragments for the first one
 * matching the filter. It returns that fragment's ViewModel of the given class, or null when no
 * child matches.
 */
package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ChildFragmentViewModelDelegate<T : ViewModel> constructor(
        private val viewModelClass: KClass<T>,
        private val host: Fragment,
        private val childFragmentFilter: (Fragment) -> Boolean) : ReadOnlyProperty<Any?, T?> {

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        val fragments = host.childFragmentManager.fragments
        return fragments.find(childFragmentFilter)?.let {
            ViewModelProvider(it).get(viewModelClass.java)
        }
    }
}
