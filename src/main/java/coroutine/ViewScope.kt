package coroutine

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The coroutine scope of the lifecycle that shows [view] (its view tree's owner), or a main-thread
 * scope of its own when the view is not attached to one.
 */
fun scopeOf(view: View): CoroutineScope =
    view.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()

/** Launches [action] in this scope. */
fun CoroutineScope.launchJob(action: suspend CoroutineScope.() -> Unit): Job = launch(block = action)
