package app.api

/**
 * The info module album [id]'s detail; the service result is returned without unwrapping, so
 * callers check it themselves.
 */
suspend fun AlbumDetailCoroutine(
    id: Int
) = WebApiClient.webApiService.getAlbumDetail(id)
