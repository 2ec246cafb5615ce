package searchpage

import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import settings.AppSettings

/**
 * Where the search page's server data comes from: the shop's popular keywords.
 */
class SearchRepository {

    /** The popular keywords, delivered on the main thread; none when the reply has no data. */
    fun getHotKeywords(): Flowable<List<String>> =
        TorlaNixApiClient.getHotKeywordList(AppSettings.getShopId()).map { it.data ?: emptyList() }
}
