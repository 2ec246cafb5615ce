package material

/**
 * Gson model of a header's fixed banner; nothing reads its fields yet.
 */
class StaticBanner
