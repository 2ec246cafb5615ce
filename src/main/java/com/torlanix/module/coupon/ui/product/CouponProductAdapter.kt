/*
 * Renders a coupon detail list of coupon, category and product rows, each held as an
 * ItemViewHolder in items. The view type of a row comes from that item's getViewType;
 * onCreateViewHolder maps it to a holder and hands it the current listener, tag or style provider;
 * onBindViewHolder casts the item's data to the type that holder expects. Setters must therefore
 * run before rows are created.
 */
package com.torlanix.module.coupon.ui.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.CategoryViewHolder
import app.click.CouponViewHolder
import app.click.EmptyViewHolder
import app.click.ProductViewHolder
import app.coupon.R
import com.torlanix.category.ui.SmallProductCardComponentView
import categoryitem.CategoryItemWrapper as IWrapper
import com.torlanix.data.model.salepage.SalePageShort as SalePage
import com.torlanix.module.coupon.model.Coupon
import coupon.product.ItemViewHolder
import tracking.gaevents.AddCartMode
import tracking.gaevents.ECouponDetailEvent
import java.util.ArrayList

internal class CouponProductAdapter(private val mFrom: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changing this list does not notify the RecyclerView by itself.
     */
    var items = ArrayList<ItemViewHolder>()
    private var mListener: CouponProductListener? = null
    private var mTag = ""
    /**
     * Defaults to ECouponDetailEvent and is passed to each product card created after it is set.
     */
    private var mStyleProvider: AddCartMode = ECouponDetailEvent()

    /**
     * position is the view-type integer matched in onCreateViewHolder, not a list index.
     */
    internal enum class ViewType(val position: Int) {
        COUPON_VIEW(0), CATEGORY(1), PRODUCT(2);
    }

    interface CouponProductListener {
        fun onCouponClicked(coupon: Coupon)

        fun onCouponUseClicked(coupon: Coupon)

        fun onProductClicked(salePage: SalePage, position: Int)

        fun onCategoryClicked(category: IWrapper)

        fun onRefresh()
    }

    /**
     * Holders receive the listener when created, so setting a new one later does not reach
     * existing holders.
     */
    fun setListener(listener: CouponProductListener) {
        this.mListener = listener
    }

    fun setTag(tag: String) {
        mTag = tag
    }

    fun setStyleProvider(addCartMode: AddCartMode) {
        mStyleProvider = addCartMode
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    /**
     * Any type other than 0, 1 or 2 falls to the empty layout; for example a type of 3 creates an
     * EmptyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.COUPON_VIEW.position  -> {
                val couponView = LayoutInflater.from(parent.context).inflate(R.layout.coupon_product_coupon_view, parent, false)
                CouponViewHolder(couponView, mListener, mFrom)
            }
            ViewType.CATEGORY.position     -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.coupon_product_category, parent, false)
                CategoryViewHolder(view, mListener)
            }
            ViewType.PRODUCT.position      -> {
                // Product cards are built in code with no attribute set instead of being inflated.
                val smallProductCardComponentView = SmallProductCardComponentView(parent.context, null, mStyleProvider)
                ProductViewHolder(smallProductCardComponentView, mListener, mTag)
            }
            else                        -> {
                val emptyView = LayoutInflater.from(parent.context).inflate(R.layout.coupon_product_empty, parent, false)
                EmptyViewHolder(emptyView, mListener)
            }
        }
    }

    /**
     * Each branch casts getItemData to its holder's type, so an item whose data does not match
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is CouponViewHolder) {
            val coupon = items[position].getItemData() as Coupon
            holder.setCoupon(coupon)
        } else if (holder is CategoryViewHolder) {
            val category = items[position].getItemData() as IWrapper
            holder.setCategory(category)
        } else if (holder is ProductViewHolder) {
            val salePage = items[position].getItemData() as SalePage
            holder.setSalePage(salePage, position)
        } else if (holder is EmptyViewHolder) {
            // Empty rows still bind a Coupon, so an item with an unknown view type must carry a
            // Coupon as its data.
            val coupon = items[position].getItemData() as Coupon
            holder.setCoupon(coupon)
        }
    }
}
