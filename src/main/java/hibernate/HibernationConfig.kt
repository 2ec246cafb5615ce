package hibernate

/** How many days of inactivity pass before the app's come-back (hibernation) push; the debug switch flips it. */
object HibernationConfig {
    @JvmStatic
    var pushDelayDays: Long = 60L
}
