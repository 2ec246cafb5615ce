/*
 * Header view that shows informational text and, when the app's notifications count as off, a
 * button wired to NavigationClickListener. On construction it styles the button and, on Android P
 * and later, finds the notification channel whose name matches the app's channel name string and
 * keeps its id in channelId. appendInformation fills the text and may set a refresh flag; while
 * the flag is set, each onResume re-checks notification state and shows or hides the button, so a
 * change made in system settings is picked up on return.
 */
package com.torlanix.trace.view

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.R
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import app.ui.navigation.NavigationClickListener
import theme.ThemeManager
import app.fragment.bindView
import android.content.Context

class InfoHeaderView
@JvmOverloads constructor(val mContext: Context, val attr: AttributeSet? = null) : LifecycleLinearLayout(mContext, attr) {
    private val rootLayout: View = LayoutInflater.from(context).inflate(R.layout.viewholder_trace_notification_header, this, true)
    private val informationTextProvider = rootLayout.bindView<TextView>(R.id.notification_information)
    private val informationText: TextView get() = informationTextProvider.value
    private val notificationButtonProvider = rootLayout.bindView<TextView>(R.id.button_notification_permission)
    private val notificationButton: TextView get() = notificationButtonProvider.value
    // Set only by appendInformation; a later call with false stops the onResume re-checks.
    private var needsRefresh = false
    var channelId: String? = null

    init {
        ThemeManager.getInstance().applyButtonStyle(notificationButton)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val androidNotificationChannel = NotificationManagerCompat.from(context).notificationChannels
                .find { notificationChannel: NotificationChannel ->
                    notificationChannel.name == mContext.getString(R.string.channel_name)
                }
            channelId = androidNotificationChannel?.id
        }
    }

    fun updateNotificationButton() {
        // Visible exactly when notifications count as disabled; the click listener is attached
        // each time the button is shown.
        notificationButton.isVisible = if (!isNotificationEnable) {
            notificationButton.setOnClickListener(
                NavigationClickListener(this),
            )
            true
        } else {
            false
        }
    }

    fun appendInformation(infoString: List<SpannableString>, needsRefresh: Boolean = false) {
        val text: CharSequence = informationText.text
        // Spans are appended only into an empty header, so repeated calls keep the first text
        // instead of duplicating it.
        if (text.isBlank()) {
            infoString.forEach {
                informationText.append(it)
            }
        }
        this.needsRefresh = needsRefresh
        if (needsRefresh) {
            updateNotificationButton()
        }
    }

    private val isNotificationEnable: Boolean
        get() {
            // A missing context, or from P on no channel with the matching name, both count as
            // enabled, which keeps the button hidden.
            val ctx = context ?: return true
            // From P on, a muted channel (IMPORTANCE_NONE) or the app-wide switch being off counts
            // as disabled; earlier versions use only the app-wide switch.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val androidNotificationChannel = NotificationManagerCompat.from(ctx).notificationChannels
                    .find { notificationChannel: NotificationChannel ->
                        notificationChannel.name == mContext.getString(R.string.channel_name)
                    } ?: return true
                NotificationManagerCompat.from(ctx).areNotificationsEnabled() &&
                    androidNotificationChannel.importance != NotificationManager.IMPORTANCE_NONE
            } else {
                NotificationManagerCompat.from(ctx).areNotificationsEnabled()
            }
        }

    override fun onResume(owner: LifecycleOwner) {
        if (this.needsRefresh) {
            this.updateNotificationButton()
        }
        super.onResume(owner)
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS: Int = 0
    }
}
