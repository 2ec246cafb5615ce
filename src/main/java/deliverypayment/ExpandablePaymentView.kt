/*
 * Provides the shared payment row: a title, an icon, a description, an expandable text area with a
 * rotating arrow, and a promotion tag and message. A click toggles between expand() and collapse()
 * through the wrapper that setOnClickListener installs, but only while isExpandable is true. The
 * expanded flag records which of the two ran last. Binders fill the public views and call
 * setIsExpandable, showPromotion or hidePromotion. Subclasses override expand and collapse and
 * must call super so the flag and the arrow stay in step.
 */
package deliverypayment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.event.R
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan
import launcher.ActivityLauncher
import theme.ThemeKeys

open class ExpandablePaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val title: TextView
    val icon: ImageView
    val expandableContent: TextView
    val descriptionText: TextView
    private val expandIcon: ImageButton
    private val promotionTag: TextView
    private val promotionMessage: TextView

    /**
     * The click wrapper reads this to choose between collapse and expand.
     */
    private var expanded = false
    private var isExpandable = true

    init {
        LayoutInflater.from(context).inflate(R.layout.product_deliverypayment_payment_expandable, this, true)

        // 預設空實作，避免接收到任何 OnClick 事件造成 Parent 的 OnClick 被呼叫
        setOnClickListener(null)

        title = findViewById(R.id.paymentTitle)
        icon = findViewById(R.id.paymentImage)
        expandableContent = findViewById(R.id.paymentExpandableContent)

        descriptionText = findViewById(R.id.paymentDescription)
        expandIcon = findViewById(R.id.paymentExpandableIcon)

        promotionTag = findViewById(R.id.paymentPromotionTag)
        promotionMessage = findViewById(R.id.paymentPromotionMessage)

        isExpandable = true
    }

    open fun expand() {
        expanded = true
        expandableContent.visibility = View.VISIBLE
        // The arrow turns half a turn over 250 ms, and collapse() turns it back to 0 degrees.
        // Repeated calls in the same state leave it where it is.
        expandIcon.animate()
            .rotation(180f)
            .setDuration(250)
            .start()
    }

    open fun collapse() {
        expanded = false
        expandableContent.visibility = View.GONE
        expandIcon.animate()
            .rotation(0f)
            .setDuration(250)
            .start()
    }

    /**
     * Because this is final, every listener is wrapped, including the null set in init. The toggle
     * runs first, then the given listener if there is one.
     */
    final override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener {
            if (isExpandable) {
                if (expanded) collapse() else expand()
            }
            l?.onClick(it)
        }
    }

    /**
     * Turning expansion off also collapses the row. Turning it on leaves the current state
     * unchanged.
     */
    fun setIsExpandable(b: Boolean) {
        isExpandable = b
        if (b) {
            expandIcon.visibility = View.VISIBLE
        } else {
            expandIcon.visibility = View.GONE
            collapse()
        }
    }

    fun showPromotion(displayText: List<String>, colorCode: String, linkUrl: String?) {
        promotionTag.visibility = View.VISIBLE
        promotionMessage.visibility = View.VISIBLE
        // Two or more entries fill both the tag and the message. Exactly one entry fills only the
        // tag. An empty list changes no text.
        when {
            displayText.size >= 2 -> {
                promotionTag.text = displayText[0]
                promotionMessage.text = displayText[1]
                promotionMessage.setOnClickListener(null)
                // View.setOnClickListener marks the view clickable even for null, so clickability
                // is cleared here. A link further down makes it clickable again.
                promotionMessage.isClickable = false
                if (!linkUrl.isNullOrEmpty()) {
                    // Append the right-arrow font icon, aligned to the message baseline
                    val iconString = promotionMessage.context.getString(R.string.icon_common_right)
                    val iconFont = Typeface.createFromAsset(promotionMessage.context.assets, "fonts/iconEditor.ttf")
                    val builder = SpannableStringBuilder(iconString)
                    builder.setSpan(
                        AlignedTypefaceSpan(iconString, iconFont, promotionMessage.lineHeight),
                        0,
                        iconString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // append adds the arrow after the message text set above, and the click then
                    // opens linkUrl.
                    promotionMessage.append(builder)
                    promotionMessage.setOnClickListener { ActivityLauncher.openUrl(it.context, linkUrl, true) }
                }
            }
            displayText.isNotEmpty() -> {
                promotionTag.text = displayText[0]
            }
        }

        // Colors are applied only when ThemeKeys accepts the code, so Color.parseColor never
        // receives a rejected string.
        if (ThemeKeys.isValidColorCode(colorCode)) {
            promotionTag.setBackgroundColor(Color.parseColor(colorCode))
            promotionMessage.setTextColor(Color.parseColor(colorCode))
        }
    }

    fun hidePromotion() {
        promotionTag.visibility = View.GONE
        promotionMessage.visibility = View.GONE
    }
}
