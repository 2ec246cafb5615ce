/*
 * Displays a tappable top banner whose text, text colour and background come from TopMessageData,
 * with a link icon shown only when a non-blank link URL exists. setup reads the bound text and
 * icon views, so it relies on init having inflated the layout into this view first.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.cms.model.TopMessageData
import app.util.StringUtils
import app.fragment.ViewBinder
import app.cms.viewholder.CmsActionClickListener
import app.event.R

class CmsTopMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val msgText: TextView by ViewBinder.bindView(this, R.id.cms_top_msg_text)

    private val linkIcon: IconTextView by ViewBinder.bindView(this, R.id.cms_top_msg_link_icon)

    init {
        View.inflate(context, R.layout.cms_top_message_view, this)
    }

    /**
     * Null, empty and blank URLs all count as no link.
     */
    fun hasLinkUrl(url: String?): Boolean {
        return url != null && !StringUtils.isBlank(url)
    }

    /**
     * Returns null for null or empty input and for strings that Color.parseColor rejects with
     * IllegalArgumentException.
     */
    private fun parseColorOrNull(color: String?): Int? {
        if (color.isNullOrEmpty()) return null
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun setup(data: TopMessageData) {
        // Null or blank text falls back to the default message string.
        msgText.text = if (data.text == null || StringUtils.isBlank(data.text)) {
             context.getString(R.string.cms_top_message_default)
        } else {
            data.text
        }
        // A missing or malformed color string leaves that color unchanged instead of throwing.
        parseColorOrNull(data.color)?.let { msgText.setTextColor(it) }
        parseColorOrNull(data.backgroundColor)?.let { setBackgroundColor(it) }

        val urlType = data.urlType
        val url: String? = data.linkUrl

        if (hasLinkUrl(url)) {
            linkIcon.visibility = VISIBLE
            parseColorOrNull(data.color)?.let { linkIcon.setTextColor(it) }
        } else {
            // INVISIBLE keeps the icon's space in the layout.
            linkIcon.visibility = View.INVISIBLE
        }

        // Attached even when there is no URL; the listener receives this view, the URL and the
        // full data.
        setOnClickListener(
            CmsActionClickListener(
                this,
                url,
                data
            )
        )
    }
}
