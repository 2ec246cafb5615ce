/*
 * Serves as one shared View.OnClickListener for many screens. Each public constructor stores a
 * numeric kind plus two payload objects. onClick switches on that kind and casts stuff and extra
 * back to the types that constructor took. Because the casts are only checked at click time, each
 * kind code and its payload types must stay paired. The side bar kinds read and update list
 * positions held by the view holder and the static SideBarAdapter.selectedPosition, so those stay
 * in step with expand and collapse.
 */
package ixdabex.popup

import android.view.View
import androidx.appcompat.widget.Toolbar
import areamodel.AreaIdEvent
import areamodel.AreaNameEvent
import areamodel.CityNameEvent
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.px.selectstore.selectarea.SelectAreaAdapter
import com.torlanix.search.SearchPageFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import navigation.SearchRouteExtras
import res.R
import app.reward.FenleTixDetailAdapter
import router.RouteFactory
import routes.SearchRoute
import sidebar.SideBarAdapter
import app.sidebar.SideBarItem
import ch.ixrorix.IxroRixItemViewHolder
import storelist.StoreListAdapter
import storemodel.AreaWrapper
import storemodel.CityWrapper
import storemodel.StoreStockItem
import storemodel.StoreWrapper

/**
 * kind picks the branch in onClick, and stuff and extra are stored as Any?; a handler built with
 * mismatched payloads fails with ClassCastException only when clicked.
 */
class ClickHandler private constructor(val kind: Int, val stuff: Any?, val extra: Any?) : View.OnClickListener {

    /**
     * Unlike most constructors here, the item (wrapper) goes in stuff and the adapter in extra.
     */
    constructor(wrapper: StoreWrapper, adapter: StoreListAdapter) : this(3, wrapper, adapter)

    /**
     * Used by IxdaBexAdapter for an enabled choose-store button.
     */
    constructor(adapter: IxdaBexAdapter, item: StoreStockItem) : this(KIND_CONFIRM, adapter, item)

    /**
     * Kind 11 has no branch of its own and is handled by the else case of onClick.
     */
    internal constructor(holder: IxroRixItemViewHolder, ixroRixItem: CmsIxroRixItem) : this(11, holder, ixroRixItem)

    constructor(adapter: SelectAreaAdapter, area: AreaWrapper) : this(2, adapter, area)

    constructor(adapter: SelectAreaAdapter, city: CityWrapper) : this(1, adapter, city)

    constructor(fragment: SearchPageFragment, toolbar: Toolbar) : this(5, fragment, toolbar)

    constructor(fragment: LocationRefereeListFragment, requestAgainInvokable: () -> Unit) : this(6, fragment, requestAgainInvokable)

    constructor(view: FrequentlyUsedView, wrapper: CustomUISectionWrapper) : this(7, view, wrapper)

    constructor(listener: FenleTixDetailAdapter.OnExchangeListener?, gift: RewardPointGiftList?) : this(4, listener, gift)

    constructor(holder: SideBarAdapter.ExpandableCategoryViewHolder, sideBarItems: List<*>) : this(8, holder, sideBarItems)

    constructor(holder: SideBarAdapter.ArticleViewHolder, itemView: View) : this(9, holder, itemView)

    constructor(holder: SideBarAdapter.BadgeItemViewHolder, itemView: View) : this(10, holder, itemView)

    /**
     * Each branch casts the payloads to the types its constructor stored.
     */
    override fun onClick(view: View) {
        when (kind) {
            KIND_CONFIRM -> {
                val adapter = stuff as IxdaBexAdapter
                val item = extra as StoreStockItem
                // Arguments are passed as shopId then storeId; a null listener makes the click do
                // nothing.
                adapter.listener?.invoke(item.shopId, item.storeId)
            }
            1 -> {
                val adapter = stuff as SelectAreaAdapter
                val city = extra as CityWrapper
                // Switches the list from cities to the chosen city's areas: mode is set, items are
                // replaced with a copy of city.areas, the list is redrawn, and then the city name
                // is posted.
                adapter.mode = SelectAreaAdapter.Mode.Area
                adapter.items = city.areas.toMutableList()
                adapter.notifyDataSetChanged()
                adapter.viewModel.cityNameEvent.postValue(CityNameEvent(city.cityName))
            }
            2 -> {
                val adapter = stuff as SelectAreaAdapter
                val area = extra as AreaWrapper
                // The area id is posted before the area name.
                adapter.viewModel.areaIdEvent.postValue(AreaIdEvent(area.areaId))
                adapter.viewModel.areaNameEvent.postValue(AreaNameEvent(area.areaName))
            }
            3 -> {
                val wrapper = stuff as StoreWrapper
                val adapter = extra as StoreListAdapter
                // Tapping the store that is already selected does nothing.
                if (!wrapper.isSelected) {
                    adapter.onStoreClick?.invoke(wrapper.store)
                }
            }
            4 -> {
                val listener = stuff as FenleTixDetailAdapter.OnExchangeListener?
                val gift = extra as RewardPointGiftList?
                listener?.onExchange(gift)
            }
            5 -> {
                val fragment = stuff as SearchPageFragment
                val toolbar = extra as Toolbar
                val activity = fragment.activity
                // The drawer is closed only when the host is a NyBaseDrawerActivity; navigation to
                // search happens either way.
                val drawerActivity = if (activity is NyBaseDrawerActivity) activity else null
                drawerActivity?.closeDrawer()
                val meta: RouteMeta = RouteFactory.createRouteMeta(SearchRoute)
                meta.withExtras(SearchRouteExtras)
                meta.open(toolbar.context, null)
            }
            6 -> {
                val requestAgainInvokable = extra as Function0<*>
                requestAgainInvokable.invoke()
            }
            7 -> {
                FrequentlyUsedView.onItemClick(stuff as FrequentlyUsedView, extra as CustomUISectionWrapper, view)
            }
            8 -> {
                val holder = stuff as SideBarAdapter.ExpandableCategoryViewHolder
                val sideBarItems = extra as List<*>
                // The holder's own listener fires on every click, including items with no
                // children.
                holder.clickListener?.onClick(view)
                // Items with no children neither expand nor collapse, and onGroupClick does not fire
                // for them.
                if (holder.items[holder.index].nextList != null && holder.items[holder.index].nextList!!.size > 0) {
                    // The expanded flag is read from sideBarItems, while the child check above
                    // uses holder.items; both are indexed by holder.index.
                    if ((sideBarItems[holder.index] as SideBarItem).expend) {
                        // Collapse: drop the positions inside the collapsed range and shift the ones after it
                        val index = holder.index
                        // expandedPositions is kept sorted. Example: [2, 5, 12], index 5,
                        // childCount 4: 5 lies in 5..9 and is removed, 12 becomes 8, 2 stays,
                        // giving [2, 8]. Walking backwards keeps removeAt from skipping entries.
                        val childCount = holder.countChildren()
                        var pos = holder.expandedPositions.size
                        while (--pos >= 0) {
                            if (holder.expandedPositions[pos] >= index && holder.expandedPositions[pos] <= index + childCount) {
                                holder.expandedPositions.removeAt(pos)
                                continue
                            }
                            if (holder.expandedPositions[pos] > index + childCount) {
                                holder.expandedPositions[pos] = holder.expandedPositions[pos] - childCount
                            }
                        }
                        // selectedPosition is shared through SideBarAdapter. A selection after the
                        // group moves back, e.g. 12 becomes 8 with index 5 and childCount 4.
                        val selected = SideBarAdapter.selectedPosition
                        if (selected > index) {
                            SideBarAdapter.selectedPosition = selected - childCount
                        }
                        // Requires categoryListener and selfHolder to be set, or the click throws
                        // NullPointerException.
                        holder.categoryListener!!.onChildClick(holder.index, holder.countChildren(), holder.selfHolder!!.itemViewType)
                    } else {
                        // A position already listed is not added twice, but onItemClick still fires.
                        if (!holder.expandedPositions.contains(holder.index)) {
                            // Expand: insert the position in sorted order and shift the ones after it
                            val index = holder.index
                            // On expand the shift is the size of nextList, while collapse uses
                            // countChildren().
                            val childCount = holder.items[index].nextList!!.size
                            if (holder.expandedPositions.size != 0) {
                                // Walks from the end, adding childCount to each entry above index,
                                // and inserts index after the first entry that is not above it.
                                // Example: [2, 8], index 5, childCount 3 gives 8→11, then 5 is
                                // inserted after 2, giving [2, 5, 11].
                                var pos = holder.expandedPositions.size
                                while (--pos >= 0) {
                                    if (holder.expandedPositions[pos] <= index) {
                                        holder.expandedPositions.add(pos + 1, index)
                                        break
                                    }
                                    holder.expandedPositions[pos] = holder.expandedPositions[pos] + childCount
                                }
                                // Every entry was above index, so index goes first.
                                if (pos < 0) {
                                    holder.expandedPositions.add(0, index)
                                }
                            } else {
                                // This is the first expanded group.
                                holder.expandedPositions.add(index)
                            }
                            val selected = SideBarAdapter.selectedPosition
                            // Example: selected 9, index 5, childCount 3 gives 12.
                            if (selected > index) {
                                SideBarAdapter.selectedPosition = selected + childCount
                            }
                        }
                        val index = holder.index
                        // Passes the group position, the group item and its child list.
                        holder.categoryListener!!.onItemClick(index, holder.items[index], holder.items[holder.index].nextList, holder.selfHolder!!.itemViewType)
                    }
                    // onGroupClick fires for both expand and collapse.
                    holder.categoryListener!!.onGroupClick(holder.index)
                }
            }
            9 -> {
                val holder = stuff as SideBarAdapter.ArticleViewHolder
                val itemView = extra as View
                // The analytics event is sent before navigating, and both use the item at
                // boundPosition. Kind 10 does the same for badge rows.
                holder.navigationListener!!.onAction(itemView.context.getString(R.string.fa_side_bar_nav_menu), null, holder.items[holder.boundPosition].sideBarTitle, null)
                // navigationListener and navigateName must be non-null, or the click throws
                // NullPointerException.
                holder.navigationListener!!.onNavigate(holder.items[holder.boundPosition].navigateName!!, holder.items[holder.boundPosition].bundle, holder.boundPosition)
            }
            10 -> {
                val holder = stuff as SideBarAdapter.BadgeItemViewHolder
                val itemView = extra as View
                holder.navigationListener!!.onAction(itemView.context.getString(R.string.fa_side_bar_nav_menu), null, holder.items[holder.boundPosition].sideBarTitle, null)
                holder.navigationListener!!.onNavigate(holder.items[holder.boundPosition].navigateName!!, holder.items[holder.boundPosition].bundle, holder.boundPosition)
            }
            else -> {
                // Reached by kind 11 and by any other unmatched code. It passes the item's workId,
                // primaryId and staffName.
                val holder = stuff as IxroRixItemViewHolder
                val ixroRixItem = extra as CmsIxroRixItem
                holder.clickListener.onItemClick(ixroRixItem.workId, ixroRixItem.primaryId, ixroRixItem.staffName)
            }
        }
    }

    companion object {
        /**
         * Kind 0 is the only kind with a named constant.
         */
        const val KIND_CONFIRM = 0
    }
}
