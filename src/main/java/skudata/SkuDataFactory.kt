package skudata

import android.content.Context
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import salepage.SalePageDataSource
import salepage.sku.SkuProperty
import salepage.sku.SkuViewInfo
import skuoption.SkuOptionGroup
import app.sku.ProductSkuOptionWrapper

/**
 * Makes the SKU picker's data: the SKUs' current stock from the shop server, and the option
 * chips of each SKU dimension for the options chosen so far.
 */
class SkuDataFactory(val context: Context, private val viewInfoBuilder: SkuViewInfoBuilder) {

    private val dataSource = SalePageDataSource()

    /** The sale page's SKUs as the server has them now; null when it gives no page. */
    suspend fun loadSkuProperties(): List<SkuProperty>? {
        val salePage = dataSource.getSalePage(viewInfoBuilder.info.salePageId.toInt())
        if (salePage === SalePageWrapper.EMPTY) return null
        return salePage.skuPropertySetList.map {
            SkuProperty(
                skuId = it.SaleProductSKUId,
                propertyNameSet = it.PropertyNameSet.orEmpty(),
                price = it.Price ?: java.math.BigDecimal.ZERO,
                suggestPrice = it.SuggestPrice ?: java.math.BigDecimal.ZERO,
                sellingQty = it.SellingQty,
                onceQty = it.OnceQty,
                stockQty = it.StockQty,
                isShow = it.IsShow,
            )
        }
    }

    /**
     * The option chips of each dimension of [info], with [chosen] (the chosen option's property
     * name set, by dimension). An option shows only if a shown SKU has it; it can be chosen only if
     * such a SKU also has the other chosen options; it is struck through when all of those are
     * sold out.
     */
    fun optionGroups(info: SkuViewInfo, skus: List<SkuProperty>, chosen: Map<Int, String>): List<SkuOptionGroup> =
        info.skuGroups.mapIndexed { index, group ->
            SkuOptionGroup(
                group.title,
                group.options.map { option ->
                    val others = chosen.filterKeys { it != index }.values
                    val matching = skus.filter { sku ->
                        val parts = partsOf(sku)
                        sku.isShow && option.propertyNameSet in parts && parts.containsAll(others)
                    }
                    ProductSkuOptionWrapper(
                        id = option.propertyNameSet,
                        isSelected = chosen[index] == option.propertyNameSet,
                        name = option.name,
                        isStrikeThrough = matching.isNotEmpty() && matching.all { it.sellingQty <= 0 },
                        isEnable = matching.isNotEmpty(),
                        isVisible = skus.any { it.isShow && option.propertyNameSet in partsOf(it) },
                    )
                },
            )
        }

    companion object {
        /** A SKU's property name set ("Colour:Red;Size:M") in its parts. */
        fun partsOf(sku: SkuProperty): Set<String> = sku.propertyNameSet.split(";").filter { it.isNotEmpty() }.toSet()
    }
}
