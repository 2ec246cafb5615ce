package com.torlanix.cms

/** Which CMS page a CMS view draws: the home page, a custom page, or a hidden sale page. */
enum class CmsPageType {
    MainPage,
    CustomPage,
    HiddenPage,
}
