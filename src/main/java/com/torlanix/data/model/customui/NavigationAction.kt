package com.torlanix.data.model.customui

/**
 * What a custom UI icon does when tapped; value is the name the server sends.
 */
enum class NavigationAction(val value: String) {
    None("None"),
    NavToNavigationPage("NavToNavigationPage"),
    NavToHome("NavToHome"),
    NavToSearchPage("NavToSearchPage"),
    NavToSearch("NavToSearch"),
    NavToShoppingCart("NavToShoppingCart"),
    NavToCart("NavToCart"),
    NavToMember("NavToMember"),
    NavToFavorite("NavToFavorite"),
    NavToAnnounce("NavToAnnounce"),
    NavToBoardList("NavToBoardList"),
    NavToCoupon("NavToCoupon"),
    NavToHistory("NavToHistory"),
    NavToDiscount("NavToDiscount"),
    ShowMemberBarcode("ShowMemberBarcode"),
    ShowCarrierBarcode("ShowCarrierBarcode"),
    NavToCustomUrl("NavToCustomUrl");

    companion object {
        /** The action with this value; None for null or an unknown value. */
        fun from(value: String?): NavigationAction = values().firstOrNull { it.value == value } ?: None
    }
}
