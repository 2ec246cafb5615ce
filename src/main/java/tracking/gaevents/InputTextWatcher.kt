package tracking.gaevents

import android.text.Editable
import android.text.TextWatcher
import com.torlanix.ui.TorlaNixInputView

/** Clears the error state of [inputView] as soon as the user edits a field that shows one. */
class InputTextWatcher(private val inputView: TorlaNixInputView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (inputView.hasError) inputView.hideError()
    }
}
