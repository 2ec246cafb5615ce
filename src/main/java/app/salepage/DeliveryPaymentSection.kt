/*
 * Builds the rows of a delivery-and-payment listing inside a caller-supplied vertical
 * LinearLayout. Each add method creates or inflates one row and appends it to the end, so rows
 * appear in the order the methods are called. Payment and shipping titles go through a
 * currency-amount regex rewrite. Promotion views are shown through bindPromoTag only while a
 * setting's display end time is still in the future. Pay-profile rows are expandable views whose
 * click listener calls back into collapseOthers, so tapping one row collapses the others. The two
 * find methods do case-insensitive lookups for picking a row's display setting or profile.
 */
package app.salepage

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.brivono.DimensUtil
import currency.CurrencyReplacer
import app.enums.PayType
import app.event.AppContextHolder
import app.event.R
import app.ui.binding.ImageBinding
import app.ui.click.ClickDispatcher
import display.DisplayUtils
import app.util.StringUtils
import com.torlanix.data.model.salepagev2info.PayProfileType
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan
import deliverypayment.ExpandablePaymentView
import deliverypayment.LinkTextView

/**
 * Holds the container that every row is added to. The context is used for inflation, strings,
 * colors and fonts, and the click listeners also use it to open links and routes.
 */
class DeliveryPaymentSection(
    val mLinear: LinearLayout,
    val mContext: Context,
    val strategy: SalePageShippingInfo
) {
    /**
     * Nullable inflater: each method that inflates returns early without adding a row when it is
     * null.
     */
    val mInflater: LayoutInflater? = LayoutInflater.from(mContext)

    init {
        // Requires mLinear to already carry a LayoutTransition, because the platform getter's
        // result is used directly.
        mLinear.layoutTransition.enableTransitionType(4)
    }

    /**
     * Appends a full-width divider row. Its layout height is wrap_content and it has no image
     * content, so its size comes from the background drawable.
     */
    @VisibleForTesting
    fun addDivider() {
        val divider = ImageView(mContext)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        divider.layoutParams = lp
        divider.setBackgroundResource(R.drawable.line_listview_common)
        mLinear.addView(divider)
    }

    /**
     * Adds one payment row with an icon, a currency-formatted title and a promotion from the first
     * display setting whose pay type resolves to filterType. For example, with settings for two
     * pay types, only the one where PayType.from(payTypeDef) equals filterType is used. If none
     * matches, or if its end time has passed, both promotion views are GONE.
     */
    fun addPaymentItem(
        @DrawableRes iconRes: Int,
        titleText: String?,
        filterType: PayType,
        displayDetails: List<ShopPayTypeDisplaySettingDetail>
    ) {
        val inflater = mInflater ?: return
        val itemView = inflater.inflate(
            R.layout.product_deliverypayment_payment, null
        )
        val title: TextView = itemView.findViewById(R.id.paymentTitle)
        val image: ImageView = itemView.findViewById(R.id.paymentImage)
        val promoTag: TextView = itemView.findViewById(R.id.paymentPromotionTag)
        val promoMsg: TextView = itemView.findViewById(R.id.paymentPromotionMessage)
        image.setImageResource(iconRes)
        // Reformat currency amounts in the title; fall back to an empty text on failure
        title.text = if (titleText != null && titleText.isNotEmpty()) {
            try {
                // Group 1 is the currency prefix and group 2 the amount, which may start with one
                // space and must end in a digit. In "NT$ 1,200." the match is "NT$ 1,200" and the
                // trailing dot is left alone. Each match is handed to CurrencyReplacer.
                Regex("(NT\\\$|RM|HK\\\$)( ?[\\d,.]*[\\d])").replace(titleText, CurrencyReplacer)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }
        val selected = displayDetails.find { filterType == PayType.from(it.payTypeDef) }
        // The comparison is strict, so a promotion whose end time equals the current millisecond
        // is already hidden.
        if (selected != null && selected.displayEndDateTime.timeLong > System.currentTimeMillis()) {
            promoTag.visibility = View.VISIBLE
            promoMsg.visibility = View.VISIBLE
            bindPromoTag(
                promoTag,
                promoMsg,
                selected.displayText,
                selected.colorCode,
                selected.linkUrl
            )
        } else {
            promoTag.visibility = View.GONE
            promoMsg.visibility = View.GONE
        }
        mLinear.addView(itemView)
    }

    /**
     * Adds an expandable pay-profile row built as a LinkTextView. Its expandable part shows the
     * profile declaration with clickable links, and its description text is set only when the
     * profile has a non-null description.
     */
    fun addPayProfileItem(
        @DrawableRes iconRes: Int,
        titleText: String,
        payProfileType: PayProfileType?,
        displayDetail: ShopPayTypeDisplaySettingDetail?
    ) {
        val hsView: ExpandablePaymentView = LinkTextView(mContext)
        hsView.icon.setImageResource(iconRes)
        hsView.title.text = titleText
        val desc = payProfileType?.description
        if (desc != null) {
            hsView.descriptionText.visibility = View.VISIBLE
            // Reformat currency amounts in the description; fall back to an empty text on failure
            hsView.descriptionText.text = if (desc.isNotEmpty()) {
                try {
                    Regex("(NT\\\$|RM|HK\\\$)( ?[\\d,.]*[\\d])").replace(desc, CurrencyReplacer)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else {
                ""
            }
        }
        val expandable = hsView.expandableContent
        val decl = payProfileType?.declaration
        // A null declaration becomes empty text. The LinkMovementMethod set on the next line is
        // what lets links in this text receive taps.
        expandable.text = LinkTextView.linkify(
            expandable.context, decl ?: ""
        )
        expandable.movementMethod = LinkMovementMethod.getInstance()
        if (displayDetail != null &&
            displayDetail.displayEndDateTime.timeLong > System.currentTimeMillis()
        ) {
            // Same rule as the payment rows: the promotion is shown only while its end time is
            // after now.
            hsView.showPromotion(
                displayDetail.displayText, displayDetail.colorCode,
                displayDetail.linkUrl
            )
        } else {
            hsView.hidePromotion()
        }
        hsView.setIsExpandable(true)
        // With kind 2, a tap collapses every other expandable row in mLinear through
        // collapseOthers.
        hsView.setOnClickListener(TagClickListener(owner = this, kind = 2))
        mLinear.addView(hsView)
    }

    /**
     * Adds a shipping row. Unlike payment rows, its promotion never carries a link, because
     * bindPromoTag gets null for linkUrl, so no arrow icon or click listener is added.
     */
    fun addShippingItem(
        titleText: String?,
        @DrawableRes iconRes: Int,
        displayDetail: ShopShippingTypeDisplaySettingDetail?
    ) {
        val inflater = mInflater ?: return
        // Inflated against mLinear without attaching, so the layout params come from the
        // container. The root must be a ConstraintLayout or the cast on the next line throws.
        val itemView = inflater.inflate(R.layout.product_deliverypayment_shipping, mLinear, false)
        val root = itemView as ConstraintLayout
        // Bind the required child views; the id of the first missing one is reported below
        var missingId = R.id.paymentImage
        // Each lookup first stores its id in missingId, so when a view is absent the nested checks
        // fall through with that id. For example, a missing title leaves missingId as
        // R.id.paymentTitle.
        val image = ViewBindings.findChildViewById<ImageView>(itemView, missingId)
        if (image != null) {
            missingId = R.id.paymentPromotionMessage
            val promoMsg = ViewBindings.findChildViewById<TextView>(itemView, missingId)
            if (promoMsg != null) {
                missingId = R.id.paymentPromotionTag
                val promoTag = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                if (promoTag != null) {
                    missingId = R.id.paymentTitle
                    val title = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                    if (title != null) {
                        ImageBinding(root, root, image, promoMsg, promoTag, title)
                        // Reformat currency amounts in the title; fall back to an empty text on failure
                        title.text = if (titleText != null && titleText.isNotEmpty()) {
                            try {
                                Regex("(NT\\\$|RM|HK\\\$)( ?[\\d,.]*[\\d])").replace(titleText, CurrencyReplacer)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                        } else {
                            ""
                        }
                        image.setImageResource(iconRes)
                        if (displayDetail != null &&
                            displayDetail.displayEndDateTime.timeLong > System.currentTimeMillis()
                        ) {
                            promoTag.visibility = View.VISIBLE
                            promoMsg.visibility = View.VISIBLE
                            bindPromoTag(
                                promoTag,
                                promoMsg,
                                displayDetail.displayText,
                                displayDetail.colorCode,
                                null
                            )
                        } else {
                            promoTag.visibility = View.GONE
                            promoMsg.visibility = View.GONE
                        }
                        mLinear.addView(root)
                        // Returning here is the only way to avoid the exception below. Reaching
                        // that code means one of the lookups returned null.
                        return
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the missing id for the message.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Adds an overseas shipping row with no promotion views. The whole row is clickable and opens
     * a link built from linkType and convert.
     */
    fun addOverseaShippingItem(
        titleText: String?,
        @DrawableRes iconRes: Int,
        linkType: Int,
        convert: Boolean
    ) {
        val inflater = mInflater ?: return
        val itemView = inflater.inflate(
            R.layout.product_deliverypayment_shipping_oversea, mLinear, false
        )
        itemView.setOnClickListener(ShippingLinkClickListener(linkType, convert, this))
        val title: TextView = itemView.findViewById(R.id.paymentTitle)
        // Reformat currency amounts in the title; fall back to an empty text on failure
        title.text = if (titleText != null && titleText.isNotEmpty()) {
            try {
                Regex("(NT\\\$|RM|HK\\\$)( ?[\\d,.]*[\\d])").replace(titleText, CurrencyReplacer)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }
        val image: ImageView = itemView.findViewById(R.id.paymentImage)
        image.setImageResource(iconRes)
        mLinear.addView(itemView)
    }

    @VisibleForTesting
    fun addTagItem(textRes: Int) {
        val layout = RelativeLayout(mContext)
        val rlp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layout.layoutParams = rlp
        layout.setBackgroundColor(Color.WHITE)
        val content = TextView(mContext)
        val clp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        clp.addRule(RelativeLayout.CENTER_VERTICAL)
        content.layoutParams = clp
        val label = mContext.getString(textRes)
        content.text = label
        content.textSize = 11f
        content.setTextColor(mContext.getColor(R.color.pay_and_deliver_tag))
        content.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        layout.addView(content)
        val pad = DisplayUtils.dpToPx(16f, AppContextHolder.resources().displayMetrics)
        val topPad = DimensUtil.dpToPx(8f)
        val bottomPad = DisplayUtils.dpToPx(8f, AppContextHolder.resources().displayMetrics)
        layout.setPadding(pad, topPad, 0, bottomPad)
        mLinear.addView(layout)
    }

    /**
     * Collapses every ExpandablePaymentView child except current, compared by identity, so only
     * the tapped row keeps its state. Non-expandable children such as dividers and tag rows are
     * skipped.
     */
    fun collapseOthers(current: View) {
        for (i in 0 until mLinear.childCount) {
            val child = mLinear.getChildAt(i)
            if (child is ExpandablePaymentView && child !== current) {
                child.collapse()
            }
        }
    }

    /**
     * Returns the first setting whose payTypeDef equals the given one ignoring case, so
     * "creditcard" matches "CreditCard". A null payTypeDef matches only a setting whose payTypeDef
     * is also null. Returns null when nothing matches.
     */
    fun findPayTypeSetting(
        payTypeDef: String?,
        details: List<ShopPayTypeDisplaySettingDetail>
    ): ShopPayTypeDisplaySettingDetail? {
        return details.find { payTypeDef.equals(it.payTypeDef, ignoreCase = true) }
    }

    /**
     * Same case-insensitive first-match lookup, over payProfileTypeDef.
     */
    fun findPayProfileType(profileDef: String?, profiles: List<PayProfileType>): PayProfileType? {
        return profiles.find {
            profileDef.equals(
                it.payProfileTypeDef, ignoreCase = true
            )
        }
    }

    /**
     * Fills the promotion pair from displayText. With two or more entries, the first goes to the
     * tag and the second to the message, and extra entries are ignored. With one entry only the
     * tag is filled. An empty list leaves both texts unchanged.
     */
    fun bindPromoTag(
        promoTag: TextView,
        promoMsg: TextView,
        displayText: List<String>,
        colorCode: String?,
        linkUrl: String?
    ) {
        if (displayText.size >= 2) {
            promoTag.text = displayText[0]
            promoMsg.text = displayText[1]
            // With a link, an icon glyph is appended after the message text, and tapping the
            // message dispatches to linkUrl.
            if (!linkUrl.isNullOrEmpty()) {
                val rightIcon = mContext.getString(R.string.icon_common_right)
                val spanStr = buildIconText(rightIcon, promoMsg, mContext)
                promoMsg.append(spanStr)
                promoMsg.setOnClickListener(ClickDispatcher(this, linkUrl))
            }
        } else if (displayText.size >= 1) {
            promoTag.text = displayText[0]
        }
        // The same color becomes the tag background and the message text color. colorCode must be
        // a form Color.parseColor accepts, or that call throws IllegalArgumentException.
        if (StringUtils.isNotEmpty(colorCode)) {
            promoTag.setBackgroundColor(Color.parseColor(colorCode))
            promoMsg.setTextColor(Color.parseColor(colorCode))
        }
    }

    companion object {
        /**
         * Wraps the icon string in an AlignedTypefaceSpan, using the icon font from assets and
         * baselineText's line height, so the glyph lines up with that text when appended to it.
         * The font is loaded from assets again on every call.
         */
        @JvmStatic
        fun buildIconText(
            iconString: String,
            baselineText: TextView,
            mContext: Context
        ): SpannableStringBuilder {
            val iconFont = Typeface.createFromAsset(mContext.assets, "fonts/iconEditor.ttf")
            val spannable = SpannableStringBuilder(iconString)
            spannable.setSpan(
                AlignedTypefaceSpan(iconString, iconFont, baselineText.lineHeight),
                0, iconString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }
    }
}
