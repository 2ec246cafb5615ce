package matchers

import java.util.regex.Matcher

/**
 * The named group [name] of a whole-input match, or null when the input doesn't match or the
 * group took no part in the match.
 */
fun Matcher.groupOrNull(name: String): String? = if (matches()) group(name) else null
