package app.config

/**
 * What the welcome load registers the customer with: the build's censor level
 * (0 means no adult censor).
 */
interface FeatureFlags {
    val customer: Int
}
