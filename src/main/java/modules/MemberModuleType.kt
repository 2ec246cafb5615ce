package modules

/**
 * The member modules a shop build can switch on (settings.AppSettings.isModuleEnabled): member
 * levels (MemberModule, LocationMember), the store wizard, e-coupons, referees, the fan page and
 * the article, album and video pages.
 */
enum class MemberModuleType {
    MemberModule,
    LocationMember,
    LocationWizard,
    ECoupon,
    Referee,
    FacebookPage,
    Article,
    Album,
    Video
}
