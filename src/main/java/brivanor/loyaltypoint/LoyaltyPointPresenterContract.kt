package brivanor.loyaltypoint

/** The loyalty point screen's loads: the VIP display settings and the balance with its history. */
interface LoyaltyPointPresenterContract {
    fun loadVipDisplaySettings(shopId: Int)

    fun loadLoyaltyPointData(isRefresh: Boolean)
}
