package app.router.activity

/**
 * Settings of the intent that opens a route's activity: its flags, and the enter and exit
 * animations (0 when not set, leaving the route's own).
 */
class ActivityBuilder {
    var flags: Int = 0
    var enterAnim: Int = 0
    var exitAnim: Int = 0

    fun addFlags(flags: Int) {
        this.flags = this.flags or flags
    }
}
