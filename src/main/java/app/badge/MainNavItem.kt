/*
 * Lists the main navigation entries, each pairing a string key equal to its constant name with a
 * string resource id.
 */
package app.badge

import androidx.annotation.StringRes
import app.event.StringRes2

/**
 * iconName holds a string resource id, not a drawable.
 */
enum class MainNavItem(val value: String, @StringRes val iconName: Int) {
    Home(value = "Home", iconName = StringRes2.bottom_navigation_home),

    Member(value = "Member", iconName = StringRes2.brivanor_actionbar_title),

    Search(value = "Search", iconName = StringRes2.bottom_navigation_search),

    Favorite(value = "Favorite", iconName = StringRes2.bottom_navigation_trace),

    ShoppingCart(value = "ShoppingCart", iconName = StringRes2.bottom_navigation_shopping_cart),

    Coupon(value = "Coupon", iconName = StringRes2.sidebar_item_ecoupon_v2),

    Announce(value = "Announce", iconName = StringRes2.sidebar_item_announce_v2),

    BoardList(value = "BoardList", iconName = StringRes2.staff_board_list_title),

    Discount(value = "Discount", iconName = StringRes2.sidebar_item_promotion_v2),

    History(value = "History", iconName = StringRes2.sidebar_item_history);

    /**
     * The empty companion lets extensions be declared on MainNavItem.Companion.
     */
    companion object
}
