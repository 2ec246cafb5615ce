package commonresponse

/**
 * Gson model of a CMS module's title; nothing reads its fields yet.
 */
class TitleResponse
