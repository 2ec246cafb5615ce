package inviterecord

import android.widget.TextView
import androidx.lifecycle.Observer

/**
 * Shows an invitee count of the invite-code record summary: [index] 0 is the invitees still in
 * progress, 1 the completed ones.
 */
class RecordSummaryObserver(val textView: TextView, val index: Int) : Observer<Int> {
    override fun onChanged(count: Int?) {
        textView.text = (count ?: 0).toString()
    }
}
