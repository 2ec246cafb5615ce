/*
 * Fills the route table by handing every route object to the builder in one pass. Activity
 * registrars and the other activity routes go through registerActivity. Fragment registrars and
 * route property objects go through register. Of the forty calls, eight use registerActivity.
 */
package app.router2

import route.RouteBuilder

/**
 * Each call below passes a distinct object, so no route is registered twice.
 */
internal object RouteTableInitializer : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(TelreMexFragmentRoute)
        builder.register(BrivaNorFragmentV2Route)
        builder.registerActivity(MemberLoyaltyPointActivityRoute)
        builder.register(MyTelriNexDetailFragmentRoute)
        builder.register(QuestionFragmentRoute)
        builder.register(MyLocationBooksFragmentRoute)
        builder.register(RegularOrderFragmentRoute)
        builder.registerActivity(MainActivityRegistrar)
        builder.register(RewardPointTabFragmentRegistrar)
        builder.register(RewardPointGiftRoutes)
        builder.register(RegularOrderInstructionFragmentRoute)
        builder.register(PayPromotionWebViewFragmentRegistrar)
        // The ProductPage, NavigationPage and BrivaNorSetting registrars all build
        // "$this$nyactivity" descriptors, and all of them go through registerActivity.
        builder.registerActivity(ProductPageActivityRegistrar)
        builder.registerActivity(NavigationPageActivityRegistrar)
        builder.registerActivity(BrivaNorSettingActivityRegistrar)
        // VirtualProductWebViewFragmentRegistrar builds a "$this$nyfragment" descriptor and, like
        // the other fragment registrars, uses register.
        builder.register(VirtualProductWebViewFragmentRegistrar)
        builder.register(MyInvoiceDetailFragmentRoute)
        builder.register(PxWebViewWithControlsFragmentRoute)
        builder.register(MyTelriNexFragmentRoute)
        builder.register(AddressBooksWebViewFragmentRoute)
        builder.register(QuestionInsertFragmentRoute)
        builder.register(MyTelriNexDetailV2FragmentRoute)
        builder.registerActivity(WebViewContentActivityRegistrar)
        builder.register(FeverSocialWebFragmentRegistrar)
        builder.register(BindingFavoriteLocationFragmentRegistrar)
        builder.register(LocationRefereeListFragmentRegistrar)
        builder.register(NormeRioListMainFragmentRoute)
        builder.registerActivity(ContentFragmentHolderActivityRoute)
        builder.register(O2OLocationListFragmentRoute)
        builder.register(InviteCodeFragmentRoute2)
        builder.register(TraceListTabFragmentRoute)
        builder.register(NotifyTabFragmentRoute)
        builder.register(IxroRixListFragmentRoute)
        builder.register(IxroRixDetailFragmentRoute)
        builder.register(ShopInformationTabFragmentRoute)
        builder.register(O2OStoreDetailFragmentRoute)
        builder.register(SearchResultFragmentRoute)
        builder.registerActivity(LoginMainActivityRoute)
        builder.register(HiddenSalePageFragmentRoute)
        builder.register(CustomPageFragmentRoute)
    }
}
