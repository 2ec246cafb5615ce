package data

/**
 * The app source (channel) the BFF API answers for.
 */
class BffSource(val sourceId: String?)
