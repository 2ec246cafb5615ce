/*
 * Lays out one CMS text block. bind first works out padding from the item's optional space
 * settings, falling back to fixed defaults. It then renders the item's HTML into a single TextView
 * with clickable links, a theme link colour and an alignment. Apart from the view references,
 * nothing carries over between binds, so each call recomputes everything from the item.
 */
package app.cms.viewholder

import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.cms.item.CmsBlogBItem as CmsBlogTextItem
import app.cms.view.CmsPageAdapter
import app.event.ViewIds
import app.html.HtmlParser
import theme.ThemeManager
import com.torlanix.base.utils.NyLinkMovementMethod

internal class CmsBlogTextViewHolder(
    itemView: View,
    private val linkClickListener: CmsPageAdapter.TextBlogListener,
) : ItemViewHolder<CmsBlogTextItem>(itemView) {

    private val textView: TextView = itemView.findViewById(ViewIds.tv_cms_blog_text_content)

    init {
        // This runs once when the holder is created, so every item bound here shows black text
        // whatever the theme.
        textView.setTextColor(android.graphics.Color.BLACK)
    }

    /**
     * Tapping any link reports the whole item to linkClickListener, not the tapped href. Alignment
     * matches only the exact lower-case strings "center" and "right"; anything else falls back to
     * START.
     */
    override fun bind(data: CmsBlogTextItem) {
        val spaceInfo = data.spaceInfo
        val isTryoutMode = data.pageType.isTurnOn()
        val screenHeight = itemView.resources.displayMetrics.heightPixels
        val screenWidth = itemView.resources.displayMetrics.widthPixels
        
        // Default padding values
        val defaultVerticalPadding = SpacingUtils.toPixels(itemView, 8.0f)
        // This is eight percent of screen width with integer division; for example, a 1080 px wide
        // screen gives 8640 / 100 = 86 px per side.
        val defaultHorizontalPadding = screenWidth * 8 / 100
        
        var paddingTop = defaultVerticalPadding
        var paddingBottom = defaultVerticalPadding
        var paddingLeft = defaultHorizontalPadding
        var paddingRight = defaultHorizontalPadding

        // Apply space info
        spaceInfo?.let { info ->
            itemView.setBackgroundColor(android.graphics.Color.parseColor(info.backgroundColor))
            
            // Apply custom margins
            if (info.spacingSetting.equals("custom", ignoreCase = true)) {
                // Custom values are percentages of screen height or width, and a zero or null
                // value keeps the default; for example, bottom 5 on a 2000 px tall screen gives
                // 100 px.
                info.paddingBottom?.let { bottom ->
                    if (bottom.toInt() != 0) {
                        paddingBottom = bottom.toInt() * screenHeight / 100
                    }
                }
                
                // In tryout mode the top value is ignored and the default is used instead.
                info.paddingTop?.let { top ->
                    paddingTop = if (!isTryoutMode && top.toInt() != 0) {
                        top.toInt() * screenHeight / 100
                    } else {
                        defaultVerticalPadding
                    }
                }
                
                info.paddingLeft?.let { left ->
                    paddingLeft = if (left.toInt() != 0) {
                        left.toInt() * screenWidth / 100
                    } else {
                        defaultHorizontalPadding
                    }
                }
                
                info.paddingRight?.let { right ->
                    paddingRight = if (right.toInt() != 0) {
                        right.toInt() * screenWidth / 100
                    } else {
                        defaultHorizontalPadding
                    }
                }
            }
        }

        // Set padding
        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        // Setup text view
        NyLinkMovementMethod.linkifyHtml(textView).setOnLinkClickListener { href ->
            linkClickListener.onTextBlogClick(data)
        }
        
        // Parse and set HTML content
        val htmlParser = HtmlParser()
        // If parsing fails, the view is left empty instead of showing the previous item's text.
        try {
            textView.text = htmlParser.parse(data.textItem.content)
        } catch (e: Exception) {
            textView.text = ""
        }
        
        // Apply theme color
        textView.setLinkTextColor(ThemeManager.getInstance().getThemeColor(android.graphics.Color.parseColor("#4A90E2")))
        
        // Set text alignment
        when (data.textItem.align) {
            "center" -> textView.gravity = Gravity.CENTER_HORIZONTAL
            "right" -> textView.gravity = Gravity.END
            else -> textView.gravity = Gravity.START
        }
    }
}
