package com.torlanix.data.model.cms

/**
 * CMS module types, named as the module id the server sends.
 */
enum class CmsModuleEnum {
    HeaderA,
    HeaderPX,
    HeaderB,
    BannerA,
    BannerB,
    BannerC,
    BannerD,
    BannerE,
    ProductA,
    ProductB,
    BlogA,
    BlogB,
    ActivityA,
    ActivityB,
    BoardA,
    QuickEntryA,
    SearchA,
    BuyAgainProductA
}
