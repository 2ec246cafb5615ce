/*
 * Forwards toolbar setup and view binding to a target object chosen by the constructor, and keeps
 * one lazily created shared instance. The kind field records which constructor ran. bindView needs
 * the target to be a CouponDetailFragment, which the kind 2 constructor supplies. toString returns
 * the stored name for kind 3.
 */
package app.coupon.detail

import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.coupon.R
import java.util.concurrent.ConcurrentHashMap

internal class CouponDetailDelegate : CouponDetailToolbar, CouponDetailContract {

    // Selects the role of this instance: 1 holds a map, 2 a detail target, 3 a name
    val kind: Int
    /**
     * Holds a String for kind 3, a CouponDetailFragment for kind 2, an empty concurrent map for
     * kind 1, and null for any other kind.
     */
    var `$delegateTarget`: Any? = null

    constructor(name: String) {
        kind = 3
        `$delegateTarget` = name
    }

    /**
     * Requires the target to implement CouponDetailToolbar; otherwise the cast throws
     * ClassCastException.
     */
    override fun setupToolbar(toolbar: Toolbar) {
        (`$delegateTarget` as CouponDetailToolbar).setupToolbar(toolbar)
    }

    /**
     * Calls the fragment's setup steps in a fixed sequence; any notice item is added after
     * initAdapter and before refreshView, updatePrice and bindCouponView.
     */
    override fun bindView(rootView: View) {
        val target = `$delegateTarget` as CouponDetailFragment
        target.isReady = false
        target.setupViews()
        target.setupListeners()
        target.loadData()
        target.swipeEnabled = false
        target.setupRecyclerView()
        target.setupToolbarTitle()
        target.initAdapter()
        val coupon = target.coupon
        // Only coupons without a normal coupon get a notice; gift coupons use the first-download
        // text, others the general one, and both are parsed from HTML.
        if (!coupon.hasNormalCoupon) {
            val noticeText: Spanned
            val notice = target.context.getString(R.string.detail_item_title_notice)
            if (coupon.isGiftCoupon) {
                val noticeStr = target.context.getString(R.string.detail_notice_firstdownload)
                noticeText = Html.fromHtml(noticeStr)
            } else {
                val noticeStr = target.context.getString(R.string.detail_notice)
                noticeText = Html.fromHtml(noticeStr)
            }

            target.addNoticeItem(notice, noticeText)
        }
        target.refreshView()

        target.updatePrice()

        target.bindCouponView(rootView)

    }

    override fun toString(): String {
        return when (kind) {
            3 -> `$delegateTarget` as String
            else -> super.toString()
        }
    }

    constructor(target: CouponDetailFragment) {
        kind = 2
        `$delegateTarget` = target
    }

    /**
     * Only kind 1 allocates a target; every other value leaves it null.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind == 1) {
            `$delegateTarget` = ConcurrentHashMap<Any, Any>()
        }
    }

    companion object {

        @Volatile
        private var INSTANCE: CouponDetailDelegate? = null

        @JvmStatic
        val instance: CouponDetailDelegate
            get() = INSTANCE ?: synchronized(CouponDetailDelegate::class.java) {
                // Re-reads the volatile field inside the lock, so concurrent first calls create
                // only one instance; it uses kind 0, whose target is null.
                INSTANCE ?: CouponDetailDelegate(0).also { INSTANCE = it }
            }
    }


}
