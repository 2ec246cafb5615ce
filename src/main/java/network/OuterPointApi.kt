package network

import com.torlanix.data.model.brand.OuterPoint

/**
 * The brand's outer point service, reached at the URL the brand identity settings give.
 */
object OuterPointApi {
    suspend fun getOuterPoint(url: String): OuterPoint = ApiServices.webApiService.getOuterPoint(url)
}
