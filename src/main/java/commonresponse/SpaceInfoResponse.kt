package commonresponse

/**
 * Gson model of a CMS module's spacing; nothing reads its fields yet.
 */
class SpaceInfoResponse
