package fragment

/**
 * The text without its leading digits, e.g. a store name "012Main Street" gives "Main Street".
 */
fun String.stripLeadingDigits(): String = trimStart { it.isDigit() }
