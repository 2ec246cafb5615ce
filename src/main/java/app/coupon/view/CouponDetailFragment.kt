package app.coupon.view

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.coupon.R
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.module.coupon.model.Coupon
import java.text.DateFormat
import java.util.Date

/**
 * A coupon's detail page: title, amount and valid period at the top, then title/content rows (the
 * coupon kind's presenter decides which), the code, the description and a footer, and the
 * caller's bottom view. [coupon] is set before the page is shown. The coupon centre's detail page
 * (module.coupon.ui.detail.DetailFragment) is this page over an e-coupon.
 */
open class CouponDetailFragment : Fragment() {

    lateinit var coupon: Coupon

    /** False for coupons that are not normal (shop-wide) coupons, such as shipping coupons. */
    var isNormalCoupon = true

    private lateinit var titleView: TextView
    private lateinit var amountView: TextView
    private lateinit var periodView: TextView
    private lateinit var codeView: TextView
    private lateinit var itemsView: LinearLayout
    private lateinit var descriptionView: TextView
    private lateinit var footerView: TextView
    private lateinit var bottomView: FrameLayout

    /** The page's context; it is read only while the page is attached. */
    override fun getContext(): Context = super.getContext()!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.coupon_detail_fragment, container, false)
        titleView = root.findViewById(ViewIds.coupon_detail_title)
        amountView = root.findViewById(ViewIds.coupon_detail_amount)
        periodView = root.findViewById(ViewIds.coupon_detail_period)
        codeView = root.findViewById(ViewIds.coupon_detail_code)
        itemsView = root.findViewById(ViewIds.coupon_detail_items)
        descriptionView = root.findViewById(ViewIds.coupon_detail_description)
        footerView = root.findViewById(ViewIds.coupon_detail_footer)
        bottomView = root.findViewById(ViewIds.coupon_detail_bottom)
        return root
    }

    fun showCouponTitle() {
        titleView.text = coupon.title
    }

    fun showCouponAmount() {
        amountView.text = coupon.discountText
    }

    fun showValidPeriod() {
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val start = coupon.startDate?.timeLong ?: 0L
        val end = coupon.endDate?.timeLong ?: 0L
        periodView.text = format.format(Date(start)) + " - " + format.format(Date(end))
    }

    /** Adds a row: a title and its content under it. */
    fun addDetailItem(title: String, content: String?) {
        val titleRow = TextView(context)
        titleRow.text = title
        titleRow.setPadding(0, titleRow.paddingTop + ROW_GAP, 0, 0)
        val contentRow = TextView(context)
        contentRow.text = content
        itemsView.addView(titleRow)
        itemsView.addView(contentRow)
    }

    /** Adds the use-range row with the coupon's own use type, unless the presenter writes its own. */
    fun showDefaultUseRange(show: Boolean) {
        if (show) {
            addDetailItem(context.getString(R.string.detail_item_title_use_range), coupon.useType)
        }
    }

    /** Adds the notice row; first-download (gift) coupons get their own notice text. */
    fun showNotice() {
        val notice = if (coupon.isGiftCoupon) R.string.detail_notice_firstdownload else R.string.detail_notice
        addDetailItem(context.getString(R.string.detail_item_title_notice), Html.fromHtml(context.getString(notice)).toString())
    }

    /** Shows the coupon's code when it has one. */
    fun showCouponCode() {
        if (!coupon.couponCode.isNullOrEmpty()) {
            codeView.text = coupon.couponCode
            codeView.visibility = View.VISIBLE
        }
    }

    fun showDescription() {
        if (!coupon.description.isNullOrEmpty()) {
            descriptionView.text = Html.fromHtml(coupon.description)
            descriptionView.visibility = View.VISIBLE
        }
    }

    /** Shows the coupon's exchange text at the end of the page when it has one. */
    fun showFooter() {
        if (!coupon.exchangeText.isNullOrEmpty()) {
            footerView.text = coupon.exchangeText
            footerView.visibility = View.VISIBLE
        }
    }

    /** Puts the caller's bottom view (for example the use button) under the page. */
    fun setupBottomView(view: View?) {
        bottomView.removeAllViews()
        if (view != null) {
            bottomView.addView(view)
        }
    }

    companion object {
        private const val ROW_GAP = 24
    }
}
