/*
 * Binds one product's sale-page data into the header item of a list. That header holds a swipeable
 * image gallery with a fading page counter, the title, tags and prices, a sale-start notice and a
 * favorite button. It also shows purchase-threshold and coupon-exclusion notes, points-pay tags,
 * sold and stock counts, shipping or pickup text chosen by shipping type, a buyer-list link, a
 * review summary and a lazily inflated virtual-product direction block. The constructor resolves
 * every child view once into a ProductDetailBinding. bindData then reads a SalePageData and sets
 * text, visibility and ConstraintSet links on those views, using the helper methods below. The
 * gallery adapter and the fade animator live across binds, and the adapter picks up
 * imageAdapterListener only when the first bind creates it.
 */
package app.product.viewholder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.product.viewholder2.ReviewSummaryFormatter
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.brivanor.v2.virtualproduct.VirtualProductType
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan
import com.torlanix.product.firstscreen.GalleryPagerAdapter
import com.torlanix.product.firstscreen.model.BookingDateType
import com.torlanix.product.firstscreen.ui.ProductTagView
import com.torlanix.product.firstscreen.ui.ProductYoutubeLayout
import com.torlanix.product.firstscreen.ui.VirtualProductDescriptionView
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.ui.SalePageImageListViewPager
import app.price.CurrencyUtils
import app.ui.click.ClickDispatcher
import points.PointsTextFormatter
import price.PriceFormatHelper
import priceformat.PriceFormatter
import display.DisplayUtils
import app.shoppingcart.salepage.MultiTargetClickListener
import u1.FeatureFlags
import adapter.BaseViewHolder
import app.product.item.DateRangeLabel
import app.product.item.SalePageData
import app.fragment.ReviewTextFormatter
import app.fragment.findPlaceholderPositions
import app.fragment.nonBlankOr as nonBlankOrDefault
import app.event.AppContextHolder
import app.event.ColorResources
import app.event.LayoutIds
import app.event.StringIds
import app.event.ViewIds
import app.util.DateFormatter
import app.enums.SalePageStatus
import app.ui.binding.CustomVirtualProductDirectionViewBinding
import app.ui.binding.ProductDetailBinding
import app.ui.binding.TextRowBinding as ProductReviewHeaderBinding
import java.text.DecimalFormat

/**
 * Declared over Any, but bindData only accepts a SalePageData. A null item returns early, and an
 * item of any other type fails the cast with a ClassCastException.
 */
class ProductPagerViewHolder(
    itemView: View
) : BaseViewHolder<Any>(itemView) {

    /**
     * Filled in init from views looked up by ID. Every other member reaches views only through
     * this object, so a view missing from the layout fails at construction, not at bind time.
     */
    @JvmField
    val binding: ProductDetailBinding
    /**
     * Stays null until the first bindData creates it. Later binds reuse it and leave its image
     * list as it was, so the gallery keeps the images from the first bind.
     */
    @JvmField
    var imageAdapter: GalleryPagerAdapter? = null
    /**
     * Kept so restartFadeAnimation can cancel the fade still running from the previous bind before
     * it starts a new one.
     */
    var pageAnimator: Animator? = null
    /**
     * Read once, when the first bindData builds the gallery adapter. Assigning it after that bind
     * does not reach the existing adapter.
     */
    @JvmField
    var imageAdapterListener: GalleryPagerAdapter.GalleryListener? = null
    @JvmField
    var viewCallback: ProductImageCallback? = null
    /**
     * Attached to the favorite button on every bind that shows the button. If it is null, the
     * button keeps whatever external listener it had before.
     */
    @JvmField
    var favoriteClickListener: FavoriteButton.ExternalClickListener? = null
    @JvmField
    var pagerChangeListener: GalleryPagerAdapter.ImageClickListener? = null

    interface ProductImageCallback {
    }

    /**
     * Each lookup throws NullPointerException with the resource name if the ID is absent. The
     * casts of itemView to LinearLayout and of the review header to ConstraintLayout throw
     * ClassCastException if the layout roots differ.
     */
    init {
        val descriptionView: VirtualProductDescriptionView =
            itemView.requireChildView(ViewIds.custom_virtual_product_description_view)
        val priceBarrier: Barrier = itemView.requireChildView(ViewIds.price_barrier)
        val orderTypeDescription: TextView = itemView.requireChildView(ViewIds.product_order_type_description)
        val pickupLimitDescription: TextView =
            itemView.requireChildView(ViewIds.product_partial_pickup_limit_description)
        val pickupLimitTitle: TextView = itemView.requireChildView(ViewIds.product_partial_pickup_limit_title)
        val regularOrderDivider: View = itemView.requireChildView(ViewIds.product_regular_order_divider)
        val reviewHeader: View = itemView.requireChildView(ViewIds.product_review_header)
        // The three review-header children are searched under reviewHeader rather than itemView,
        // so they must be descendants of that header in the layout.
        val reviewsQty: TextView = reviewHeader.requireChildView(ViewIds.product_review_header_reviews_qty)
        val reviewStar: IconTextView = reviewHeader.requireChildView(ViewIds.product_review_header_star)
        val reviewStarLevel: TextView = reviewHeader.requireChildView(ViewIds.product_review_header_star_level)
        val reviewHeaderBinding =
            ProductReviewHeaderBinding(reviewHeader as ConstraintLayout, reviewsQty, reviewStar, reviewStarLevel)
        val whatIsThisOrder: TextView = itemView.requireChildView(ViewIds.product_what_is_this_order)
        val regularOrderInstructionTitle: TextView =
            itemView.requireChildView(ViewIds.regular_order_instruction_title)
        val shippingTypeBarrier: Barrier = itemView.requireChildView(ViewIds.shipping_type_barrier)
        val buyerListText: TextView =
            itemView.requireChildView(ViewIds.viewholder_product_pager_buyer_list_textview)
        val excludeECouponDetailLayout: LinearLayout =
            itemView.requireChildView(ViewIds.viewholder_product_pager_exclude_ecoupon_detail_layout)
        val excludeECouponDetailText: TextView =
            itemView.requireChildView(ViewIds.viewholder_product_pager_exclude_ecoupon_detail_textview)
        val excludeECouponLayout: LinearLayout =
            itemView.requireChildView(ViewIds.viewholder_product_pager_exclude_ecoupon_layout)
        val excludeECouponText: TextView =
            itemView.requireChildView(ViewIds.viewholder_product_pager_exclude_ecoupon_textview)
        val favoriteButton: FavoriteButton =
            itemView.requireChildView(ViewIds.viewholder_product_pager_FavoritePopBox)
        val headerView: FrameLayout = itemView.requireChildView(ViewIds.viewholder_product_pager_headerview)
        val indicator: TextView = itemView.requireChildView(ViewIds.viewholder_product_pager_indicator)
        val pagerLayout: ConstraintLayout = itemView.requireChildView(ViewIds.viewholder_product_pager_layout)
        val onSaleContainer: FrameLayout =
            itemView.requireChildView(ViewIds.viewholder_product_pager_onsale_container)
        val onSaleText: TextView = itemView.requireChildView(ViewIds.viewholder_product_pager_onsale_textview)
        val pager: SalePageImageListViewPager = itemView.requireChildView(ViewIds.viewholder_product_pager_pager)
        val priceLayout: ProductPriceView = itemView.requireChildView(ViewIds.viewholder_product_pager_price_layout)
        val extraThresholdLayout: LinearLayout =
            itemView.requireChildView(ViewIds.viewholder_product_pager_purchase_extra_threshold_layout)
        val extraThresholdText: TextView =
            itemView.requireChildView(ViewIds.viewholder_product_pager_purchase_extra_threshold_textview)
        val shippingInfoText: TextView =
            itemView.requireChildView(ViewIds.viewholder_product_pager_shipping_info_textview)
        val shippingTypeText: TextView =
            itemView.requireChildView(ViewIds.viewholder_product_pager_shipping_type_textview)
        val tagView: ProductTagView = itemView.requireChildView(ViewIds.viewholder_product_pager_tag_linearlayout)
        val titleText: TextView = itemView.requireChildView(ViewIds.viewholder_product_pager_title_textview)
        val youtubeButton: ProductYoutubeLayout =
            itemView.requireChildView(ViewIds.viewholder_product_pager_youtube_button)
        val pointsPayTitle: TextView = itemView.requireChildView(ViewIds.viewholder_product_points_pay_title)
        val pointsPayType: ProductTagView = itemView.requireChildView(ViewIds.viewholder_product_points_pay_type)
        val soldAmountText: TextView = itemView.requireChildView(ViewIds.viewholder_product_sold_amount_textview)
        val stockText: TextView = itemView.requireChildView(ViewIds.viewholder_product_stock_textview)
        // Arguments are positional and many share the type TextView or LinearLayout. Swapping two
        // of them still compiles but wires the wrong view to a binding field, so the order must
        // follow the ProductDetailBinding constructor exactly.
        binding = ProductDetailBinding(
            itemView as LinearLayout,
            descriptionView, priceBarrier, orderTypeDescription, pickupLimitDescription, pickupLimitTitle,
            regularOrderDivider, reviewHeaderBinding, whatIsThisOrder, regularOrderInstructionTitle,
            shippingTypeBarrier, buyerListText, excludeECouponDetailLayout, excludeECouponDetailText,
            excludeECouponLayout, excludeECouponText, favoriteButton, headerView, indicator, pagerLayout,
            onSaleContainer, onSaleText, pager, priceLayout, extraThresholdLayout, extraThresholdText,
            shippingInfoText, shippingTypeText, tagView, titleText, youtubeButton, pointsPayTitle,
            pointsPayType, soldAmountText, stockText
        )
        // ViewCompat.setElevation takes pixels, so this is 1px of elevation regardless of screen
        // density.
        ViewCompat.setElevation(itemView, 1f)
    }

    /**
     * Runs on every rebind of the same holder. Most sections only switch their views to VISIBLE or
     * GONE based on the current data, so each section must leave its views in a consistent state
     * for the next product.
     */
    override fun bindData(data: Any?, position: Int) {
        val saleData = data as SalePageData? ?: return

        val imageList = saleData.mainImageList
        // Clamps the pager's current page to the new list. With currentItem 4 and three images the
        // index becomes 2 and the counter reads "3/…". With an empty list lastIndex is -1, so the
        // counter starts at "0/…".
        val imageIndex = if (binding.viewholderProductPagerPager.currentItem >= imageList.size) {
            imageList.lastIndex
        } else {
            binding.viewholderProductPagerPager.currentItem
        }

        // The adapter and its page listener are created together, inside this one null check, so
        // repeated binds neither rebuild the adapter nor stack extra page-change listeners on the
        // pager.
        if (imageAdapter == null) {
            imageAdapter = GalleryPagerAdapter(imageAdapterListener)
            imageAdapter?.let { adapter ->
                adapter.images.clear()
                adapter.images.addAll(imageList)
                adapter.notifyDataSetChanged()
                val pager = binding.viewholderProductPagerPager
                pager.adapter = imageAdapter
                // The listener receives this holder and the pager, so page changes can reach the
                // holder's views and its animator.
                pager.addOnPageChangeListener(SalePageImagePageChangeListener(this, pager))
            }
        }

        // bind image list index
        binding.viewholderProductPagerIndicator.text =
            "${imageIndex + 1}/${binding.viewholderProductPagerPager.adapter?.count}"
        // The counter text uses the pager adapter's count, which reflects the first bind's images.
        // For image index 1 of 5 it reads "2/5", and a null adapter would print "null". Restarting
        // the fade makes the counter show fully after every bind, then fade out.
        restartFadeAnimation()

        // bind Youtube
        val youtubeLayout = binding.viewholderProductPagerYoutubeButton
        // The Elvis operator falls back to videoUrl only when youtubeUrl is null. A blank but
        // non-null youtubeUrl is kept, so the button is hidden even if videoUrl is set.
        val youtubeUrl = saleData.youtubeUrl ?: saleData.videoUrl
        if (youtubeUrl.isNullOrBlank()) {
            youtubeLayout.visibility = View.GONE
        } else {
            // In restricted mode the button is still made visible but gets no new click listener
            // on this bind. Any listener set by an earlier bind stays attached.
            if (!FeatureFlags.isRestrictedMode()) {
                youtubeLayout.setOnClickListener(
                    ClickDispatcher(
                        this,
                        saleData
                    )
                )
            }
            youtubeLayout.visibility = View.VISIBLE
        }

        // bind title and tags
        binding.viewholderProductPagerTitleTextview.text = saleData.title.nonBlankOrDefault()
        val tagView = binding.viewholderProductPagerTagLinearlayout
        if (saleData.tags.isNullOrEmpty()) {
            tagView.visibility = View.GONE
        } else {
            // The isNullOrEmpty check above rules out null here. The !! is needed because the
            // compiler does not smart-cast this property.
            tagView.setTags(saleData.tags!!)
            tagView.visibility = View.VISIBLE
        }

        val priceView = binding.viewholderProductPagerPriceLayout
        // A price range passes min/max price and min/max suggested price. A single price goes
        // through the nested price display instead. Both calls get the points-pay pairs.
        if (saleData.hasPriceRange) {
            priceView.setPrices(
                saleData.minPrice,
                saleData.maxPrice,
                saleData.minSuggestPrice,
                saleData.maxSuggestPrice,
                saleData.pointsPayPairsList
            )
        } else {
            priceView.priceDisplay.setPrices(saleData.price, saleData.suggestPrice, saleData.pointsPayPairsList)
        }

        // bind listing time
        if (SalePageStatus.NoStart.name == saleData.statusDef
            && saleData.sellingStartDate.time != null
        ) {
            val noStartTime = saleData.sellingStartDate.timeLong
            val onSaleTemplate = itemView.context.getString(StringIds.product_onsale_title)
            val onSaleDate = DateFormatter(noStartTime)
            // The DateFormatter object itself is passed to String.format, so its string form after
            // applyTimePattern is what fills the template.
            onSaleDate.applyTimePattern()
            binding.viewholderProductPagerOnsaleTextview.text = String.format(onSaleTemplate, onSaleDate)
            binding.viewholderProductPagerOnsaleContainer.visibility = View.VISIBLE
            binding.viewholderProductPagerOnsaleTextview.visibility = View.VISIBLE
        }

        // favorite button
        val favoriteBtn = binding.viewholderProductPagerFavoritePopBox
        // When the button is shown, it is given source and view-type labels, the sale-page details
        // and the sale-page ID on every bind.
        if (saleData.hideFavorite) {
            favoriteBtn.visibility = View.GONE
        } else {
            favoriteBtn.setFrom(itemView.context.getString(StringIds.ga_data_category_favorite_product_page))
            favoriteBtn.setViewType(itemView.context.getString(StringIds.fa_sale_page))
            // Title falls back to an empty string, the price is widened to Double, the third
            // argument is passed as null, and the image is the first gallery picture's URL, or
            // empty when there are no images.
            favoriteBtn.setSalePageInfo(
                saleData.title.orEmpty(),
                saleData.price.toDouble(),
                null,
                saleData.mainImageList.firstOrNull()?.PicUrl.orEmpty()
            )
            favoriteBtn.bindSalePage(saleData.salePageId, false)
            favoriteClickListener?.let { favoriteBtn.setOnExternalClickListener(it) }
        }

        val hasExtraThreshold = saleData.hasPurchaseExtraThreshold
        val extraThreshold = saleData.purchaseExtraThreshold
        val isExcludedFromECoupon = saleData.isExcludedFromECoupon
        val isPointPayProduct = saleData.isPointsPay
        val pointPrices = saleData.pointsPayPairsList

        // purchase extra threshold
        if (hasExtraThreshold && extraThreshold != null) {
            val template = itemView.context.getString(StringIds.product_annotation_purchase_extra_threshold)
            // checkNotNull throws IllegalStateException with this message if PriceFormatHelper has
            // not been initialised before the first bind with a threshold.
            val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
            }
            val priceFormatter =
                PriceFormatter(CurrencyUtils.formatRuleOf(formatHelper.currencySetting.currentCurrency()))
            val rateHelper = checkNotNull(PriceFormatHelper.instance) {
                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
            }
            val currencySetting = rateHelper.currencySetting
            val rate = CurrencyUtils.exchangeRate(currencySetting, currencySetting.currentCurrency())
            // Formats with a clone of the formatter's DecimalFormat, so this call works on a
            // private copy instead of the shared instance.
            val threshold = (priceFormatter.decimalFormat.clone() as DecimalFormat)
                .format(extraThreshold.multiply(rate))
            val title = String.format(template, threshold)
            binding.viewholderProductPagerPurchaseExtraThresholdLayout.visibility = View.VISIBLE
            binding.viewholderProductPagerPurchaseExtraThresholdTextview.text = title
        }

        // exclude promotion and e-coupon annotation
        if (isExcludedFromECoupon || hasExtraThreshold) {
            if (isPointPayProduct) {
                binding.viewholderProductPagerExcludeEcouponLayout.visibility = View.VISIBLE
                binding.viewholderProductPagerExcludeEcouponDetailLayout.visibility = View.VISIBLE
                binding.viewholderProductPagerExcludeEcouponDetailTextview
                    .setText(StringIds.product_plus_exclude_promotion_when_is_point_pay_product)
            } else {
                binding.viewholderProductPagerExcludeEcouponLayout.visibility = View.VISIBLE
                binding.viewholderProductPagerExcludeEcouponDetailLayout.visibility = View.GONE
            }
            // With a threshold shown, the coupon note sits 2dp under the threshold row. Otherwise
            // it sits 10dp under the shipping-type barrier. Margins are converted to pixels
            // because ConstraintSet margins are in pixels.
            if (hasExtraThreshold) {
                connectConstraint(
                    binding.viewholderProductPagerExcludeEcouponLayout.id, ConstraintSet.TOP,
                    binding.viewholderProductPagerPurchaseExtraThresholdLayout.id, ConstraintSet.BOTTOM,
                    DisplayUtils.dpToPx(2f, AppContextHolder.getResources().displayMetrics)
                )
            } else {
                connectConstraint(
                    binding.viewholderProductPagerExcludeEcouponLayout.id, ConstraintSet.TOP,
                    binding.shippingTypeBarrier.id, ConstraintSet.BOTTOM,
                    DisplayUtils.dpToPx(10f, AppContextHolder.getResources().displayMetrics)
                )
            }
        } else {
            if (isPointPayProduct) {
                binding.viewholderProductPagerExcludeEcouponLayout.visibility = View.GONE
                binding.viewholderProductPagerExcludeEcouponDetailLayout.visibility = View.VISIBLE
                binding.viewholderProductPagerExcludeEcouponDetailTextview
                    .setText(StringIds.product_plus_exclude_promotion_and_ecoupon_when_is_point_pay_product)
                // Here only the detail layout is visible, so it is the one anchored under the
                // shipping barrier.
                connectConstraint(
                    binding.viewholderProductPagerExcludeEcouponDetailLayout.id, ConstraintSet.TOP,
                    binding.shippingTypeBarrier.id, ConstraintSet.BOTTOM,
                    DisplayUtils.dpToPx(10f, AppContextHolder.getResources().displayMetrics)
                )
            } else {
                binding.viewholderProductPagerExcludeEcouponLayout.visibility = View.GONE
                binding.viewholderProductPagerExcludeEcouponDetailLayout.visibility = View.GONE
            }
        }

        // points pay
        if (isPointPayProduct) {
            binding.viewholderProductPointsPayTitle.visibility = View.VISIBLE
            binding.viewholderProductPointsPayType.visibility = View.VISIBLE
            val pointsTexts = ArrayList<String>()
            for ((point, pointPrice) in pointPrices) {
                val pointsLabel = itemView.context.getString(StringIds.points)
                pointsTexts.add(PointsTextFormatter.format(point, pointsLabel, pointPrice))
            }
            binding.viewholderProductPointsPayType.setTags(
                pointsTexts,
                itemView.context.getColor(ColorResources.cms_color_black_20),
                12f, itemView.context.getColor(ColorResources.cms_color_black_94),
                itemView.context.getColor(ColorResources.cms_color_black_94)
            )
        } else {
            binding.viewholderProductPointsPayTitle.visibility = View.GONE
            binding.viewholderProductPointsPayType.visibility = View.GONE
        }

        val showStockQty = saleData.showStockQty
        val showSoldNum = saleData.showSoldQty
        val hasPriceRange = saleData.hasPriceRange
        val stockQty = saleData.stockQty
        val soldQty = saleData.soldQty
        val salePageStatus = saleData.statusDef

        val soldText = binding.viewholderProductSoldAmountTextview
        // Sold quantity goes into the sold template as a string when showSoldQty is set.
        if (showSoldNum) {
            soldText.visibility = View.VISIBLE
            soldText.text = String.format(
                itemView.context.getString(StringIds.product_already_sold),
                soldQty.toString()
            )
        } else {
            soldText.visibility = View.GONE
        }

        // Stock appears only when its flag is on, the page has a single price, stock is above zero
        // and the sale has started. A price-range page never shows stock here.
        if (showStockQty && !hasPriceRange && stockQty > 0
            && SalePageStatus.NoStart.name != salePageStatus
        ) {
            binding.viewholderProductStockTextview.text = String.format(
                itemView.context.getString(StringIds.product_stock_qty),
                stockQty.toString()
            )
            binding.viewholderProductStockTextview.visibility = View.VISIBLE
            // Stock goes 2dp under the sold count when that is shown, otherwise 12dp under the
            // points-pay tags.
            if (showSoldNum) {
                connectConstraint(
                    binding.viewholderProductStockTextview.id, ConstraintSet.TOP,
                    binding.viewholderProductSoldAmountTextview.id, ConstraintSet.BOTTOM,
                    DisplayUtils.dpToPx(2f, AppContextHolder.getResources().displayMetrics)
                )
            } else {
                connectConstraint(
                    binding.viewholderProductStockTextview.id, ConstraintSet.TOP,
                    binding.viewholderProductPointsPayType.id, ConstraintSet.BOTTOM,
                    DisplayUtils.dpToPx(12f, AppContextHolder.getResources().displayMetrics)
                )
            }
        } else {
            binding.viewholderProductStockTextview.visibility = View.GONE
        }

        // bind shipping info
        if (!saleData.majorList.isNullOrEmpty() && saleData.shippingDisplayType == 0) {
            val wmsInfo = saleData.majorList.firstOrNull()
            val supportBooking = saleData.isBooking
            if (wmsInfo != null) {
                when (wmsInfo.ShippingTypeDef) {
                    // Type 1 shows text only for booking items, and that text is the booking-date
                    // line.
                    1 -> {
                        if (supportBooking) {
                            showShippingInfo(bookingDateText(saleData))
                        }
                    }
                    // Type 2 always labels the item as pre-order. Booking items get the booking
                    // line. Other items get a fixed shipping date, and show nothing at all when
                    // that date is null.
                    2 -> {
                        if (supportBooking) {
                            showPickupInfo(itemView.context.getString(StringIds.product_shipping_type_pre_order))
                            showShippingInfo(bookingDateText(saleData))
                        } else {
                            val shippingDate = wmsInfo.ShippingDate
                            if (shippingDate != null) {
                                // The date text comes from DateFormatter's toString, which is the
                                // same string String.format would take from the object.
                                val dateText = DateFormatter(shippingDate).toString()
                                showPickupInfo(itemView.context.getString(StringIds.product_shipping_type_pre_order))
                                showShippingInfo(
                                    String.format(
                                        itemView.context.getString(StringIds.product_annotaion_shippingInfo_for_type2),
                                        dateText
                                    )
                                )
                            }
                        }
                    }
                    // Type 3 shows the custom-shipping label only for booking items. Non-booking
                    // items get waiting-days text, or a "not set" text when the day count is null.
                    3 -> {
                        if (supportBooking) {
                            showShippingInfo(bookingDateText(saleData))
                            showPickupInfo(itemView.context.getString(StringIds.product_shipping_type_customize))
                        } else if (wmsInfo.ShippingWaitingDays != null) {
                            showShippingInfo(
                                String.format(
                                    itemView.context.getString(StringIds.product_annotaion_shippingInfo_for_type3_or_type6),
                                    wmsInfo.ShippingWaitingDays
                                )
                            )
                        } else {
                            showShippingInfo(
                                itemView.context.getString(StringIds.product_annotaion_shippingInfo_for_type3_not_set)
                            )
                        }
                    }
                    // Type 4 always shows the specified-shipping label. Its shipping line is the
                    // booking text for booking items, otherwise a fixed type-4 sentence.
                    4 -> {
                        if (supportBooking) {
                            showShippingInfo(bookingDateText(saleData))
                        } else {
                            showShippingInfo(
                                itemView.context.getString(StringIds.product_annotaion_shippingInfo_for_type4)
                            )
                        }
                        showPickupInfo(itemView.context.getString(StringIds.product_shipping_type_specify))
                    }
                    // Type 5 ignores booking and requires a start shipping date. The template gets
                    // both start and end DateFormatter objects, start first.
                    5 -> {
                        if (wmsInfo.ShippingDate != null) {
                            showPickupInfo(itemView.context.getString(StringIds.product_shipping_type_pre_order))
                            showShippingInfo(
                                String.format(
                                    itemView.context.getString(StringIds.product_annotaion_shippingInfo_for_type5),
                                    DateFormatter(wmsInfo.ShippingDate),
                                    DateFormatter(wmsInfo.ShippingEndDate)
                                )
                            )
                        }
                    }
                    // Type 6 mirrors type 3 but uses the pre-order label. In the "not set" case no
                    // pickup label is shown.
                    6 -> {
                        if (supportBooking) {
                            showPickupInfo(itemView.context.getString(StringIds.product_shipping_type_pre_order))
                            showShippingInfo(bookingDateText(saleData))
                        } else if (wmsInfo.ShippingWaitingDays == null) {
                            showShippingInfo(
                                itemView.context.getString(StringIds.product_annotaion_shippingInfo_for_type6_not_set)
                            )
                        } else {
                            showPickupInfo(itemView.context.getString(StringIds.product_shipping_type_pre_order))
                            showShippingInfo(
                                String.format(
                                    itemView.context.getString(StringIds.product_annotaion_shippingInfo_for_type3_or_type6),
                                    wmsInfo.ShippingWaitingDays
                                )
                            )
                        }
                    }
                    // Type 7 (regular order) always shows the explainer title and description. The
                    // provider is compared by reference with ===.
                    7 -> {
                        binding.productWhatIsThisOrder.visibility = View.VISIBLE
                        binding.productOrderTypeDescription.visibility = View.VISIBLE
                        binding.productWhatIsThisOrder.text =
                            itemView.context.getString(StringIds.product_what_is_regular_order)
                        // This provider gets the v2 description with smaller text sizes, the
                        // clickable instruction title and the divider. Other providers hide those
                        // two views and may add a frequency line.
                        if (saleData.regularOrderProvider === RegularOrderProvider.GameBall) {
                            binding.productWhatIsThisOrder.setTextColor(
                                itemView.context.getColor(ColorResources.cms_text_default_color)
                            )
                            binding.productWhatIsThisOrder.textSize = 14f
                            binding.productOrderTypeDescription.textSize = 12f
                            binding.productOrderTypeDescription.text =
                                itemView.context.getString(StringIds.product_regular_order_description_v2)
                            binding.regularOrderInstructionTitle.visibility = View.VISIBLE
                            binding.regularOrderInstructionTitle.setOnClickListener(MultiTargetClickListener(this))
                            binding.productRegularOrderDivider.visibility = View.VISIBLE
                        } else {
                            binding.productRegularOrderDivider.visibility = View.GONE
                            binding.regularOrderInstructionTitle.visibility = View.GONE
                            binding.productOrderTypeDescription.textSize = 14f
                            binding.productOrderTypeDescription.text =
                                itemView.context.getString(StringIds.product_regular_order_description)
                            // The frequency line and the regular-order label appear only when the
                            // first entry has a frequency description.
                            if (wmsInfo.OrderFrequencySelectionDesc != null) {
                                showPickupInfo(
                                    itemView.context.getString(StringIds.product_shipping_type_regular_order)
                                )
                                showShippingInfo(wmsInfo.OrderFrequencySelectionDesc)
                            }
                        }
                    }
                    8 -> {
                        // partial pickup
                        binding.productWhatIsThisOrder.visibility = View.VISIBLE
                        binding.productOrderTypeDescription.visibility = View.VISIBLE
                        binding.productWhatIsThisOrder.text =
                            itemView.context.getString(StringIds.product_partial_pickup_expire_title)

                        // A negative PickupPeriodDays takes the no-expiry branches. Zero or more
                        // takes the expiry branches. carton stays "0" when there is no SKU to
                        // read.
                        val expiredTime = wmsInfo.PickupPeriodDays
                        var carton = "0"
                        if (expiredTime < 0) {
                            // no expired time
                            if (saleData.hasPriceRange) {
                                binding.productOrderTypeDescription.text =
                                    itemView.context.getString(StringIds.product_partial_pickup_no_expired_date_no_sku_description)
                            } else {
                                val fullPickupNameTemplate =
                                    itemView.context.getString(StringIds.product_partial_pickup_deadline_description_unlimit)
                                val firstSku = saleData.skuPropertySets.firstOrNull()
                                if (firstSku != null) {
                                    carton = firstSku.CartonQty.toString()
                                }
                                // The position marks where the inserted carton text starts, and
                                // the span covers exactly that text. For example, carton "12"
                                // starting at 5 colours characters 5 and 6.
                                val cartonPosition =
                                    fullPickupNameTemplate.findPlaceholderPositions(carton).first()
                                val cartonEndPosition = carton.length + cartonPosition
                                val formatStr = String.format(fullPickupNameTemplate, carton)

                                val ssb = SpannableStringBuilder(formatStr)
                                val color = ContextCompat.getColor(itemView.context, ColorResources.cms_color_regularRed)
                                ssb.setSpan(
                                    ForegroundColorSpan(color),
                                    cartonPosition, cartonEndPosition,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                binding.productOrderTypeDescription.text = ssb
                            }
                        } else if (saleData.hasPriceRange) {
                            // have expired time
                            val deadlineTemplate =
                                itemView.context.getString(StringIds.product_partial_pickup_expire_description_has_sku)
                            val days = String.format(itemView.context.getString(StringIds.unit_days), expiredTime)
                            // If no position is found, the span falls back to the start of the
                            // string, covering days.length characters there.
                            val daysIndex = deadlineTemplate.findPlaceholderPositions(days).firstOrNull() ?: 0
                            val formatStr = String.format(deadlineTemplate, days)
                            val ssb = SpannableStringBuilder(formatStr)
                            val color = itemView.context.getColor(ColorResources.cms_color_regularRed)
                            ssb.setSpan(
                                ForegroundColorSpan(color),
                                daysIndex, days.length + daysIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            binding.productOrderTypeDescription.text = ssb
                        } else {
                            val noSkuTemplate =
                                itemView.context.getString(StringIds.product_partial_pickup_expire_description_no_sku)
                            if (saleData.skuPropertySets.isNotEmpty()) {
                                carton = "${saleData.skuPropertySets[0].CartonQty}"
                            }
                            val days = String.format(itemView.context.getString(StringIds.unit_days), expiredTime)
                            // Asks for two positions: index 0 for the carton text and index 1 for
                            // the days text. They must match the order in which String.format
                            // fills the template below.
                            val skuValuePair =
                                noSkuTemplate.findPlaceholderPositions(carton, days)
                            val formatStr =
                                String.format(noSkuTemplate, carton, days)
                            val ssb = SpannableStringBuilder(formatStr)

                            val color = itemView.context.getColor(ColorResources.cms_color_regularRed)
                            ssb.setSpan(
                                ForegroundColorSpan(color),
                                skuValuePair[0], carton.length + skuValuePair[0],
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            val daysColor = itemView.context.getColor(ColorResources.cms_color_regularRed)
                            ssb.setSpan(
                                ForegroundColorSpan(daysColor),
                                skuValuePair[1], days.length + skuValuePair[1],
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            binding.productOrderTypeDescription.text = ssb
                        }
                        // The refund title and description are shown for every type-8 item,
                        // whatever the expiry case.
                        binding.productPartialPickupLimitTitle.visibility = View.VISIBLE
                        binding.productPartialPickupLimitDescription.visibility = View.VISIBLE
                        binding.productPartialPickupLimitTitle.text =
                            itemView.context.getString(StringIds.product_partial_pickup_refund_title)
                        binding.productPartialPickupLimitDescription.text =
                            itemView.context.getString(StringIds.product_partial_pickup_refund_description)
                    }
                }
            }
        }

        // bind buyer list
        val buyerListUrl = saleData.buyerListUrl
        // A null or empty URL hides the link. Otherwise each bind replaces the click listener with
        // one carrying the current URL.
        if (buyerListUrl.isNullOrEmpty()) {
            binding.viewholderProductPagerBuyerListTextview.visibility = View.GONE
        } else {
            binding.viewholderProductPagerBuyerListTextview.setOnClickListener(ClickDispatcher(this, buyerListUrl))
            binding.viewholderProductPagerBuyerListTextview.visibility = View.VISIBLE
        }

        // bind product review preview
        val salePageReviewPreview = saleData.salePageReviewPreview
        val salePageId = saleData.salePageId

        // The header is visible only when reviews are enabled and there is at least one review.
        // The star level and summary text below are still set when it is hidden.
        if (salePageReviewPreview.showReview && salePageReviewPreview.reviewCount > 0) {
            binding.productReviewHeader.root.visibility = View.VISIBLE
        } else {
            binding.productReviewHeader.root.visibility = View.GONE
        }

        binding.productReviewHeader.productReviewHeaderStarLevel.text =
            ReviewTextFormatter.format(salePageReviewPreview.rating, 1)

        // LinkMovementMethod is what lets clickable spans inside the summary respond to taps.
        // Without it, the share action in the summary would not fire.
        binding.productReviewHeader.productReviewHeaderReviewsQty.movementMethod = LinkMovementMethod.getInstance()
        binding.productReviewHeader.productReviewHeaderReviewsQty.text = ReviewSummaryFormatter.buildSummary(
            itemView.context, salePageReviewPreview.reviewCount,
            salePageId.toString(), ReviewShareAction(this, salePageId)
        )

        // bind virtual product description
        val productTypeDef = saleData.majorList.firstOrNull()?.ProductTypeDef.orEmpty()
        if (ProductTypeDef.from(productTypeDef) == ProductTypeDef.Virtual
        ) {
            val displayType = saleData.majorList.firstOrNull()?.VirtualProductDisplayTypeDef
            if (displayType != null) {
                val descriptionView = binding.customVirtualProductDescriptionView
                val virtualProductType = VirtualProductType.findByName(displayType)
                // Inflation runs only while the description view is not yet visible and the
                // display type maps to a known VirtualProductType. The view is made visible at the
                // end, so later binds skip this block and never inflate it twice, and its text is
                // not updated again.
                if (descriptionView.visibility != View.VISIBLE && virtualProductType != null) {
                    LayoutInflater.from(descriptionView.context)
                        .inflate(LayoutIds.custom_virtual_product_direction_view, descriptionView)
                    val divider: View = descriptionView.requireChildView(ViewIds.e_voucher_direction_divider)
                    val firstIcon: IconTextView = descriptionView.requireChildView(ViewIds.e_voucher_direction_icon_1)
                    val secondIcon: IconTextView = descriptionView.requireChildView(ViewIds.e_voucher_direction_icon_2)
                    val textDirectionDescription: TextView =
                        descriptionView.requireChildView(ViewIds.virtual_product_direction_text_description)
                    val textDirectionMore: TextView =
                        descriptionView.requireChildView(ViewIds.virtual_product_direction_text_more)
                    CustomVirtualProductDirectionViewBinding(
                        descriptionView, divider, firstIcon, secondIcon,
                        textDirectionDescription, textDirectionMore
                    )
                    textDirectionDescription.text =
                        descriptionView.context.getString(
                            when (virtualProductType) {
                                VirtualProductType.EVoucher -> {
                                    StringIds.product_e_voucher_direction_description
                                }
                                VirtualProductType.NFT -> {
                                    StringIds.product_nft_direction_description
                                }
                            }
                        )
                    // createFromAsset loads the icon font from the app's assets on each inflation
                    // and throws if the file is missing.
                    val typeface = Typeface.createFromAsset(descriptionView.context.assets, "fonts/iconEditor.ttf")
                    val iconString = descriptionView.context.getString(StringIds.icon_common_right)
                    val ss = SpannableStringBuilder(iconString)
                    // The span covers the whole icon string and takes the line height of the
                    // "more" text, so the glyph is sized against that text's line.
                    ss.setSpan(
                        AlignedTypefaceSpan(iconString, typeface, textDirectionMore.lineHeight),
                        0, iconString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Appending keeps the text the inflated layout already has and adds the icon
                    // after it.
                    textDirectionMore.append(ss)
                    textDirectionMore.setOnClickListener(ClickDispatcher(virtualProductType, descriptionView))
                    descriptionView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds the booking line shared by shipping types 1, 2, 3, 4 and 6. The range form needs both
     * start and end dates. Otherwise the early form applies, and 0 advance days picks a fixed
     * "tomorrow" sentence instead of the formatted label.
     */
    fun bookingDateText(saleData: SalePageData): String {
        val availableBookingAdvancedDays = saleData.bookingAdvanceDays
        val bookingAvailableDate = saleData.bookingStartDate
        val bookingAvailableDateTo = saleData.bookingEndDate

        // The label is built before the form is chosen. The "tomorrow" case does not use it.
        val dateRangeText = DateRangeLabel(
            availableBookingAdvancedDays,
            bookingAvailableDate,
            bookingAvailableDateTo
        )

        val bookingDateType = if (bookingAvailableDate != null && bookingAvailableDateTo != null) {
            BookingDateType.RANGE
        } else {
            BookingDateType.EARLY
        }

        return if (bookingDateType == BookingDateType.RANGE) {
            String.format(
                itemView.context.getString(StringIds.product_booking_date_by_range_description),
                dateRangeText.formatLabel()
            )
        } else if (availableBookingAdvancedDays == 0) {
            itemView.context.getString(StringIds.product_booking_date_by_early_description_tomorrow)
        } else {
            String.format(
                itemView.context.getString(StringIds.product_booking_date_by_early_description),
                dateRangeText.formatLabel()
            )
        }
    }

    /**
     * Cancelling leaves the alpha wherever the old fade stopped, so it is reset to 1 before the
     * new fade. The counter stays fully visible for 3000ms, then drops to transparent over 50ms.
     */
    fun restartFadeAnimation() {
        pageAnimator?.cancel()
        binding.viewholderProductPagerIndicator.alpha = 1f

        pageAnimator = ObjectAnimator.ofFloat(binding.viewholderProductPagerIndicator, "alpha", 1f, 0f).apply {
            startDelay = 3000L
            duration = 50L
            start()
        }
    }

    /**
     * Only ever shows and fills the shipping-info line. Nothing here hides it, so callers pass the
     * final text.
     */
    fun showShippingInfo(shippingTypeText: String) {
        val shippingInfo = binding.viewholderProductPagerShippingInfoTextview
        shippingInfo.visibility = View.VISIBLE
        shippingInfo.text = shippingTypeText
    }

    /**
     * Shows the shipping-type label with the given text. Like showShippingInfo, it never hides the
     * view.
     */
    fun showPickupInfo(shippingTypeText: String) {
        val shippingType = binding.viewholderProductPagerShippingTypeTextview
        shippingType.visibility = View.VISIBLE
        shippingType.text = shippingTypeText
    }

    /**
     * Copies the pager layout's current constraints, changes one connection, and applies the
     * result at once. Because every call starts from the live layout, connections made by earlier
     * binds carry over until overwritten. The margin is in pixels.
     */
    fun connectConstraint(
        thisId: Int,
        thisSide: Int,
        targetId: Int,
        targetSide: Int,
        margin: Int
    ) {
        ConstraintSet().apply {
            clone(binding.viewholderProductPagerLayout)
            connect(thisId, thisSide, targetId, targetSide, margin)
            applyTo(binding.viewholderProductPagerLayout)
        }
    }

    /**
     * Converts the receiver with DisplayUtils.toPixelSize, using this holder's display metrics.
     */
    fun Int.dpToPx() = run { DisplayUtils.toPixelSize(this, itemView.context.resources.displayMetrics) }

    // Looks up a required child view and fails with its resource name when it is missing.
    private fun <T : View> View.requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
