package callback

/**
 * What a completion callback hands back once it has run; it carries nothing.
 */
object CallbackResult
