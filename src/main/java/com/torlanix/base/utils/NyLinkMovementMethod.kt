package com.torlanix.base.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Makes the links of a text view tappable and reports a tapped link's URL to the listener set with
 * [setOnLinkClickListener] instead of opening it; with no listener the link opens as usual.
 */
class NyLinkMovementMethod : LinkMovementMethod() {

    private var onLinkClick: ((String) -> Unit)? = null

    fun setOnLinkClickListener(listener: (String) -> Unit) {
        onLinkClick = listener
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val listener = onLinkClick
        if (listener != null && event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (span != null) {
                listener(span.url)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /** Puts a new link handler on [textView] and returns it. */
        @JvmStatic
        fun linkifyHtml(textView: TextView): NyLinkMovementMethod =
            NyLinkMovementMethod().also { textView.movementMethod = it }
    }
}
