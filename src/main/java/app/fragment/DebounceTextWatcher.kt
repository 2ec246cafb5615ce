package app.fragment

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Passes typed text on once typing has paused for [delayMillis]: each change restarts the wait,
 * and text equal to the last text passed on ([previousText], shared with the caller) is dropped.
 * The wait runs in [owner]'s lifecycle scope, so it ends with the owner.
 */
class DebounceTextWatcher(
    private val previousText: Ref.ObjectRef<String>,
    private val owner: LifecycleOwner,
    private val delayMillis: Long,
    private val onText: (String) -> Unit
) : TextWatcher {

    private var pending: Job? = null

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        pending?.cancel()
        pending = owner.lifecycleScope.launch {
            delay(delayMillis)
            if (text != previousText.element) {
                previousText.element = text
                onText(text)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
