package tracking

/**
 * Values of the Facebook app events the app logs.
 */
object FacebookTracker {
    /** The fb_content_type of sale page events. */
    const val CONTENT_TYPE = "product"
}
