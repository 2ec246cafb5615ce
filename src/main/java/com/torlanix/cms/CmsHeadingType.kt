package com.torlanix.cms

/** The heading level a CMS title's text style names ("H1" to "H3"), as [value] holds it. */
enum class CmsHeadingType(val value: String) {
    H1("H1"),
    H2("H2"),
    H3("H3"),
}
