/*
 * Asks the user for an email address for a back-in-stock alert. onCreateView inflates the layout,
 * themes the confirm button, and passes each button tap to BackInStockClickListener with an action
 * code from the companion. onStart fixes the window width and resets the email field's stroke and
 * error text to their neutral look; showEmailError switches both to the error look. The view
 * lookups are lazy and read root, so they work only after onCreateView has assigned it.
 */
package com.torlanix.brivono.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.torlanix.base.views.custom.IconTextView
import app.event.ColorResources
import app.event.LayoutIds
import app.event.ViewIds
import app.event.StyleRes
import theme.ThemeManager
import app.brivono.BackInStockClickListener
import app.brivono.DimensUtil

class BrivoNoDialogFragment : DialogFragment() {

    var listener: Listener? = null

    lateinit var root: View

    private val closeBtn: IconTextView by lazy { root.findViewById<IconTextView>(ViewIds.back_in_stock_alert_dialog_close) }
    private val positiveBtn: Button by lazy { root.findViewById<Button>(ViewIds.back_in_stock_alert_dialog_button) }
    val email: EditText by lazy { root.findViewById<EditText>(ViewIds.back_in_stock_alert_dialog_email) }
    val emailErrMsg: TextView by lazy { root.findViewById<TextView>(ViewIds.back_in_stock_alert_dialog_email_error) }

    interface Listener {
        fun onConfirm()
        fun onDismiss()
    }

    /**
     * Computed once when the fragment is constructed, as 280 dp converted to pixels.
     */
    private val dialogWidth = DimensUtil.dpToPx(280f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no frame, the custom layout draws the whole dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleRes.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(LayoutIds.back_in_stock_alert_dialog_view, container, false)

        // Both buttons share one listener type; the action code tells it which button was tapped.
        positiveBtn.setOnClickListener(BackInStockClickListener(this, ACTION_BUTTON_CLICK_CONFIRM))
        closeBtn.setOnClickListener(BackInStockClickListener(this, ACTION_BUTTON_CLICK_CLOSE))

        val themeManager = ThemeManager.getInstance()
        themeManager.apply {
            applyButtonTheme(positiveBtn)
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                // Done in onStart because the dialog window exists by then. The width is fixed
                // while the height follows the content.
                setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }

        when {
            // The stroke is recolored only for a GradientDrawable background; any other background
            // is left as it is.
            email.background is GradientDrawable -> {
                val backgroundDrawable = email.background as GradientDrawable
                // The color is resolved from the fragment's view, so without a view the stroke
                // keeps its previous color.
                view?.let {
                    backgroundDrawable.setStroke(1, ContextCompat.getColor(it.context, ColorResources.cms_color_black_865))
                }
            }
        }
        // INVISIBLE rather than GONE keeps the message's space, so the dialog does not change
        // height when an error appears.
        emailErrMsg.visibility = View.INVISIBLE
    }

    val emailText: String
        get() = email.text.toString()

    /**
     * Turns the stroke red and shows the message. Both stay that way until the next onStart resets
     * them.
     */
    fun showEmailError(errMsg: String) {
        when {
            email.background is GradientDrawable -> {
                val backgroundDrawable = email.background as GradientDrawable
                view?.let {
                    backgroundDrawable.setStroke(1, ContextCompat.getColor(it.context, ColorResources.cms_color_regularRed))
                }
            }
        }
        emailErrMsg.visibility = View.VISIBLE
        emailErrMsg.text = errMsg
    }

    companion object {
        const val ACTION_BUTTON_CLICK_CONFIRM = 0
        const val ACTION_BUTTON_CLICK_CLOSE = 1
    }
}
