/*
 * One click listener serves several adapters: each constructor stamps a kind code for its target
 * type, and onClick switches on that code, casts the target back and acts on the tapped position.
 * Several branches hand the result on by posting a state object or event to the target's view
 * model, others call the target's listener, and the promotion branch logs an analytics click and
 * opens a promotion screen.
 */
package app.cms.adapter

import app.analytics.AnalyticsTracker
import android.view.View
import settings.RetailStoreListState
import settings.RetailStorePickupAdapter
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import app.navigation.AppRoutes
import app.cms.view.CmsPageAdapter
import app.event.R
import app.retailstore.delivery.Event

/**
 * kind selects the onClick branch; target is the owning adapter and position its row index.
 */
class DispatchClickListener private constructor(
    val kind: Int,
    val target: Any,
    val position: Int,
) : View.OnClickListener {
    /**
     * The overload chosen fixes kind; the SelectableItemAdapter overload's code 6 has no case of
     * its own and falls to the else branch.
     */
    constructor(target: CmsPromotionPagerAdapter, position: Int) : this(0, target, position)
    constructor(target: ja.ItemListAdapter, position: Int) : this(1, target, position)
    constructor(target: app.retailstore.delivery.StoreOptionAdapter, position: Int) : this(2, target, position)
    constructor(target: RetailStorePickupAdapter, position: Int) : this(4, target, position)
    constructor(target: ef.RetailStoreListAdapter, position: Int) : this(5, target, position)
    constructor(target: app.salepage.service.SelectableItemAdapter, position: Int) : this(6, target, position)
    internal constructor(target: app.retailstore.delivery.AddressBookAdapter, position: Int) : this(7, target, position)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val t = target as CmsPromotionPagerAdapter
                val position = position
                // Requires clickListener to be a PromotionHandler, else the cast throws; position
                // indexes cmsPromotionView's promotion list, so cmsPromotionView must be non-null.
                val handler = t.clickListener as CmsPageAdapter.PromotionHandler
                val promotion = t.cmsPromotionView!!.data.cmsPromotionList[position]
                AnalyticsTracker.getInstance().trackClickEvent(
                    handler.adapter.context.getString(R.string.fa_cms_activity002),
                    promotion.id.toString(),
                    promotion.name,
                    handler.adapter.pageTitle,
                    null,
                    null,
                )

                // Promotion-engine promotions and other promotions go to different routes, both
                // keyed by promotion id.
                if (promotion.isPromotionEngine) {
                    AppRoutes.openPromotion(handler.adapter.context, promotion.id, false)
                } else {
                    AppRoutes.openPromotionById(handler.adapter.context, promotion.id, false)
                }
            }
            1 -> {
                val t = target as ja.ItemListAdapter
                val position = position
                val listener = t.listener
                // A null listener makes the tap a no-op.
                listener?.onItemClick(position)
            }
            2 -> {
                val t = target as app.retailstore.delivery.StoreOptionAdapter
                val position = position
                t.viewModel.storeClickEvent.value.postValue(
                    Event(
                        t.wrappers[position],
                    ),
                )
            }
            3 -> {
                val t = target as app.retailstore.delivery.StorePickupListAdapter
                val position = position
                t.stores[position].isSelected = true
                t.viewModel.pickupListEvent.value.postValue(RetailStoreListState(t.stores))
            }
            4 -> {
                val t = target as RetailStorePickupAdapter
                val position = position
                // The tapped row must be a StoreItem or this cast throws.
                val pickupShipStoreId = (t.items[position] as RetailStorePickupAdapter.StoreItem).wrapper.id
                // Copies only StoreItem rows, selecting those whose id matches the tapped store
                // and deselecting the rest; rows [non-store row, A, B] with B tapped give [A
                // unselected, B selected].
                val newList = mutableListOf<RetailStoreWrapper>().apply {
                    t.items.forEach {
                        if (it is RetailStorePickupAdapter.StoreItem) {
                            val newItem = (it).wrapper.copy(
                                isSelected = it.wrapper.id == pickupShipStoreId,
                            )
                            add(newItem)
                        }
                    }
                }
                t.viewModel.pickupListEvent.value.postValue(RetailStoreListState(newList))
            }
            5 -> {
                val t = target as ef.RetailStoreListAdapter
                val position = position
                // Copies every store, then selects the tapped one at the same position; the others
                // keep the isSelected value they were copied with.
                val newList = t.stores.map { item ->
                    item.copy()
                }.toMutableList()
                newList[position].isSelected = true
                t.viewModel.storeListEvent.value.postValue(ef.StoreListUpdate(newList))
            }
            7 -> {
                val t = target as app.retailstore.delivery.AddressBookAdapter
                // The tapped address book entry fills the address field (AddressTextObserver).
                t.viewModel.storeListState.postValue(app.retailstore.delivery.SelectAddressBook(t.items[position]))
            }
            else -> {
                val t = target as app.salepage.service.SelectableItemAdapter
                val position = position
                // The selection is stored and all rows rebound before the listener runs with the
                // tapped item.
                t.selectedPosition = position
                t.notifyDataSetChanged()
                t.listener(t.items[position])
            }
        }
    }
}
