/*
 * Fills a member card view from a dashboard data object on each bind. Each bind sets the
 * loyalty-point, sticker-point and favourite-store rows and paints a two-colour linear gradient
 * background from theme colours. It then shows either the CRM header (tier image, name, level,
 * expiry, explanation icon) or the non-CRM header (sidebar image, name, stored card name), and
 * finally decides whether the barcode icon shows and the card is clickable. Views are looked up
 * once in the constructor and reused across binds. A row is only written in the branches that
 * touch it, so a row skipped by a setting keeps whatever state an earlier bind left.
 */
package app.brivanor.dashboard

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.AppContextHolder
import app.event.ColorResources
import app.resources.DrawableIds
import app.event.StringRes2
import app.event.ThemeResourceIds
import app.event.ViewIds
import app.fragment.BubbleHintInfo
import app.fragment.isBlankOrNull
import memberitem.MemberCardData as DalmeRenData
import app.brivanor.state.BrivaNorStatusChecker
import com.torlanix.ui.MemberCardView
import config.AppConfig
import util.DrawableUtils
import settings.AppSettings
import settings.StoreRegion
import shopinfo.ShopInfoPreferences
import theme.ThemeManager
import adapter.BaseViewHolder
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Binds a DalmeRenData onto the member card: loyalty and sticker rows, favorite store, gradient
 * background, the CRM or non-CRM header and the barcode icon.
 */
class MemberCardViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private var rootView: View = view

    private var cardView: MemberCardView =
        view.findViewById(ViewIds.membercard_card_view)
    private var usernameText: TextView =
        view.findViewById(ViewIds.membercard_username_text)
    private var levelText: TextView = view.findViewById(ViewIds.membercard_level_text)
    private var expirationText: TextView =
        view.findViewById(ViewIds.membercard_expiration_date)
    private var levelExplaination: ImageView =
        view.findViewById(ViewIds.membercard_level_explanation)
    private var usernameTextNonCrm: TextView =
        view.findViewById(ViewIds.membercard_username_text_non_crm)
    private var levelTextNonCrm: TextView =
        view.findViewById(ViewIds.membercard_level_text_non_crm)

    private var infoLayout: View = view.findViewById(ViewIds.membercard_info_layout)
    private var infoLayoutNonCrm: View = view.findViewById(ViewIds.membercard_info_layout_non_crm)

    private var loyaltyPointView: ConstraintLayout =
        view.findViewById(ViewIds.membercard_loyalty_point_view)
    private var loyaltyPoint: TextView =
        view.findViewById(ViewIds.membercard_loyalty_point)
    private var loyaltyArrow: TextView =
        view.findViewById(ViewIds.membercard_loyalty_arrow)

    private var favStoreView: LinearLayout =
        view.findViewById(ViewIds.membercard_fav_store_view)
    private var favStoreTitle: TextView =
        view.findViewById(ViewIds.membercard_fav_store_title)
    private var favStoreName: TextView =
        view.findViewById(ViewIds.membercard_fav_store_name)
    private var favStoreArrow: TextView =
        view.findViewById(ViewIds.membercard_fav_store_arrow)
    /**
     * Captured from the inflated layout at construction so that a later bind with no favourite
     * store can undo the black colour a previous bind applied.
     */
    private val defaultFavStoreNameText = favStoreName.text
    private val defaultFavStoreNameColor = favStoreName.textColors
    private val defaultFavStoreArrowColor = favStoreArrow.textColors

    private var stickerPointLayout: ConstraintLayout =
        view.findViewById(ViewIds.membercard_sticker_point_layout)
    private var stickerPoint: TextView =
        view.findViewById(ViewIds.membercard_sticker_point)

    /**
     * Its prefs supply the card name shown in the non-CRM header.
     */
    private var shopInfoPrefs = ShopInfoPreferences(view.context)

    @SuppressLint("SetTextI18n")
    override fun bindData(data: Any?, position: Int) {
        // Throws if data is null or not a DalmeRenData.
        val dashboard = data as DalmeRenData
        val memberInfo = dashboard.memberInfo

        val themeManger = ThemeManager.getInstance()
        val subThemeColor = themeManger.getColorOrDefault(
            AppContextHolder.getAppResources().getColor(ColorResources.font_member_card),
            ColorResources.default_sub_theme_color
        )
        val defaultFontColor = AppContextHolder.getAppResources()
            .getColor(ColorResources.font_Title_on11Color)
        val cardFontColor = themeManger.getTitleTextColor(defaultFontColor)

        // Loyalty Point
        if (dashboard.settings.IsShowLoyaltyPointInfo) {
            // Both the balance and its total must be non-null; otherwise the row is hidden rather
            // than showing an empty value.
            val hasLoyaltyPoint = dashboard.balance != null &&
                dashboard.balance.totalBalancePoint != null
            if (hasLoyaltyPoint) {
                loyaltyPointView.visibility = View.VISIBLE
                loyaltyPoint.text = BubbleHintInfo.formatPoint(dashboard.balance.totalBalancePoint)
                loyaltyArrow.setTextColor(cardFontColor)
                // Code 0 on the plain card listener; the favourite-store row uses code 1 on the
                // same listener type.
                loyaltyPointView.setOnClickListener(MemberCardClickListener(this, 0))
            } else {
                loyaltyPointView.visibility = View.GONE
            }
        }

        // Sticker Point
        val hasStickerPoint = dashboard.stickerPointInfo?.let {
            // A null stickerPointInfo and a null or false flag all give false, which hides the
            // row.
            it.shouldShowStickerPoint == true
        } == true
        if (hasStickerPoint) {
            stickerPointLayout.visibility = View.VISIBLE
            // A null sticker point is shown as "0" instead of being passed to formatPoint.
            stickerPoint.text = "" + if (dashboard.stickerPointInfo?.stickerPoint == null)
                "0"
            else
                BubbleHintInfo.formatPoint(dashboard.stickerPointInfo!!.stickerPoint)
        } else {
            stickerPointLayout.visibility = View.GONE
        }

        // favorite store information
        if (dashboard.settings.IsEnableFavoriteLocation) {
            // Only made visible here; when the setting is off, the row's visibility is left as it
            // was.
            favStoreView.visibility = View.VISIBLE
            // A missing or blank store name restores favStoreName to its layout text and colours
            // and routes the tap through MemberCardClickListener. A named store is shown in black
            // and opens the detail listener with code 0.
            if (memberInfo.favoriteLocation == null || memberInfo.favoriteLocation.name.isBlankOrNull) {
                favStoreName.text = defaultFavStoreNameText
                favStoreName.setTextColor(defaultFavStoreNameColor)
                favStoreArrow.setTextColor(defaultFavStoreArrowColor)
                favStoreView.setOnClickListener(MemberCardClickListener(this, 1))
            } else {
                favStoreName.text = memberInfo.favoriteLocation.name
                favStoreName.setTextColor(itemView.context.resources.getColor(ColorResources.cms_color_black))
                favStoreArrow.setTextColor(itemView.context.resources.getColor(ColorResources.cms_color_black))
                favStoreView.setOnClickListener(
                    MemberCardDetailClickListener(
                        this,
                        dashboard,
                        0
                    )
                )
            }
        }

        // card layout material design
        val shape = GradientDrawable()
        val styleColor = themeManger.getStyleColor(
            AppContextHolder.getAppResources().getColor(ColorResources.bg_stylecolor)
        )
        val gradientColor = themeManger.getStyleColor(
            AppContextHolder.getAppResources().getColor(ColorResources.bg_gradient)
        )
        // The style colour is the start of the gradient and the gradient colour is its end; both
        // fall back to resource colours through getStyleColor.
        shape.setColors(intArrayOf(styleColor, gradientColor))
        shape.gradientType = GradientDrawable.LINEAR_GRADIENT
        val size = 270.0f
        shape.gradientRadius = size
        // A new drawable is built and assigned on every bind, replacing the previous background.
        rootView.background = shape

        // card layout top
        if (dashboard.isCrm) {
            infoLayout.visibility = View.VISIBLE
            infoLayoutNonCrm.visibility = View.GONE
            // memberTier is dereferenced without a null check, so CRM data must carry a tier.
            val memberTier = dashboard.memberTier
            val imgResources = memberTier.MemberCardImagePath
            with(cardView) {
                setCardImg(imgResources)

                // username
                if (!memberInfo.fullName.isBlankOrNull) {
                    // The name is masked only when IsInfoSecurityEnable is on; a blank or null
                    // name shows the welcome string instead.
                    usernameText.text = maskName(dashboard.settings.IsInfoSecurityEnable, memberInfo.fullName)
                } else {
                    usernameText.setText(StringRes2.brivanor_hello_welcom)
                }
                usernameText.setTextColor(themeManger.getTextColor(defaultFontColor))
            }

            // level
            with(levelText) {
                text = memberTier.MemberCardName
                setTextColor(cardFontColor)
            }

            // expiration date
            val endDateTime = memberTier.EndDateTime
            // Permanent tiers show the fixed permanent label, and all other tiers show EndDateTime
            // formatted with the app date format.
            val expiredDateStr = if (BrivaNorStatusChecker.isPermanent(
                    memberTier,
                    dashboard.tierState
                )
            ) {
                val formatMessage = AppContextHolder.getAppResources()
                    .getString(StringRes2.member_level_permanent)
                formatMessage
            } else {
                // The zone id is "GMT" followed by the string form of endDateTime.timezone;
                // TimeZone.getTimeZone returns GMT for any id it cannot parse.
                AppConfig.formatDate(
                    endDateTime.timeLong,
                    AppConfig.getDateFormat(),
                    TimeZone.getTimeZone("GMT" + endDateTime.timezone)
                )
            }

            // Both the permanent label and the formatted date are inserted into the same
            // expiration template.
            val formatMessage = AppContextHolder.getAppResources().getString(
                StringRes2.brivanor_membercard_expiration, expiredDateStr
            )
            with(expirationText) {
                text = formatMessage
                setTextColor(themeManger.getSubTextColor(defaultFontColor))
            }

            // exclamation mark
            with(levelExplaination) {
                // Code 1 on the detail listener, while the named favourite store uses code 0 with
                // the same dashboard.
                setOnClickListener(
                    MemberCardDetailClickListener(
                        this@MemberCardViewHolder,
                        dashboard,
                        1
                    )
                )
                // The icon drawable gets the same theme tint for both colour arguments, derived
                // from the title font colour.
                background = DrawableUtils.createDrawable(
                    DrawableIds.icon_member_card_level,
                    themeManger.getIconTint(defaultFontColor),
                    themeManger.getIconTint(defaultFontColor)
                )
            }
        } else {
            infoLayout.visibility = View.GONE
            infoLayoutNonCrm.visibility = View.VISIBLE
            // card layout image
            cardView.setCardImg(ThemeResourceIds.bg_sidebar_card)
            // card layout username
            if (!memberInfo.fullName.isBlankOrNull) {
                usernameTextNonCrm.text = maskName(dashboard.settings.IsInfoSecurityEnable, memberInfo.fullName)
            } else {
                usernameTextNonCrm.setText(StringRes2.brivanor_hello_welcom)
            }

            // The card name comes from shop preferences under a fixed key, and the empty default
            // applies when the key is absent.
            val cardName = shopInfoPrefs.prefs.getString(
                "com.torlanix.shopinfo.key", ""
            )
            levelTextNonCrm.text = AppContextHolder.getAppResources().getString(
                StringRes2.membercard_card_name_non_crm, cardName
            )
            // Both non-CRM texts use the sub-theme colour, whereas the CRM header uses title, text
            // and sub-text colours.
            usernameTextNonCrm.setTextColor(subThemeColor)
            levelTextNonCrm.setTextColor(subThemeColor)
        }

        // card layout barcode
        val vipShopMemberCard = dashboard.vipShopMemberCard
        // All four must hold: the card is non-null, the global barcode feature is on, the barcode
        // value is not blank, and the member card barcode setting is on.
        val hasBarcode = if (vipShopMemberCard != null) {
            val appSettings = AppSettings.instance
            AppSettings.isBarcodeFeatureEnabled && !vipShopMemberCard.barcodeValue.isBlankOrNull &&
                appSettings.isMemberCardBarcodeEnabled()
        } else {
            false
        }
        if (!hasBarcode) {
            // Fallback: in the Tw region, a dashboard flagged isBarcodeAvailable still shows the
            // barcode even when the card checks fail.
            val isTwBarcode = StoreRegion.fromValue(AppSettings.instance.getRegionCode()) == StoreRegion.Tw &&
                dashboard.isBarcodeAvailable
            if (!isTwBarcode) {
                // Hiding the icon and disabling card clicks go together; the early return skips
                // the visible branch.
                cardView.barcodeIcon.visibility = View.GONE
                cardView.setEnableClick(false)
                return
            }
        }
        // Reached when either the card checks or the Tw fallback passed.
        cardView.barcodeIcon.visibility = View.VISIBLE
        cardView.setEnableClick(true)
    }

    @VisibleForTesting
    fun maskName(isSecurityEnabled: Boolean, name: String): String {
        // With masking off, the name is returned untouched, spaces included.
        if (!isSecurityEnabled) return name

        var mask = ""
        // All spaces are removed first, so a masked name never contains spaces; for example, "Ann
        // Lee" is masked as "AnnLee".
        val striptName = name.replace(" ", "")
        // A name made only of spaces yields an empty string.
        if (striptName.isEmpty()) return mask
        // group 1 holds the characters to hide: all but the first one and,
        // when there are three or more, the last one
        val p = Pattern.compile("^.(.+?)(.)?$")
        // Traces: "AnnLee" gives group 1 "nnLe" at 1..5, so the result is "A****e"; "Al" gives
        // group 1 "l" and no last group, so the result is "A*"; "A" does not match.
        val m = p.matcher(striptName)
        var secretWord = ""
        var secretStart = 0
        var secretEnd = 0
        // On no match, which happens only for a one-character name, the range stays 0..0 and the
        // name is returned unchanged.
        if (m.find()) {
            secretWord = m.group(1).toString()
            secretStart = m.start(1)
            secretEnd = m.end(1)
        }
        // One asterisk per hidden character keeps the masked name the same length as the stripped
        // one.
        for (i in secretWord.indices) {
            mask += "*"
        }

        // Only group 1's span is replaced, so the first character and, when present, the last one
        // stay visible.
        mask = striptName.replaceRange(secretStart, secretEnd, mask)
        return mask
    }
}
