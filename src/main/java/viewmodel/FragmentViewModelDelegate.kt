package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A view model scoped to [fragment], made by [factory] the first time the fragment's store has
 * none; read it only once the fragment is attached.
 */
class FragmentViewModelDelegate<T : ViewModel>(
    private val viewModelClass: KClass<T>,
    private val fragment: Fragment,
    private val factory: () -> T
) : ReadOnlyProperty<Any?, T> {

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = factory() as VM
        }).get(viewModelClass.java)
    }
}
