/*
 * Builds the scrolling second screen of a product page: a two-column grid list plus a sticky
 * three-tab bar. onCreateView reads the launch arguments into fields, wires the grid layout
 * manager and adapter, then calls setupAdapter. setupAdapter registers every item type and appends
 * the rows in display order: video, HTML description, sale page id, selling points, specs, review
 * preview, category tree and a grid of recommended products. It then derives the tab anchor
 * positions from where those rows landed. Those positions feed the nested listeners:
 * TabClickListener scrolls to a section, StickyTabScrollListener moves the tab bar along with the
 * tab row, and TabSyncScrollListener highlights the tab for the section at the top.
 */
package com.torlanix.product.secondscreen

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.CmsConfig
import product.SoldOutActionType
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import com.torlanix.data.model.salepage.SalePageNununiData
import com.torlanix.product.ItemSpacingDecoration
import com.torlanix.product.OnTextSelectedListener
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.secondscreen.ui.ProductItemAnimator
import com.torlanix.product.secondscreen.ui.ProductSecondScreenGapView
import com.torlanix.product.secondscreen.ui.ProductTabLayout
import datetime.ApiDateTime
import app.brivono.DimensUtil
import salepage.SalePageHotList as HotSaleList
import e4.ixrorix.CmsProductMapper
import productitems.CategoryTreeItem
import app.product.element.EmptyReviewElement as EmptyReviewItem
import app.product.element.SalePageElement as NununiProductItem
import app.product.element.ReviewElement as ProductReviewItem
import productitems.ProductTabItem
import app.product.element.RelatedProductElement as RelatedProductItem
import app.product.element.ReviewFooterElement as ReviewFooterItem
import app.product.element.ReviewSummaryElement as ReviewHeaderItem
import productitems.SectionTitleItem
import productitems.SpecItem
import productitems.WebViewItem
import productitems.YoutubeItem
import productviewholders.CategoryTreeViewHolder
import app.product.viewholder2.EmptyReviewViewHolder
import productviewholders.HotSaleSectionViewHolder
import app.product.viewholder2.ProductReviewViewHolder
import productviewholders.ProductTabViewHolder
import app.product.viewholder2.RelatedProductCardViewHolder
import app.product.viewholder2.ReviewFooterViewHolder
import app.product.viewholder2.ReviewHeaderViewHolder
import app.product.viewholder2.SalePageCardViewHolder
import productviewholders.SpecViewHolder
import productviewholders.WebViewViewHolder
import productviewholders.YoutubeViewHolder
import app.event.DimenRes2
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import secondscreenadapter.CategoryTreeBinder
import secondscreenadapter.LoadingStateObserver
import secondscreenadapter.NununiProductBinder
import secondscreenadapter.RelatedProductBinder
import secondscreenadapter.SecondScreenAdapter
import secondscreenadapter.WebViewBinder
import secondscreenadapter.YoutubeBinder
import secondscreenadapter.ZoomButtonClickListener
import spaceritems.ItemHeightItem
import spaceritems.SpacerItem
import app.product.viewholder.ItemHeightViewHolder
import app.product.viewholder.SpacerViewHolder
import textitems.DottedTextItem
import textitems.SimpleHeaderItem
import textitems.SimpleTextItem
import textviewholders.DottedTextViewHolder
import textviewholders.SimpleHeaderViewHolder
import textviewholders.SimpleTextViewHolder
import display.DisplayUtils
import ui.ElevationUtils
import theme.ThemeKeys
import uiutils.ZoomIconUtils
import common.UrlHelper

/**
 * The host activity must be a ProductPageActivity, because setupAdapter casts to it without a
 * check; when that activity has no salePageWrapper, the list is left empty.
 */
class ProductSecondScreenFragment : ActionBarFragment() {
    var salePageId = 0
    var youtubeUrl: String = ""
    /**
     * Null means the page has no HTML description: no web view row is added and the zoom button
     * stays invisible.
     */
    var htmlContent: String? = null
    lateinit var recyclerView: RecyclerView
    lateinit var tabLayout: ProductTabLayout
    /**
     * Set only while attached to a host that implements OnTextSelectedListener; applyHtmlWithVideo
     * sends its built HTML through it.
     */
    var pageListener: OnTextSelectedListener? = null
    lateinit var rootView: View
    lateinit var gapView: ProductSecondScreenGapView
    lateinit var webviewZoomButton: View
    var shopCategoryId = 0
    var shopCategoryText: String? = null
    lateinit var adapter: SecondScreenAdapter
    /**
     * Pixel height of the sticky tab bar, used as the scroll offset so a section lands just below
     * the bar instead of under it.
     */
    var stickyTabHeight = 0

    /**
     * Both are copied from the host activity in setupAdapter and decide which product grid, if
     * any, closes the list.
     */
    var shopCategoryTree: HotSaleList? = null
    var nununiData: SalePageNununiData? = null
    /**
     * These initial values only hold when the fragment has no arguments at all, because the
     * argument block overwrites all three.
     */
    var enableCategoryTree = true
    var enableTab = false
    var enableHotSale = true
    var sellingPoints: Array<String>? = null
    var notKeyProperties: ArrayList<NotKeyProperty>? = null
    /**
     * Kept as-is when the arguments carry no review preview.
     */
    var reviewPreview = SalePageReviewPreview(false, 0.0, 0, emptyList())

    override fun getToolbarElevation(): ElevationUtils = ElevationUtils.DontChange

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With null arguments none of these fields is touched, so they keep their initial values.
        arguments?.let { bundle ->
            salePageId = bundle.getInt(SALE_PAGE_ID_KEY)
            youtubeUrl = bundle.getString(YOUTUBE_URL_KEY).orEmpty()
            sellingPoints = bundle.getStringArray(SALE_INFO_KEY)
            htmlContent = bundle.getString(HTML_CONTENT_KEY, null)
            shopCategoryId = bundle.getInt(SHOP_CATEGORY_ID_KEY)
            shopCategoryText = bundle.getString(SHOP_CATEGORY_TEXT_KEY)
            // Bundle.getBoolean returns false for a missing key, so an argument bundle without
            // these keys turns the category tree and hot sale off and leaves the tab hidden.
            enableCategoryTree = bundle.getBoolean(ENABLE_CATEGORY_TREE_KEY)
            enableTab = bundle.getBoolean(ENABLE_TAB_KEY)
            enableHotSale = bundle.getBoolean(ENABLE_HOT_SALE_KEY)
            // A missing parcelable leaves the default preview in place instead of nulling the
            // field.
            bundle.getParcelable<SalePageReviewPreview>(REVIEW_PREVIEW_KEY)
                ?.let {
                    reviewPreview = it
                }
            // This key carries the NotKeyProperty list itself, not a flag; a missing key leaves
            // the field null and the spec section is skipped.
            notKeyProperties =
                bundle.getParcelableArrayList<NotKeyProperty>(ENABLE_NOT_KEY_PROPERTY_KEY)
        }

        // The container is passed only for layout parameters; attachToRoot is false because the
        // fragment manager adds the returned view itself.
        rootView = inflater.inflate(
            LayoutIds.fragment_product_second_screen,
            container,
            false
        )

        recyclerView =
            rootView.findViewById(ViewIds.fragment_product_second_screen_recyclerview)
        tabLayout = rootView.findViewById(ViewIds.fragment_product_second_screen_tablayout)
        gapView =
            rootView.findViewById(ViewIds.fragment_product_second_screen_gap_view)
        webviewZoomButton =
            rootView.findViewById(ViewIds.fragment_product_second_screen_webview_zoom_button)
        // The zoom icon is applied to the TextView nested inside the button, not to the button
        // view.
        ZoomIconUtils.applyZoomIcon(
            webviewZoomButton.findViewById<TextView>(
                ViewIds.fragment_product_second_screen_webview_zoom_image
            )
        )

        adapter = SecondScreenAdapter()
        // Converted from the dimension resource to whole pixels by truncation.
        stickyTabHeight = rootView.resources.getDimension(DimenRes2.stickytab_height).toInt()
        // Two spans per row, so a product card takes one column and every other row takes both.
        val manager: GridLayoutManager =
            ProductLayoutManager(rootView.context, 2, stickyTabHeight)
        val lookup = object : GridLayoutManager.SpanSizeLookup() {
            // Spans depend only on the class of the item at that position, for example a
            // RelatedProductItem gets 1 and a SimpleTextItem gets 2, so the lookup must see the
            // same item list the adapter is showing.
            override fun getSpanSize(position: Int): Int {
                // product cards share a row two by two, everything else spans the full width
                if (adapter.typeRegistry.items[position] !is RelatedProductItem &&
                    adapter.typeRegistry.items[position] !is NununiProductItem
                ) {
                    return 2
                }
                return 1
            }
        }
        // Caching the span index is valid here because each position's span comes only from its
        // item class, which does not change until the list is rebuilt.
        lookup.isSpanIndexCacheEnabled = true
        manager.spanSizeLookup = lookup
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = ProductItemAnimator()
        // Must run after the views and adapter above are assigned, since setupAdapter reads them
        // as lateinit fields.
        setupAdapter()
        return rootView
    }

    /**
     * Fills the adapter once from the fragment's fields and the host activity's data. The order of
     * addItem calls is the display order. The anchor positions and listeners at the end are
     * computed from that order, so moving a row changes where the tabs scroll to.
     */
    fun setupAdapter() {
        val typeRegistry = adapter.typeRegistry
        val activity = activity as ProductPageActivity
        if (activity.salePageWrapper != null) {
            shopCategoryTree = activity.hotList
            nununiData = activity.nununiData
            stickyTabHeight =
                rootView.resources.getDimension(DimenRes2.stickytab_height).toInt()

            recyclerView.setBackgroundColor(ThemeKeys.getBackgroundColor())
            gapView.setBackgroundColor(ThemeKeys.getBackgroundColor())
            // With HTML present, the zoom button is shown and clickable. The loading state is
            // observed with the view lifecycle owner, so the observation stops when this
            // fragment's view is destroyed.
            if (htmlContent != null) {
                webviewZoomButton.visibility = View.VISIBLE
                activity.loadingState.observe(
                    viewLifecycleOwner,
                    LoadingStateObserver(this)
                )
                webviewZoomButton.setOnClickListener(
                    ZoomButtonClickListener(
                        this,
                        activity
                    )
                )
            } else {
                // INVISIBLE, unlike GONE, keeps the button's space in the layout.
                webviewZoomButton.visibility = View.INVISIBLE
            }
            // Assumes the tab layout holds at least three tab views; indices 0, 1 and 2 map to
            // detail, info and recommend.
            tabLayout.tabViews[0].setText(StringRes2.product_plus_stickytab_detail)
            tabLayout.tabViews[1].setText(StringRes2.product_plus_stickytab_info)
            tabLayout.tabViews[2].setText(StringRes2.product_plus_stickytab_recommand)
            // The tab starts with the detail tab highlighted; TabSyncScrollListener updates the
            // highlight as the list scrolls.
            tabLayout.isEnabled = false
            tabLayout.clearSelection()
            tabLayout.highlightTab(0)

            val smiddleMarginTop: Int =
                DisplayUtils.getDimenPx(DimenRes2.smiddle_margin_top)
            val largeMarginTop: Int = DisplayUtils.getDimenPx(DimenRes2.large_margin_top)
            val largeSpace = DisplayUtils.getDimenPx(DimenRes2.large_space)
            val slargeSpace = DisplayUtils.getDimenPx(DimenRes2.slarge_space)
            val hotSaleEmptyHeight: Int =
                DisplayUtils.getDimenPx(DimenRes2.product_second_screen_hotsale_bottom_empty_height)

            // For example, with rowMargin at 8dp the inner side of each product card gets 4dp, so
            // the two inner values of a pair add up to rowMargin.
            val rowMargin = DimensUtil.dpToPx(8f)
            val horizontalMargin: Int = rowMargin / 2
            val outsideMargin = DimensUtil.dpToPx(12f)
            val rowMargin16 = DimensUtil.dpToPx(16f)

            // Each item class is tied to a view holder class, a layout and an optional binder,
            // where null means no binder. The viewTypes lookup further down reads the entry made
            // here for WebViewItem.
            typeRegistry.register(
                ProductTabItem::class.java,
                ProductTabViewHolder::class.java,
                LayoutIds.viewholder_product_tab,
                null
            )
            typeRegistry.register(
                YoutubeItem::class.java,
                YoutubeViewHolder::class.java,
                LayoutIds.viewholder_product_youtube,
                YoutubeBinder(this)
            )
            typeRegistry.register(
                WebViewItem::class.java,
                WebViewViewHolder::class.java,
                LayoutIds.viewholder_product_webview,
                WebViewBinder(this)
            )
            typeRegistry.register(
                SimpleHeaderItem::class.java,
                SimpleHeaderViewHolder::class.java,
                LayoutIds.viewholder_product_simple_header,
                null
            )
            typeRegistry.register(
                SimpleTextItem::class.java,
                SimpleTextViewHolder::class.java,
                LayoutIds.viewholder_product_simple_text,
                null
            )
            typeRegistry.register(
                DottedTextItem::class.java,
                DottedTextViewHolder::class.java,
                LayoutIds.viewholder_product_dotted_textview,
                null
            )
            typeRegistry.register(
                SpecItem::class.java,
                SpecViewHolder::class.java,
                LayoutIds.viewholder_product_spec,
                null
            )
            typeRegistry.register(
                ReviewHeaderItem::class.java,
                ReviewHeaderViewHolder::class.java,
                LayoutIds.viewholder_product_review_preview_header,
                null
            )
            typeRegistry.register(
                ProductReviewItem::class.java,
                ProductReviewViewHolder::class.java,
                LayoutIds.viewholder_product_review_preview_content,
                null
            )
            typeRegistry.register(
                ReviewFooterItem::class.java,
                ReviewFooterViewHolder::class.java,
                LayoutIds.viewholder_product_review_preview_footer,
                null
            )
            typeRegistry.register(
                EmptyReviewItem::class.java,
                EmptyReviewViewHolder::class.java,
                LayoutIds.viewholder_product_review_preview_no_review,
                null
            )
            typeRegistry.register(
                CategoryTreeItem::class.java,
                CategoryTreeViewHolder::class.java,
                LayoutIds.viewholder_product_category_tree,
                CategoryTreeBinder(this)
            )
            typeRegistry.register(
                RelatedProductItem::class.java,
                RelatedProductCardViewHolder::class.java,
                LayoutIds.viewholder_product_related,
                RelatedProductBinder(this)
            )
            // Both product card kinds share the same layout but use different holders and binders.
            typeRegistry.register(
                NununiProductItem::class.java,
                SalePageCardViewHolder::class.java,
                LayoutIds.viewholder_product_related,
                NununiProductBinder(this)
            )
            typeRegistry.register(
                SectionTitleItem::class.java,
                HotSaleSectionViewHolder::class.java,
                LayoutIds.viewholder_product_hotsale_section,
                null
            )
            typeRegistry.register(
                ItemHeightItem::class.java,
                ItemHeightViewHolder::class.java,
                LayoutIds.viewholder_product_empty,
                null
            )
            typeRegistry.register(
                SpacerItem::class.java,
                SpacerViewHolder::class.java,
                LayoutIds.viewholder_product_hotsale_empty,
                null
            )

            // The tab row is first when enabled; later positions shift by one because of it.
            if (enableTab) {
                adapter.addItem(ProductTabItem(), 0, 0, 0)
            }
            // youtubeUrl is never null here because the argument was read with orEmpty, so only an
            // empty string skips the video row.
            if (TextUtils.isEmpty(youtubeUrl).not()) {
                adapter.addItem(YoutubeItem(youtubeUrl), 0, 0, 0)
            }
            // The HTML is kept on the adapter as well as wrapped in the row item.
            htmlContent?.let {
                adapter.addItem(WebViewItem(it), 0, 0, 0)
                adapter.htmlContent = it
            }
            // The sale page id header and text rows are always added, so the list is never empty
            // past this point.
            adapter.addItem(ItemHeightItem(largeSpace), 0, 0, 0)
            adapter.addItem(
                SimpleHeaderItem(getString(StringRes2.product_salepage_salepageid_title)),
                0, 0, 0
            )
            adapter.addItem(SimpleTextItem(salePageId.toString()), 0, 0, 0)

            // A present but empty array adds nothing, not even the header.
            sellingPoints?.let { points ->
                if (points.isNotEmpty()) {
                    adapter.addItem(ItemHeightItem(slargeSpace), 0, 0, 0)
                    adapter.addItem(SimpleHeaderItem(getString(StringRes2.product_selling_point)), 0, 0, 0)
                    for (text in points) {
                        adapter.addItem(DottedTextItem(text), 0, 0, 0)
                    }
                }
            }

            // Only a non-empty list adds the spacer, spec header and one SpecItem holding the
            // whole list.
            notKeyProperties?.let {
                if (it.size > 0) {
                    adapter.addItem(ItemHeightItem(slargeSpace), 0, 0, 0)
                    adapter.addItem(SimpleHeaderItem(getString(StringRes2.product_spec)), 0, 0, 0)
                    adapter.addItem(SpecItem(it), 0, 0, 0)
                }
            }
            if (adapter.itemCount != 0) {
                adapter.addItem(ItemHeightItem(slargeSpace), 0, 0, 0)
            }

            // With reviews enabled, a positive count shows a header, the preview rows and a
            // footer; a count of zero or less shows the empty-review row instead.
            if (reviewPreview.showReviews) {
                val reviewCount = reviewPreview.reviewCount
                if (reviewCount > 0) {
                    adapter.addItem(
                        ReviewHeaderItem(
                            salePageId,
                            reviewPreview.rating,
                            reviewCount
                        ),
                        0, smiddleMarginTop, 0
                    )
                    // Only the last review is flagged; with three reviews, index 2 is the one that
                    // gets true.
                    val reviewsSize = reviewPreview.reviews.size
                    reviewPreview.reviews.forEachIndexed { index, review ->
                        adapter.addItem(
                            ProductReviewItem(
                                review,
                                index == reviewsSize - 1,
                                false
                            ),
                            0, 0, 0
                        )
                    }
                    // The footer depends on the preview list, not the count, so a positive count
                    // with no preview rows shows the header alone.
                    if (reviewPreview.reviews.isNotEmpty()) {
                        adapter.addItem(ReviewFooterItem(salePageId), 0, 0, 0)
                    }
                } else {
                    // The empty-review row gets the same top value as the review header.
                    adapter.addItem(
                        EmptyReviewItem(),
                        0, smiddleMarginTop, 0
                    )
                }
            }

            // The category tree needs both the launch flag and the CMS switch.
            if (enableCategoryTree && CmsConfig.getInstance().isCategoryTreeEnabled) {
                adapter.addItem(
                    CategoryTreeItem(shopCategoryId, shopCategoryText),
                    outsideMargin,
                    smiddleMarginTop,
                    outsideMargin
                )
            }

            // Copied to a local so the null check smart-casts. A non-empty nununi list takes
            // precedence; the hot sale grid is only considered when it is absent or empty.
            val currentNununiData = nununiData
            if (currentNununiData != null && currentNununiData.productList.isNotEmpty()) {
                adapter.addItem(
                    SectionTitleItem(getString(StringRes2.product_nununi_product_title)),
                    rowMargin16,
                    largeMarginTop,
                    rowMargin16
                )
                currentNununiData.productList.forEachIndexed { index, salePage ->
                    val product = CmsProductMapper.fromSalePageShort(
                        salePage,
                        false
                    )
                    // The section title before the cards spans both columns, so the first card
                    // starts a row and even indices fall in the left column. The first and third
                    // spacing values swap between the columns so the outer edge gets rowMargin and
                    // the inner edge gets horizontalMargin.
                    if (index % 2 == 0) {
                        adapter.addItem(
                            NununiProductItem(product, shopCategoryId, index),
                            rowMargin,
                            rowMargin,
                            horizontalMargin,
                        )
                    } else {
                        adapter.addItem(
                            NununiProductItem(product, shopCategoryId, index),
                            horizontalMargin,
                            rowMargin,
                            rowMargin,
                        )
                    }
                }
                // A spacer spanning both columns closes the product grid.
                adapter.addItem(
                    SpacerItem(hotSaleEmptyHeight),
                    rowMargin, 0, rowMargin
                )
            } else if (enableHotSale) {
                adapter.addItem(
                    SectionTitleItem(getString(StringRes2.shop_related_products)),
                    rowMargin16,
                    largeMarginTop,
                    rowMargin16
                )
                // With a null tree, the section title and closing spacer are still added but no
                // cards are.
                shopCategoryTree?.let { tree ->
                    tree.items.forEachIndexed { productIndex, hotSaleItem ->
                        val product = CmsProductMapper(
                            hotSaleItem.id,
                            hotSaleItem.name,
                            emptyList(),
                            hotSaleItem.imageUrl.takeIf { it.startsWith("https:") }
                                ?: "https:${hotSaleItem.imageUrl}",
                            hotSaleItem.price,
                            hotSaleItem.originalPrice,
                            false,
                            true,
                            true,
                            false,
                            ApiDateTime(0L),
                            disableType = SoldOutActionType.NO_RESTOCK,
                        )
                        if (productIndex % 2 == 0) {
                            adapter.addItem(
                                RelatedProductItem(product, shopCategoryId, productIndex),
                                rowMargin,
                                rowMargin,
                                horizontalMargin,
                            )
                        } else {
                            adapter.addItem(
                                RelatedProductItem(product, shopCategoryId, productIndex),
                                horizontalMargin,
                                rowMargin,
                                rowMargin,
                            )
                        }
                    }
                }
                adapter.addItem(
                    SpacerItem(hotSaleEmptyHeight),
                    rowMargin, 0, rowMargin
                )
            }

            // sticky tab scroll related ==========
            val youtubePosition = adapter.positionOf(YoutubeItem::class.java)
            // positionOf yields -1 when no item of that class was added, which the checks below
            // compare against. Several SimpleHeaderItem rows exist; the info anchor is whichever
            // position positionOf reports for that class.
            val webpagePosition = adapter.positionOf(WebViewItem::class.java)
            val recommendPosition = adapter.positionOf(SectionTitleItem::class.java)
            val infoPosition = adapter.positionOf(SimpleHeaderItem::class.java)
            var anchorStartPosition = youtubePosition
            var anchorEndPosition = webpagePosition
            // Without a video row, the detail section starts at the web view row; both may still
            // be -1 when neither exists.
            if (anchorStartPosition == -1) {
                anchorStartPosition = webpagePosition
            }

            // Falls back to -1 when WebViewItem has no registered type.
            val pinnedViewType =
                typeRegistry.viewTypes[WebViewItem::class.java]?.viewType ?: -1
            // The pool holds the web view holder aside so the same holder is reused.
            recyclerView.setRecycledViewPool(PinnedViewHolderPool(pinnedViewType))

            // ProductTabItem is only added when enableTab is set, so the tab position check
            // normally finds it.
            if (enableTab) {
                val tabPosition = adapter.positionOf(ProductTabItem::class.java)
                if (tabPosition != -1) {
                    recyclerView.addOnScrollListener(
                        StickyTabScrollListener(tabLayout, tabPosition)
                    )
                    tabLayout.setOnTabClickListener(
                        TabClickListener(
                            anchorStartPosition, infoPosition, recommendPosition,
                            recyclerView, stickyTabHeight
                        )
                    )
                }
                // Tab sync needs the web view row, because its position is the end of the detail
                // section.
                if (adapter.positionOf(WebViewItem::class.java) != -1) {
                    recyclerView.addOnScrollListener(
                        TabSyncScrollListener(
                            anchorEndPosition, recommendPosition,
                            tabLayout, webviewZoomButton, stickyTabHeight
                        )
                    )
                }
            }
            // Notified once after every row is added, instead of per insert.
            recyclerView.addItemDecoration(ItemSpacingDecoration())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The gap view is set to the theme's action bar height, or 0 when the attribute does not
     * resolve. Tab visibility is applied and the list is redrawn each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        gapView.layoutParams = gapView.layoutParams.apply {
            val typedValue = TypedValue()
            height = if (requireActivity().theme.resolveAttribute(
                    android.R.attr.actionBarSize, typedValue, true
                )
            ) {
                // Converts the complex dimension in the resolved attribute into whole pixels using
                // the activity's display metrics.
                TypedValue.complexToDimensionPixelSize(
                    typedValue.data,
                    requireActivity().resources.displayMetrics
                )
            } else 0
        }
        tabLayout.visibility = if (enableTab) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    /**
     * Any host that does not implement OnTextSelectedListener leaves pageListener null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnTextSelectedListener) {
            pageListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so no call reaches a detached host; applyHtmlWithVideo then does nothing.
        pageListener = null
    }

    /**
     * Argument keys read in onCreateView; each is prefixed with the class name to keep it distinct
     * inside a shared bundle.
     */
    companion object {
        const val SALE_PAGE_ID_KEY = "ProductSecondScreenFragment.sale.page.id"
        const val YOUTUBE_URL_KEY = "ProductSecondScreenFragment.youtube.url"
        const val SALE_INFO_KEY = "ProductSecondScreenFragment.sale.info"
        const val HTML_CONTENT_KEY = "ProductSecondScreenFragment.html.content"
        const val SHOP_CATEGORY_ID_KEY = "ProductSecondScreenFragment.shop.category.id"
        const val SHOP_CATEGORY_TEXT_KEY = "ProductSecondScreenFragment.shop.category.text"
        const val ENABLE_CATEGORY_TREE_KEY = "ProductSecondScreenFragment.enable.category.tree"
        const val ENABLE_TAB_KEY = "ProductSecondScreenFragment.enable.tab"
        const val ENABLE_HOT_SALE_KEY = "ProductSecondScreenFragment.enable.hot.sale"
        const val ENABLE_NOT_KEY_PROPERTY_KEY =
            "ProductSecondScreenFragment.enable.not.key.property"
        const val REVIEW_PREVIEW_KEY = "ProductSecondScreenFragment.review_preview"

        /**
         * Prepends an embedded YouTube iframe for the video id, as extracted by UrlHelper, to the
         * given HTML and hands the result to the fragment's pageListener. An empty id passes the
         * HTML through unchanged. With no listener attached, the result is dropped.
         */
        @JvmStatic
        fun applyHtmlWithVideo(
            fragment: ProductSecondScreenFragment,
            activity: Activity,
            html: String,
            youtubeVideoId: String
        ) {
            val htmlWithVideo: String
            if (youtubeVideoId.isNotEmpty()) {
                val urlHelper = UrlHelper(youtubeVideoId)
                htmlWithVideo = String.format(
                    "<iframe id=\"ytplayer\" type=\"text/html\" width=\"auto\" height=\"auto\"" +
                        " src=\"https://www.youtube.com/embed/%s\" frameborder=\"0\"></iframe>%s",
                    urlHelper.videoId,
                    html
                )
            } else {
                htmlWithVideo = html
            }
            fragment.pageListener?.onTextSelected(htmlWithVideo)
        }

    }

    /**
     * Scrolls the list to the section of the clicked tab and logs the switch: index 0 goes to the
     * detail position, 1 to the info position, and any other index to the recommend position.
     */
    class TabClickListener(
        var detailPosition: Int,
        var infoPosition: Int,
        var recommendPosition: Int,
        var recyclerView: RecyclerView,
        var stickyHeight: Int
    ) : ProductTabLayout.OnTabClickListener {

        override fun onTabSelected(tabIndex: Int) {
            if (recyclerView.context != null) {
                val context = recyclerView.context
                val targetPosition: Int
                if (tabIndex == 0) {
                    targetPosition = detailPosition
                    AnalyticsTracker.tracker().trackEvent(
                        context.getString(StringRes2.ga_category_product_page),
                        context.getString(StringRes2.ga_action_product_page_click_switch_tab),
                        context.getString(StringRes2.ga_label_product_page_tab_detail)
                    )
                } else if (tabIndex == 1) {
                    targetPosition = infoPosition
                    AnalyticsTracker.tracker().trackEvent(
                        context.getString(StringRes2.ga_category_product_page),
                        context.getString(StringRes2.ga_action_product_page_click_switch_tab),
                        context.getString(StringRes2.ga_label_product_page_tab_info)
                    )
                } else {
                    targetPosition = recommendPosition
                    AnalyticsTracker.tracker().trackEvent(
                        context.getString(StringRes2.ga_category_product_page),
                        context.getString(StringRes2.ga_action_product_page_click_switch_tab),
                        context.getString(StringRes2.ga_label_product_page_tab_recommend)
                    )
                }

                // The current fling is stopped first, so the target view's top is read from a list
                // that is no longer moving.
                recyclerView.stopScroll()
                val view: View? =
                    recyclerView.layoutManager!!.findViewByPosition(targetPosition)
                // A target that is not laid out, or not shown, cannot report a top, so the list
                // falls back to scrolling by position.
                if (view == null || !view.isShown) {
                    // Negative targets are clamped, so a missing recommend section at -1 scrolls
                    // to position 0.
                    val position = if (targetPosition <= 0) 0 else targetPosition
                    recyclerView.smoothScrollToPosition(position)
                } else {
                    val top: Int =
                        recyclerView.layoutManager!!.findViewByPosition(targetPosition)!!
                            .top
                    // Scrolls so the target sits just below the sticky bar; a top of 900 with a
                    // stickyHeight of 48 scrolls by 852 pixels.
                    recyclerView.smoothScrollBy(0, top - this.stickyHeight)
                }
            }
        }
    }

    /**
     * Makes the tab bar follow the tab row while that row is below the top of the list, and pins
     * the bar at the top once the row scrolls past it.
     */
    class StickyTabScrollListener(
        var stickyView: View,
        var anchorPosition: Int
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(view, dx, dy)

            // sticky tab scroll
            val anchorView: View? =
                view.layoutManager!!.findViewByPosition(anchorPosition)
            // An anchor top of 120 draws the bar 120 pixels down; a top of -30, or an anchor that
            // is not laid out, keeps the bar at 0.
            if (anchorView == null || anchorView.top <= 0) {
                stickyView.translationY = 0f
            } else {
                stickyView.translationY = anchorView.top.toFloat()
            }
        }
    }

    /**
     * Picks the highlighted tab from the first item not hidden under the sticky bar, and shows the
     * zoom button only in the detail section.
     */
    class TabSyncScrollListener(
        var detailEndPosition: Int,
        var infoEndPosition: Int,
        var tabLayout: ProductTabLayout,
        var stickyView: View,
        var stickyHeight: Int,
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            // ProductLayoutManager is used as a GridLayoutManager, which is a LinearLayoutManager,
            // so this branch handles this list.
            when (val layoutManager = view.layoutManager) {
                is LinearLayoutManager -> {
                    var firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    val firstVisibleItemView: View? =
                        layoutManager.findViewByPosition(firstVisibleItem)
                    // An item whose bottom is at or above the bar's height is hidden behind it, so
                    // the next position counts. With stickyHeight 48, a first item at 2 with
                    // bottom 30 counts as 3.
                    if (firstVisibleItemView!!.bottom <= stickyHeight) {
                        firstVisibleItem++
                    }
                    // The detail section runs through its end position inclusive, the info section
                    // up to the recommend position exclusive (to the end when there is none), and
                    // everything after highlights tab 2. The zoom button shows only in the detail
                    // section.
                    if (firstVisibleItem <= detailEndPosition) {
                        tabLayout.clearSelection()
                        tabLayout.highlightTab(0)
                        stickyView.visibility = View.VISIBLE
                    } else if (infoEndPosition == -1 || firstVisibleItem < infoEndPosition) {
                        tabLayout.clearSelection()
                        tabLayout.highlightTab(1)
                        stickyView.visibility = View.INVISIBLE
                    } else {
                        tabLayout.clearSelection()
                        tabLayout.highlightTab(2)
                        stickyView.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Keeps one holder of the pinned view type outside the normal pool; every other type uses the
     * default pool.
     */
    open class PinnedViewHolderPool(var viewType: Int) :
        RecyclerView.RecycledViewPool() {
        var cachedHolder: RecyclerView.ViewHolder? = null

        /**
         * cachedHolder is not cleared when handed out, so each later request for the pinned type
         * gets that same holder.
         */
        override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? = if (
            this.viewType == viewType && cachedHolder != null
        ) {
            cachedHolder
        } else {
            super.getRecycledView(viewType)
        }

        /**
         * A new scrap of the pinned type replaces the cached one instead of entering the shared
         * pool.
         */
        override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
            if (scrap.itemViewType == viewType) {
                cachedHolder = scrap
            } else {
                super.putRecycledView(scrap)
            }
        }
    }
}
