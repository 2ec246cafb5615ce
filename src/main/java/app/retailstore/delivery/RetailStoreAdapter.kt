/*
 * Abstract adapter base with lateinit store wrappers and a pickup view model; subclasses must set
 * both before reading them, or the access throws.
 */
package app.retailstore.delivery

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import settings.RetailStorePickupViewModel

internal abstract class RetailStoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var storeWrappers: List<RetailStoreWrapper>
    lateinit var presenter: RetailStorePickupViewModel
}
