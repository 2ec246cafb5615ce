package app.fragment

import java.util.Locale

/**
 * Lower-cases this text without regard to the device language (Locale.ROOT), for matching type and
 * kind codes; null stays null.
 */
fun String?.toLowerCaseLocale(): String? = this?.lowercase(Locale.ROOT)

/** [text] lower-cased as by [toLowerCaseLocale]; null stays null. */
@JvmName("lowerCaseLocaleOf")
fun toLowerCaseLocale(text: String?): String? = text.toLowerCaseLocale()
