package subscriber

import io.reactivex.functions.Action
import sidebar.SidebarRepositoryImpl

/** When the sidebar query completes, asks [listener] to redraw the menu. */
class CompleteSubscriber(private val listener: SidebarRepositoryImpl.SidebarApiListener) : Action {

    override fun run() {
        listener.onRefresh()
    }
}
