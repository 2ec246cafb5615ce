package brivanor

import android.app.Activity
import app.brivanor.state.BrivaNorV2ViewModel
import kotlinx.coroutines.CoroutineScope
import session.UserSessionManager
import kotlin.coroutines.Continuation

/**
 * The coroutine body the member zone's logout confirmation launches in the view model's scope:
 * when [logout], the member logs out (the stored member, its access token and the web session's
 * cookies are dropped, the session's observers hear of it) and the member zone closes; otherwise
 * the member zone data is reloaded. [completion] is the launch's continuation slot and is not used.
 */
class RefreshBrivaNorAction(
    private val logout: Boolean,
    private val completion: Continuation<*>?,
    private val viewModel: BrivaNorV2ViewModel,
) : (CoroutineScope, Continuation<*>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        if (!logout) {
            viewModel.fetchBrivaNorData()
            return Unit
        }
        UserSessionManager.logout()
        (viewModel.brivaNorHelper.context as? Activity)?.finish()
        return Unit
    }
}
