/*
 * Builds the offline welcome panel: it inflates a layout holding a member card button, a reconnect
 * button and a progress bar, then gives both buttons rounded backgrounds and click listeners. The
 * member card button is shown only when member cards are enabled in the app settings and both
 * barcode preferences hold text. Click handlers are kept in two nullable lambda properties, set
 * directly or through the two setter methods, and each button gets a WelcomeOfflineClickListener
 * built from this view and its own index, 0 or 1.
 */
package com.torlanix.main

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.views.foreground.ForegroundRelativeLayout
import settings.AppSettings
import app.event.LayoutIds
import app.event.ViewIds
import welcome.offline.WelcomeOfflineClickListener

@StabilityInferred(parameters = 0)
class WelcomeOfflineView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ForegroundRelativeLayout(context, attrs, 0) {
    private val progressBar: ProgressBar
    /**
     * Null until a caller sets it, either directly or through the matching setter below.
     */
    var memberBarCodeListener: (() -> Unit)? = null
    var reconnectListener: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.offline_view_v2, this, true)
        val memberCardButton = view.findViewById<TextView>(ViewIds.welcome_show_membercard)
        progressBar = view.findViewById(ViewIds.welcome_progressbar)
        // orEmpty turns a missing preference into an empty string, so a missing value and an empty
        // one both count as not stored.
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The member card button is only offered when a barcode and its type are stored
        val showMemberCard = (
                AppSettings.instance.isMemberCardEnabled() &&
                        preferences.getString(
                            "com.login.member.barcode",
                            ""
                        ).orEmpty().isNotEmpty() &&
                        preferences.getString(
                            "com.login.member.barcodetype",
                            ""
                        ).orEmpty().isNotEmpty())
        if (showMemberCard) {
            memberCardButton.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            memberCardButton.visibility = View.GONE
        }
        memberCardButton.setOnClickListener(WelcomeOfflineClickListener(this, 0))
        val reconnectButton = view.findViewById<TextView>(ViewIds.welcome_reconnect)
        reconnectButton.setOnClickListener(WelcomeOfflineClickListener(this, 1))
        // These properties are getters with no backing field, so reading them here in init works
        // even though they are declared below, and each read creates a new drawable.
        memberCardButton.background = memberCardButtonBackground
        reconnectButton.background = reconnectButtonBackground
    }

    private val memberCardButtonBackground: GradientDrawable
        get() {
            val drawable = GradientDrawable()
            // Outline only: a 3 pixel stroke around a transparent fill, with 12 pixel rounded
            // corners.
            drawable.setStroke(3, Color.parseColor("#ff5353"))
            drawable.setColor(Color.TRANSPARENT)
            drawable.cornerRadius = 12f
            return drawable
        }

    private val reconnectButtonBackground: GradientDrawable
        get() {
            val drawable = GradientDrawable()
            drawable.setStroke(3, Color.parseColor("#ff5353"))
            // Stroke and fill use the same color, so this button appears filled while the member
            // card button is only outlined.
            drawable.setColor(Color.parseColor("#ff5353"))
            drawable.cornerRadius = 12f
            return drawable
        }

    fun setOnClickMemberBarCodeListener(onClick: () -> Unit) {
        memberBarCodeListener = onClick
    }

    fun setOnClickReconnectListener(onClick: () -> Unit) {
        reconnectListener = onClick
    }

}
