package app.router.activity

/** Settings of the intent that opens a route's activity. */
class ActivityBuilder {
    var flags: Int = 0

    fun addFlags(flags: Int) {
        this.flags = this.flags or flags
    }
}
