/*
 * Forwards contact and Predict tracking calls to the Emarsys SDK, and each method returns without
 * doing anything unless ThirdPartyConfig reports the integration enabled. setContactValue and
 * clearContact manage the identified contact. The trackX2 methods turn cart, view, category and
 * purchase data into PredictCartItem lists or strings for Emarsys.predict. No state is kept
 * between calls, so the methods can be called in any order.
 */
package app.analytics

import com.emarsys.Emarsys
import com.emarsys.predict.api.model.PredictCartItem
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.thirdpartysdk.ThirdPartyConfig
import nl.IntParser

/*
Emarsys Mobile Engage & Predict Implementation
 */
class EmarsysTracker {

    fun setContactValue(value: String) {
        if (!ThirdPartyConfig.isEnabled()) return
        // Falls back to contact field id 0 when no member id can be parsed
        val contactFieldId = ThirdPartyConfig.getMemberInfo()?.memberId?.let { IntParser.parse(it) } ?: 0
        Emarsys.setContact(contactFieldId, value)
    }

    fun clearContact() {
        if (!ThirdPartyConfig.isEnabled()) return
        Emarsys.clearContact()
    }

    /**
     * Argument order is id, price, quantity, so averagePayment is what Predict receives as the
     * price of this single item.
     */
    fun trackCart2(productQty: Double, itemId: String, averagePayment: Double) {
        if (!ThirdPartyConfig.isEnabled()) return
        // The one item is wrapped in a list because trackCart takes a list.
        val mutableListOf = mutableListOf(
            PredictCartItem(
                itemId,
                averagePayment,
                productQty
            )
        )
        Emarsys.predict.trackCart(mutableListOf)
    }

    fun trackItemView2(itemId: String) {
        if (!ThirdPartyConfig.isEnabled()) return
        Emarsys.predict.trackItemView(itemId)
    }

    fun trackCategoryView2(name: String) {
        if (!ThirdPartyConfig.isEnabled()) return
        // The category path is a fixed root label, then " > ", then the name; for example, the
        // name Shoes gives the root label followed by " > Shoes".
        Emarsys.predict.trackCategoryView("首頁 > $name")
    }

    fun trackPurchase2(shoppingCartV4: ShoppingCartV4, transactionId: String) {
        if (!ThirdPartyConfig.isEnabled()) return
        val itemCategoryList = mutableListOf<PredictCartItem>()
        shoppingCartV4.shoppingCartData.salePageGroupList.forEach { salePageGroup: SalePageGroupList ->
            salePageGroup.telreMex.forEach { salePage: TelreMex ->
                PredictCartItem(
                    itemId = salePage.salePageId.toString(),
                    price = salePage.price.toDouble(),
                    quantity = salePage.qty.toInt().toDouble()
                ).let { predictCartItem ->
                    itemCategoryList.add(predictCartItem)
                }
            }
        }
        // An empty group list still sends the purchase, with an empty item list.
        Emarsys.predict.trackPurchase(transactionId, itemCategoryList)
    }
}
