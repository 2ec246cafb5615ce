/*
 * Builds flat string-keyed event maps and hands them to an EventSender made from the constructor's
 * dependencies. addCustomData and addSalePageItems write into a map the caller owns, prefixing or
 * numbering keys so that many values fit in one flat map. addDeepLink builds and sends its own
 * map. EventPayload turns named, typed parameters into numbered key and value entries, where the
 * value key's prefix marks the type.
 */
package app.analytics

import android.content.Context
import app.event.IdManager
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList

class TrackingHub(
    context: Context,
    idManager: IdManager,
    timeProvider: TimeProvider,
    advertisingIdProvider: AdvertisingIdProvider,
) {
    val sender: EventSender = EventSender(context, idManager, timeProvider, advertisingIdProvider)

    fun addCustomData(eventData: HashMap<String, String>, customData: HashMap<String, String>?) {
        if (customData == null || customData.isEmpty()) {
            return
        }
        for (key in customData.keys) {
            // Null values are skipped. Each key is stored with a "cbd." prefix, so size=M becomes
            // cbd.size=M.
            val value = customData[key] ?: continue
            eventData["cbd.$key"] = value
        }
    }

    fun addSalePageItems(eventData: HashMap<String, String>, salePageGroupList: SalePageGroupList) {
        // Numbering restarts at 1 on every call, so a two-item group fills item_id_1 and
        // item_id_2. Calling this twice on one map with different groups overwrites the earlier
        // entries.
        var i = 1
        salePageGroupList.telreMex.forEach { salePage ->
            eventData["item_id_$i"] = salePage.salePageId.toString()
            eventData["item_name_$i"] = salePage.title
            eventData["sku_id_$i"] = salePage.saleProductSKUId.toString()
            eventData["sku_name_$i"] = salePage.skuPropertyDisplay
            eventData["quantity_$i"] = salePage.qty.toString()
            eventData["price_$i"] = salePage.averagePayment.toDouble().toString()
            i += 1
        }
    }

    fun addDeepLink(queryString: String) {
        val eventData = HashMap<String, String>()
        // The query string gets a leading "?", so a=1 is sent as dl=?a=1.
        eventData["dl"] = "?$queryString"
        sender.send(eventData)
    }

    inner class EventPayload {
        var params: HashMap<String, Any?> = HashMap()
        /**
         * setEventName writes straight into this map and buildParams adds to the same map, so a
         * name set beforehand stays in the result.
         */
        val encodedParams: HashMap<String, String> = HashMap()

        private val eventNameKey = "evtn"
        private val keyTemplate = "evtk%d"
        private val stringValueTemplate = "evtvs%d"
        private val intValueTemplate = "evtvi%d"
        private val doubleValueTemplate = "evtvd%d"

        fun setEventName(value: String) {
            encodedParams[eventNameKey] = value
        }

        fun putParam(key: String, value: Any?) {
            params[key] = value
        }

        fun buildParams(): HashMap<String, String> {
            var index = 1
            for (key in params.keys) {
                // Null values are skipped without using an index, so indices stay contiguous. For
                // example, {color=red, size=null, n=2} yields evtk and evtvs entries at index 1,
                // then evtk and evtvi entries at index 2, in HashMap iteration order.
                val value = params[key] ?: continue
                encodedParams[String.format(keyTemplate, index)] = key
                when (value) {
                    is String -> encodedParams[String.format(stringValueTemplate, index)] = value
                    is Int -> encodedParams[String.format(intValueTemplate, index)] = value.toString()
                    is Double -> encodedParams[String.format(doubleValueTemplate, index)] = value.toString()
                    is Long -> encodedParams[String.format(intValueTemplate, index)] = value.toString()
                }
                index++
            }
            return encodedParams
        }
    }
}
