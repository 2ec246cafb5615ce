package app.api

/**
 * The info module article [id]'s detail; the service result is returned without unwrapping, so
 * callers check it themselves.
 */
suspend fun ArticleDetailCoroutine(
    id: Int
) = WebApiClient.webApiService.getArticleDetail(id)
