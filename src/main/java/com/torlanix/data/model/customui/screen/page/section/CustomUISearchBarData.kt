package com.torlanix.data.model.customui.screen.page.section

/**
 * A search bar section.
 */
class CustomUISearchBarData(sectionBaseInfo: SectionBaseInfo) : CustomUISectionWrapper(sectionBaseInfo)
