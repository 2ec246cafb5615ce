package sidebar

import io.reactivex.functions.Consumer

/**
 * The referee toggle's result: [kind] 0 hands the switch to [listener]; 1 (the error path) leaves
 * the menu as it is.
 */
class ToggleSubscriber(private val listener: SidebarRepositoryImpl.ToggleListener, private val kind: Int) :
    Consumer<Any> {

    override fun accept(value: Any) {
        if (kind == 0) {
            listener.onToggle(value as Boolean)
        }
    }
}
