/*
 * A RecyclerView adapter over a list the screen replaces whole through setDataList. Each bind
 * reads its store from locationList by position and sets fresh listeners. Each view holder looks
 * up its views once and tints its location icon when it is built.
 */
package md

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.data.model.newo2o.LocationListDataList
import router.AppRouter
import res.StringRes
import theme.IconDrawableHelper
import theme.ThemeKeys
import theme.ThemeManager
import app.event.ColorResources

/**
 * The shop's stores in O2OLocationListFragment: name and address per row; tapping a row opens the
 * store's detail, and each row's location icon runs [onLocate] (the screen checks the location
 * permission and GPS, so the list can be sorted nearest first).
 */
class LocationListAdapter(
    private val context: Context,
    private val onLocate: () -> Unit
) : RecyclerView.Adapter<LocationListAdapter.LocationViewHolder>() {

    /**
     * Private set, so setDataList is the only way to replace it, and the item count and every bind
     * read the same list.
     */
    var locationList: List<LocationListDataList> = emptyList()
        private set

    fun setDataList(list: List<LocationListDataList>) {
        // The new list isn't compared with the old, so every row is redrawn; an empty list leaves
        // no rows.
        locationList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = locationList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        // Passes the parent for layout params but doesn't attach the view, because RecyclerView
        // attaches rows itself.
        val view = LayoutInflater.from(context).inflate(LayoutIds.o2o_location_list_item, parent, false)
        return LocationViewHolder(view)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val store = locationList[position]
        holder.name.text = store.name
        holder.address.text = store.address
        // Listeners are set again on every bind, so a recycled row acts on the store now at its
        // position, not the one it showed before.
        holder.itemView.setOnClickListener {
            // The detail route gets both the store id and the whole store as a Parcelable.
            val args = Bundle().apply {
                putInt("com.torlanix.o2oshop.shopDetail", store.id)
                putParcelable("o2oStore", store)
            }
            AppRouter.createRoute(STORE_DETAIL, args).navigate(it.context)
        }
        holder.locate.setOnClickListener { onLocate() }
    }

    inner class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(ViewIds.o2o_location_item_name)
        val address: TextView = itemView.findViewById(ViewIds.o2o_location_item_address)
        /**
         * Built once per holder with the theme colour, with the default sub theme colour passed as
         * the fallback; as an inner class, the holder uses the adapter's context.
         */
        val locate: ImageView = itemView.findViewById<ImageView>(ViewIds.o2o_location_item_locate).apply {
            setImageDrawable(
                IconDrawableHelper.createIconDrawable(
                    context,
                    StringRes.icon_location,
                    ThemeManager.getInstance().getThemeColor(ThemeKeys.getTheme(), ColorResources.default_sub_theme_color)
                )
            )
        }
    }

    private companion object {
        /**
         * The store detail route name, passed to AppRouter.createRoute.
         */
        const val STORE_DETAIL = "com.torlanix.base.router.args.O2OStoreDetailFragment"
    }
}
