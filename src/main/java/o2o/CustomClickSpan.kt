package o2o

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A phone number's span on the store detail page: tapping it opens the dialer with the spanned
 * text (digits and "+" only) from [fragment].
 */
class CustomClickSpan(private val fragment: Fragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        val text = (widget as TextView).text
        val spanned = text as? Spanned
        val number = if (spanned != null) {
            spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this))
        } else {
            text
        }.filter { it.isDigit() || it == '+' }
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }
}
