/*
 * Yields whether a sale end time exists and is still ahead, plus sale info and message; null gives
 * false, null, null.
 */
package e4.ixrorix

import java.util.Calendar

object SaleActiveMapper : (CmsProductMapper?) -> Triple<Boolean, *, String?> {
    override fun invoke(product: CmsProductMapper?) = Triple(
        product != null && product.hasSaleEndTime && product.saleEndTime.toMillis() > Calendar.getInstance().timeInMillis,
        product?.saleInfo, product?.saleMessage
    )
}
