package skudata

import android.content.Context
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import salepage.sku.SkuRegularOrderSetting
import salepage.sku.SkuViewInfo
import tracking.gaevents.AddCartMode
import tracking.gaevents.AddToCartEvent

/**
 * What the SKU picker is opened with: the sale page's SKU data ([info]), where the add-to-cart
 * started ([mode]), whether it has SKUs to choose or points payment, its regular-order setting,
 * and the promotion basket's items when opened from one.
 */
class SkuViewInfoBuilder(val context: Context) {

    var info: SkuViewInfo = SkuViewInfo.EMPTY

    var mode: AddCartMode = AddToCartEvent()

    var hasSku = false

    var isPointsPay = false

    var regularOrder: SkuRegularOrderSetting? = null

    var basketItemList: List<PromotionEngineCalculateSalePage> = emptyList()
}
