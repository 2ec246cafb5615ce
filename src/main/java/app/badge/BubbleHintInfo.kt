package app.badge

import androidx.annotation.StringRes
import app.event.StringRes2

/**
 * The icon-font glyphs a custom UI icon can name: iconName is the name the server sends (normal or
 * active state), iconFont the string resource holding the glyph an IconTextView draws.
 */
enum class BubbleHintInfo(val iconName: String, @StringRes val iconFont: Int) {
    Home("home", StringRes2.icon_custom_ui_home),
    HomeActive("home_active", StringRes2.icon_custom_ui_home_active),
    Search("search", StringRes2.icon_custom_ui_search),
    SearchActive("search_active", StringRes2.icon_custom_ui_search_active),
    Cart("cart", StringRes2.icon_custom_ui_cart),
    CartActive("cart_active", StringRes2.icon_custom_ui_cart_active),
    Member("member", StringRes2.icon_custom_ui_member),
    MemberActive("member_active", StringRes2.icon_custom_ui_member_active),
    Favorite("favorite", StringRes2.icon_custom_ui_favorite),
    FavoriteActive("favorite_active", StringRes2.icon_custom_ui_favorite_active),
    Announce("announce", StringRes2.icon_custom_ui_announce),
    AnnounceActive("announce_active", StringRes2.icon_custom_ui_announce_active),
    Coupon("coupon", StringRes2.icon_custom_ui_coupon),
    CouponActive("coupon_active", StringRes2.icon_custom_ui_coupon_active),
    Menu("menu", StringRes2.icon_hamburger);

    companion object {
        /** The glyph named [name]; null for a null or unknown name. */
        @JvmStatic
        fun fromName(name: String?): BubbleHintInfo? = values().firstOrNull { it.iconName == name }
    }
}
