/*
 * Reports how many stores LocationManager holds, but only when the cart preview type from
 * ShoppingCartHelper maps to RetailStore. Any other preview type gives 0.
 */
package prilavik

import app.event.AppContextHolder
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreview
import rx.DisposableHolder
import location.LocationManager
import settings.ShoppingCartHelper

open class RetailStoreCounter(val settings: DisposableHolder, var defaultValue: Int) {

    fun getRetailStoreCount(): Int? =
        if (ShoppingCartPreview.from(ShoppingCartHelper.create(AppContextHolder.getAppContext()).getPreviewType())
            == ShoppingCartPreview.RetailStore) {
            LocationManager.get(AppContextHolder.getAppContext()).storeCount
        } else {
            0
        }
}
