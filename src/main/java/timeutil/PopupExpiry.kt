package timeutil

/** How long a once-in-a-while popup stays shown before it may show again: one day. */
private const val POPUP_INTERVAL_MILLIS = 24L * 60 * 60 * 1000

/** True when this time (millis) is null (never shown) or more than a day ago. */
fun Long?.isExpired(): Boolean = this == null || System.currentTimeMillis() - this > POPUP_INTERVAL_MILLIS
