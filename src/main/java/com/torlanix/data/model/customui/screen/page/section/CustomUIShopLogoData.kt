package com.torlanix.data.model.customui.screen.page.section

/**
 * A shop logo section with the shop's custom logo URL (blank for the default logo).
 */
class CustomUIShopLogoData(
    sectionBaseInfo: SectionBaseInfo,
    val customShopLogoUrl: String = ""
) : CustomUISectionWrapper(sectionBaseInfo)
