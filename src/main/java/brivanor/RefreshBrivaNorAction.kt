package brivanor

import app.brivanor.state.BrivaNorV2ViewModel
import kotlinx.coroutines.CoroutineScope
import session.UserSessionManager
import kotlin.coroutines.Continuation

/**
 * The coroutine body the member zone's logout confirmation launches in the view model's scope:
 * when [sessionChanged], the session's login state is read again, then the member zone data is
 * reloaded. [completion] is the launch's continuation slot and is not used.
 */
class RefreshBrivaNorAction(
    private val sessionChanged: Boolean,
    private val completion: Continuation<*>?,
    private val viewModel: BrivaNorV2ViewModel,
) : (CoroutineScope, Continuation<*>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        if (sessionChanged) {
            UserSessionManager.refresh(null)
        }
        viewModel.fetchBrivaNorData()
        return Unit
    }
}
