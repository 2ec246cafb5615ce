package livedata

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.category.list.PxCategoryWrapper
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.nineyirouter.RouteMeta

/**
 * Observer that does one of three things, chosen by the constructor: shows a product card's
 * suggested price only while its product has one to show ([productcard.AdapterDataMapper]; the
 * card's own owner is kept for the card's lifetime); hands a category list to a further observer
 * (which puts it in the adapter) and then refreshes the category adapter; or opens a route a
 * screen asks for, from that screen's view.
 */
class AdapterObserver private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : Observer<Any?> {

    constructor(owner: LifecycleOwner, view: ProductCardComponentView) : this(0, owner, view)

    constructor(adapter: RecyclerView.Adapter<*>, next: Observer<List<PxCategoryWrapper>>) : this(1, adapter, next)

    constructor(fragment: Fragment, view: View) : this(2, fragment, view)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (second as ProductCardComponentView).suggestPriceView.visibility =
                if (value == true) View.VISIBLE else View.GONE
            1 -> {
                (second as Observer<List<PxCategoryWrapper>>).onChanged(value as List<PxCategoryWrapper>)
                (first as RecyclerView.Adapter<*>).notifyDataSetChanged()
            }
            else -> (value as RouteMeta).navigate((second as View).context)
        }
    }
}
