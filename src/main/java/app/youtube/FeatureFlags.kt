package app.youtube

/**
 * Whether CMS blog cards hide their YouTube icon: while the adult censor applies.
 */
object FeatureFlags {

    fun isYoutubeIconHidden(): Boolean = config.FeatureFlags.shouldBlurContent()
}
