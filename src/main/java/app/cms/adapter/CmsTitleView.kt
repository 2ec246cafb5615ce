/*
 * Shows a CMS title block. The view inflates its layout into itself, binds one TextView, and takes
 * its content only through setupCmsTitle. setupCmsTitle always sets the text, falling back to a
 * default string when the title is null or empty. When the title-toggle preference is on, which is
 * its default, it also applies heading size, colors, alignment and padding from the title's
 * textStyle and cmsSpaceInfo. Padding starts from fixed dp gaps; "custom" spacing turns it into
 * percentages of the screen's width and height.
 */
package app.cms.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.CmsConfig
import app.event.AppContextHolder
import app.event.ColorResources
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import app.fragment.ViewBinder
import display.DisplayUtils
import com.torlanix.cms.CmsHeadingType
import com.torlanix.data.model.cms.model.data.CmsTitle
import java.util.Locale
import kotlin.math.max

class CmsTitleView @JvmOverloads constructor(
    context: Context
) : RelativeLayout(context) {

    init {
        // Inflating with this view as root attaches the layout as its children, which is where
        // titleView's binding looks up its id.
        View.inflate(context, LayoutIds.cms_item_view_title, this)
    }

    private val titleView: TextView by ViewBinder.bindView(this, ViewIds.cms_item_view_title)

    /**
     * Matches "right" and "left" without regard to case; null or any other value centers the text.
     * New LayoutParams replace the old ones, so rules from an earlier call do not carry over.
     */
    private fun setTitleAlign(align: String?) {
        val params = RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        when (align?.lowercase(Locale.getDefault())) {
            "right" -> {
                params.addRule(ALIGN_PARENT_RIGHT)
                titleView.gravity = Gravity.RIGHT
            }

            "left" -> {
                params.addRule(ALIGN_PARENT_LEFT)
                titleView.gravity = Gravity.LEFT
            }

            else -> {
                params.addRule(CENTER_HORIZONTAL)
                titleView.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        titleView.layoutParams = params
    }

    /**
     * A null or blank value uses the white color resource. Otherwise Color.parseColor is used,
     * which throws IllegalArgumentException for a string it cannot parse.
     */
    private fun setTitleBgColor(color: String?) {
        if (color.isNullOrBlank()) {
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    ColorResources.cms_color_white
                )
            )
        } else {
            setBackgroundColor(Color.parseColor(color))
        }
    }

    /**
     * Same rule as the background: blank falls back to the default text color resource, and an
     * unparsable string throws.
     */
    private fun setTitleColor(color: String?) {
        if (color.isNullOrBlank()) {
            titleView.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorResources.cms_text_default_color
                )
            )
        } else {
            titleView.setTextColor(Color.parseColor(color))
        }
    }

    /**
     * H1 maps to 17, H2 to 15 and H3 to 13. Any other heading, null included, also gets 15. Each
     * value is then passed through DisplayUtils with the app's display metrics.
     */
    private fun setTitleHeading(heading: String?) {
        titleView.setTextSize(
            DisplayUtils.toScaledTextSize(
                when (heading) {
                    CmsHeadingType.H1.value -> 17f
                    CmsHeadingType.H2.value -> 15f
                    CmsHeadingType.H3.value -> 13f
                    else -> 15f
                },
                AppContextHolder.getAppResources().displayMetrics
            )
        )
    }

    /**
     * When the toggle is off, only the text is updated, so sizes, colors and padding from any
     * earlier call stay as they were.
     */
    fun setupCmsTitle(title: CmsTitle) {
        if (title.title != null && title.title!!.isNotEmpty()) {
            titleView.text = title.title
        } else {
            titleView.setText(StringRes2.cms_item_title_default)
        }


        val enableFlag = CmsConfig.getInstance().preferences.getBoolean("com.torlanix.cms.preference.cmsTitleToggle", true)
        if (enableFlag) {
            setTitleHeading(title.textStyle?.heading)
            setTitleColor(title.textStyle?.color)
            setTitleBgColor(title.cmsSpaceInfo?.backgroundColor)
            setTitleAlign(title.textStyle?.align)

            val displayWidthPx = context.resources.displayMetrics.widthPixels
            val displayHeightPx = context.resources.displayMetrics.heightPixels
            val cmsPadding = title.cmsSpaceInfo
            // Without cmsSpaceInfo all three paddings count as 0, and the default gaps below are
            // used.
            val leftPadding = cmsPadding?.paddingLeft ?: 0
            val rightPadding = cmsPadding?.paddingRight ?: 0
            val topPadding = cmsPadding?.paddingTop ?: 0

            var leftGap = DisplayUtils.dpToPx(10f, context.resources.displayMetrics)
            var rightGap = DisplayUtils.dpToPx(10f, context.resources.displayMetrics)
            // The bottom gap stays at 5dp in every case, because custom spacing never changes it.
            val bottomGap = DisplayUtils.dpToPx(5f, context.resources.displayMetrics)
            var topGap = DisplayUtils.dpToPx(20f, context.resources.displayMetrics)

            // Custom spacing is given as a percentage of the screen size
            if (cmsPadding?.spacingSetting == "custom") {
                // A zero side padding means 8dp rather than the 10dp default. Otherwise the
                // padding is a percentage of screen width, using integer math: 1080 px wide with
                // padding 5 gives 54 px.
                leftGap =
                    if (leftPadding == 0) DisplayUtils.dpToPx(
                        8f,
                        context.resources.displayMetrics
                    ) else displayWidthPx * leftPadding / 100
                rightGap =
                    if (rightPadding == 0) DisplayUtils.dpToPx(
                        8f,
                        context.resources.displayMetrics
                    ) else displayWidthPx * rightPadding / 100
                // Only an exact "center" matches here. A centered title takes the larger side
                // percentage for both sides, so it stays centered. For example, left 3 and right 5
                // on 1080 px give 54 px on each side.
                if (title.textStyle?.align == "center" && (leftPadding != 0 || rightPadding != 0)) {
                    leftGap = displayWidthPx * max(leftPadding, rightPadding) / 100
                    rightGap = displayWidthPx * max(leftPadding, rightPadding) / 100
                }
                // A top padding of 0 keeps the 20dp default. Otherwise it is a percentage of
                // screen height: 2400 px tall with padding 2 gives 48 px.
                if (topPadding != 0) {
                    topGap = displayHeightPx * topPadding / 100
                }
            }

            titleView.setPadding(leftGap, topGap, rightGap, bottomGap)
        }
    }
}
