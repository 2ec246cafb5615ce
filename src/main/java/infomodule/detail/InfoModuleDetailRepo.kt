/*
 * Loads album, article or video detail for a seller and turns the response into a flat list of
 * display items. Each fetch method runs its API call, accepts the body only when the HTTP call
 * succeeded, the return code is API0001 and a message is present, and otherwise throws
 * ApiErrorException. On success buildDetailItems makes the list of header, placeholder and indexed
 * items and records the latest detail in detailState as a side effect. mapDataItems separately
 * builds the item-only list that is returned next to it.
 */
package infomodule.detail

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import app.api.AlbumDetailCoroutine
import app.api.ArticleDetailCoroutine
import app.api.VideoDetailCoroutine
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import kg.DetailState
import infomodule.ArticleType
import kotlinx.coroutines.Dispatchers
import infomodel.AlbumItem as InfoModuleAlbumItem
import infomodel.ArticleItem as InfoModuleArticleItem
import infomodel.BasketItem as InfoModuleCommonItem
import u8.InfoModuleDetailResult
import app.product.item.PlaceholderItem as InfoModuleEmptyItem
import infomodel.InfoModuleItem
import u8.InfoModuleVideoItem
import returncode.ReturnCode2
import z2.ErrorCodeUtils
import kotlin.TypeCastException
import kotlinx.coroutines.withContext

internal class InfoModuleDetailRepo {
    /**
     * Each buildDetailItems call whose payload has data overwrites this, so it holds the most
     * recently built detail. A payload with null data leaves the previous value in place.
     */
    var detailState: DetailState? = null

    suspend fun fetchAlbumDetail(sellerId: Int): InfoModuleDetailResult {
        // The network call runs inside withContext on Dispatchers.IO, not on the caller's context.
        val response = withContext(Dispatchers.IO) {
            AlbumDetailCoroutine(sellerId)
        }
        // All four checks must pass to return, and any failure falls through to the throw below.
        if (response.isSuccessful) {
            val data = response.body()
            if (data != null) {
                if (ReturnCode2.from(data.returnCode) == ReturnCode2.API0001) {
                    if (data.message != null) {
                        val list = buildDetailItems(data, ArticleType.Album)
                        // The second list is built again from the same itemList, so it holds new
                        // item objects rather than the tail of the first list.
                        return InfoModuleDetailResult(
                            list,
                            mapDataItems(data.data.itemList)
                        )
                    }
                }
            }
        }
        // Uses the body's message when there is one, and otherwise a code formatted from source
        // ApiServer with "031" and "02". The article and video fetches pass "01" and "03" instead.
        throw ApiErrorException(
            response.body()?.message ?: ErrorCodeUtils.format(
                ErrorCodeUtils.ErrorSource.ApiServer, "031", "02"
            )
        )
    }

    suspend fun fetchArticleDetail(sellerId: Int): InfoModuleDetailResult {
        val response = withContext(Dispatchers.IO) {
            ArticleDetailCoroutine(sellerId)
        }
        if (response.isSuccessful) {
            val data = response.body()
            if (data != null) {
                if (ReturnCode2.from(data.returnCode) == ReturnCode2.API0001) {
                    if (data.message != null) {
                        val list = buildDetailItems(data, ArticleType.Article)
                        return InfoModuleDetailResult(
                            list,
                            mapDataItems(data.data.itemList)
                        )
                    }
                }
            }
        }
        throw ApiErrorException(
            response.body()?.message ?: ErrorCodeUtils.format(
                ErrorCodeUtils.ErrorSource.ApiServer, "031", "01"
            )
        )
    }

    @VisibleForTesting
    fun mapDataItems(dataItemList: List<InfoModuleCommonDetailDataItemList>): ArrayList<InfoModuleItem> {
        val list = ArrayList<InfoModuleItem>()
        // Each item carries its position in the input list, starting at 0, not its position in the
        // combined display list. An empty input gives an empty list.
        dataItemList.forEachIndexed { index: Int, item: InfoModuleCommonDetailDataItemList ->
            list.add(InfoModuleCommonItem(item, index))
        }
        return list
    }

    /**
     * Returns a new one-element list holding a single placeholder item, which buildDetailItems
     * places between the header and the data items.
     */
    fun createEmptyItemList(): ArrayList<InfoModuleItem> {
        val list = ArrayList<InfoModuleItem>()
        list.add(InfoModuleEmptyItem())
        return list
    }

    suspend fun fetchVideoDetail(sellerId: Int): InfoModuleDetailResult {
        val response = withContext(Dispatchers.IO) {
            VideoDetailCoroutine(sellerId)
        }
        if (response.isSuccessful) {
            val data = response.body()
            if (data != null) {
                if (ReturnCode2.from(data.returnCode) == ReturnCode2.API0001) {
                    if (data.message != null) {
                        val list = buildDetailItems(data, ArticleType.Video)
                        return InfoModuleDetailResult(
                            list,
                            mapDataItems(data.data.itemList)
                        )
                    }
                }
            }
        }
        throw ApiErrorException(
            response.body()?.message ?: ErrorCodeUtils.format(
                ErrorCodeUtils.ErrorSource.ApiServer, "031", "03"
            )
        )
    }

    @VisibleForTesting
    fun buildDetailItems(obj: Parcelable, type: ArticleType?): ArrayList<InfoModuleItem> {
        val list = ArrayList<InfoModuleItem>()
        var dataItemList: List<InfoModuleCommonDetailDataItemList> = ArrayList()
        // For example, an article whose itemList has 3 entries gives a header, a placeholder, then
        // items indexed 0, 1 and 2, five entries in all. An empty itemList gives only the header,
        // and null data gives an empty list. A null type throws TypeCastException.
        when (type) {
            ArticleType.Article -> {
                // The payload must match type, because a mismatched cast throws
                // ClassCastException.
                val item = obj as InfoModuleArticleDetail
                item.data?.let { data ->
                    detailState = DetailState(data, type)
                    list.add(InfoModuleArticleItem(data))
                    // The empty separator item only precedes a non-empty item list
                    if (data.itemList.isNotEmpty()) {
                        dataItemList = data.itemList
                        list.addAll(createEmptyItemList())
                    }
                }
            }
            ArticleType.Album -> {
                val item = obj as InfoModuleAlbumDetail
                item.data?.let { data ->
                    detailState = DetailState(data, type)
                    list.add(InfoModuleAlbumItem(data))
                    if (data.itemList.isNotEmpty()) {
                        dataItemList = data.itemList
                        list.addAll(createEmptyItemList())
                    }
                }
            }
            ArticleType.Video -> {
                val item = obj as InfoModuleVideoDetail
                item.data?.let { data ->
                    detailState = DetailState(data, type)
                    list.add(InfoModuleVideoItem(data))
                    if (data.itemList.isNotEmpty()) {
                        dataItemList = data.itemList
                        list.addAll(createEmptyItemList())
                    }
                }
            }
            else -> throw TypeCastException()
        }
        // dataItemList stays empty unless a branch assigned it, so this adds nothing for empty or
        // null data.
        list.addAll(
            mapDataItems(dataItemList)
        )
        return list
    }
}
