/*
 * Shows a countdown module as four timer cells for days, hours, minutes and seconds. bind colors
 * the cells from the module or the theme and applies spacing. It then stores the start and end
 * times in milliseconds and calls updateCountdown with the current clock. updateCountdown
 * collapses the timer to zero height before the start or once the end has passed, and otherwise
 * splits the remaining time across the cells. It reads the stored times, so bind must run first,
 * and later calls can refresh the display with a newer time.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.cms.item.CmsActivityAItem
import app.event.ViewIds
import app.resources.ColorRes
import theme.ThemeKey
import theme.ThemeManager
import com.torlanix.views.timer.TimerView
import java.util.concurrent.TimeUnit

class CmsTimerViewHolder(itemView: View) : CmsViewHolder<Any>(itemView) {

    /**
     * Both default to 0 and are reset on each bind. A module without an end time leaves endTime at
     * 0, which hides the timer.
     */
    var startTime = 0L
    var endTime = 0L
    val layout: ConstraintLayout = itemView.findViewById(ViewIds.cms_timer)
    val daysView: TimerView = itemView.findViewById(ViewIds.cms_timer_days)
    val hoursView: TimerView = itemView.findViewById(ViewIds.cms_timer_hours)
    val minutesView: TimerView = itemView.findViewById(ViewIds.cms_timer_minutes)
    val secondsView: TimerView = itemView.findViewById(ViewIds.cms_timer_seconds)

    override fun bind(data: Any) {
        data as CmsActivityAItem

        val colorString = data.module.backgroundColor
        if (colorString.isNullOrEmpty()) {
            val colorPrimary = ThemeManager.getInstance().getPrimaryColor()
            daysView.setBackgroundColor(colorPrimary)
            hoursView.setBackgroundColor(colorPrimary)
            minutesView.setBackgroundColor(colorPrimary)
            secondsView.setBackgroundColor(colorPrimary)
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the module color must be a valid color string.
            val color = Color.parseColor(colorString)
            daysView.setBackgroundColor(color)
            hoursView.setBackgroundColor(color)
            minutesView.setBackgroundColor(color)
            secondsView.setBackgroundColor(color)
        }

        val textColorString = data.module.textColor
        if (textColorString.isNullOrEmpty()) {
            // Without a module text color, the theme's sub theme color is used, with a fallback
            // color resource.
            val textColor = ThemeManager.getInstance()
                .getColor(ThemeKey.subThemeColor.name, ColorRes.default_sub_theme_color)
            daysView.setTextColor(textColor)
            hoursView.setTextColor(textColor)
            minutesView.setTextColor(textColor)
            secondsView.setTextColor(textColor)
        } else {
            val textColor = Color.parseColor(textColorString)
            daysView.setTextColor(textColor)
            hoursView.setTextColor(textColor)
            minutesView.setTextColor(textColor)
            secondsView.setTextColor(textColor)
        }

        val spaceInfo = data.spaceInfo
        // Padding follows the same rules as the search module: defaults unless spacing is custom,
        // and a custom top applies only when the title is off.
        val marginAllNull = data.titleTurnOn
        spaceInfo?.let {
            LiveDataObservable.applyMargin(it, itemView)

            var left = itemView.toPx(10f)
            var right = itemView.toPx(10f)
            var top = itemView.toPx(5f)
            var bottom = itemView.toPx(5f)

            val screenHeightPx = itemView.resources.displayMetrics.heightPixels
            val screenWidthPx = itemView.resources.displayMetrics.widthPixels

            if (spaceInfo.spacingSetting.equals("custom", true)) {

                bottom = spaceInfo.paddingBottom?.getPixelFromPercentage(screenHeightPx, 100) ?: bottom

                spaceInfo.paddingTop?.let { topNum ->
                    top = if (!marginAllNull) {
                        topNum.toInt() * screenHeightPx / 100
                    } else {
                        top
                    }
                }

                left = spaceInfo.paddingLeft?.getPixelFromPercentage(screenWidthPx, 100) ?: left

                right = spaceInfo.paddingRight?.getPixelFromPercentage(screenWidthPx, 100) ?: right
            }
            itemView.setPadding(left, top, right, bottom)
        }

        startTime = data.module.startTime ?: 0
        endTime = data.module.endTime ?: 0
        updateCountdown(System.currentTimeMillis(), true)
    }

    fun updateCountdown(currentTime: Long, showAnimation: Boolean) {
        // A start time in the future hides the layout by setting its height to zero rather than
        // changing visibility. A start time equal to the current time counts as started.
        if (startTime > currentTime) {
            layout.layoutParams = layout.layoutParams.apply { height = 0 }
        } else {
            val diff = endTime - currentTime
            // A diff of zero or less, meaning the end time has been reached, also hides the
            // layout.
            if (diff > 0) {
                layout.layoutParams = layout.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                var tempTime = diff

                // Each unit is subtracted before the next is taken. For example, 90,061,000 ms
                // gives 1 day, 1 hour, 1 minute and 1 second.
                var days = TimeUnit.MILLISECONDS.toDays(tempTime)
                tempTime -= TimeUnit.DAYS.toMillis(days)
                var hours = TimeUnit.MILLISECONDS.toHours(tempTime)
                tempTime -= TimeUnit.HOURS.toMillis(hours)
                var minutes = TimeUnit.MILLISECONDS.toMinutes(tempTime)
                tempTime -= TimeUnit.MINUTES.toMillis(minutes)
                var seconds = TimeUnit.MILLISECONDS.toSeconds(tempTime)

                daysView.updateTime(days, showAnimation)
                hoursView.updateTime(hours, showAnimation)
                minutesView.updateTime(minutes, showAnimation)
                secondsView.updateTime(seconds, showAnimation)
            } else {
                layout.layoutParams = layout.layoutParams.apply { height = 0 }
            }
        }
    }
}
