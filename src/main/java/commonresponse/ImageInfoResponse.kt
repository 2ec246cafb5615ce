package commonresponse

/**
 * Gson model of an uploaded image's size; nothing reads its fields yet.
 */
class ImageInfoResponse
