package analytics

import org.json.JSONArray
import org.json.JSONObject

/**
 * The content fields of a Facebook product event: its content type and the content JSON, a
 * one-item array such as [{"id":"12","quantity":"1","item_price":99.5}].
 */
object FacebookContentHelper {

    const val CONTENT_TYPE = "product"

    @JvmStatic
    fun buildContent(salePageId: Int, quantity: Int, price: Double): String {
        val item = JSONObject()
        item.put("id", salePageId.toString())
        item.put("quantity", quantity.toString())
        item.put("item_price", price)
        return JSONArray().put(item).toString()
    }
}
