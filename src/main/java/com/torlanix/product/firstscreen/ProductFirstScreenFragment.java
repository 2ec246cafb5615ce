/*
 * Shows the first screen of a product page as one RecyclerView list. onCreateView reads the
 * arguments, makes a fresh adapter and calls bindItems. bindItems copies the sale page data from
 * the host ProductPageActivity, registers a view holder for each item class, appends the rows in a
 * fixed order and then attaches listeners and the adapter. The page chosen in the full-screen
 * gallery is stored in selectedPageIndex and sent to the pager row at position 0 as a change
 * payload, both on the gallery result and on resume. The scroll offset and the pager height are
 * saved and restored through the recycler view, and getScrollFraction turns them into a 0 to 1
 * value.
 */
package com.torlanix.product.firstscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsTracker;

import app.brivono.DimensUtil;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem;
import com.torlanix.data.model.salepage.RegularOrderProvider;
import com.torlanix.data.model.salepage.SalePageNununiData;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.ItemSpacingDecoration;
import com.torlanix.product.ProductAdapter;
import com.torlanix.product.ProductLoadCallback;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.product.ProductPageListener;
import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.data.SalePageReviewPreview;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.firstscreen.model.ShareLikeItem;

import router.AppRouter;

import app.navigation.AppRoutes;

import settings.AppSettings;
import product.SoldOutActionType;

import textviewholders.DottedTextViewHolder;
import textviewholders.SimpleHeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtils;
import ui.ElevationUtils;
import theme.ThemeKeys;

import pd.ApplicableActivityView;

import qi.EmptyList;

import productscreen.ProductActivityDialogListener;
import productscreen.ProductCartActionListener;
import productscreen.ProductDeliveryDialogListener;
import productscreen.ProductFirstScreenCallback;
import productscreen.ProductFragmentScrollListener;
import productscreen.ProductPageChangeListener;
import productscreen.ProductParallaxScrollListener;
import productscreen.ProductSectionActionListener;
import productscreen.ProductIxroRixItemListener;

import app.product.item.ApplicableActivityHeaderItem;
import productitem.DeliveryItem;
import spaceritems.ItemHeightItem;
import app.product.item.PlaceholderItem;
import productitem.PullUpItem;
import app.product.item.RelatedWorksItem;
import app.product.item.SalePageData;
import app.product.item.SkuItem;
import app.product.item.TagListItem;
import productitem.TextItem;

import app.product.viewholder.ApplicableActivityViewHolder;
import app.product.viewholder.AwooTagViewHolder;
import app.product.viewholder.DeliveryViewHolder;
import app.product.viewholder.ElevatedItemViewHolder;
import app.product.viewholder.EmptyViewHolder;
import app.product.viewholder.ItemHeightViewHolder;
import app.product.viewholder.ProductPagerViewHolder;
import app.product.viewholder.PullUpViewHolder;
import app.product.viewholder.RelatedWorksViewHolder;
import app.product.viewholder.SkuTitleViewHolder;
import app.product.viewholder.TextViewHolder;

import wd.ApplicableActivityDetailItem;

import app.event.DimenRes2;
import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;

import textitems.DottedTextItem;
import textitems.SimpleHeaderItem;

import y4.AppConfig;

import app.enums.SalePageStatus;

public class ProductFirstScreenFragment extends ActionBarFragment implements ApplicableActivityView.ApplicableActivityListener {

    /**
     * Argument keys that onCreateView reads. KEY_SCROLL_Y and KEY_VIEWPAGER_HEIGHT are instead
     * written to and read from the saved instance state.
     */
    public static final String KEY_IS_SHOPPING_CART = "ProductFirstScreenFragment.is.shoppingcart";
    public static final String KEY_SALE_PAGE_ID = "ProductFirstScreenFragment.sale.page.id";
    public static final String KEY_TAGS = "ProductFirstScreenFragment.tags";
    public static final String KEY_DESCRIPTIONS = "ProductFirstScreenFragment.descriptions";
    public static final String KEY_ADS = "ProductFirstScreenFragment.ads";
    public static final String KEY_REVIEW_PREVIEW = "ProductFirstScreenFragment.review_preview";
    public static final String KEY_STOCK_QTY = "ProductFirstScreenFragment.stock.qty";
    public static final String KEY_REGULAR_ORDER_PROVIDER = "ProductFirstScreenFragment.regular.order.provider";
    public static final String KEY_SCROLL_Y = "ProductFirstScreenFragment.scrollY";
    public static final String KEY_VIEWPAGER_HEIGHT = "ProductFirstScreenFragment.viewpager.height";

    /** Whether links on the product card (such as the buyer list) open in the app's web view. */
    public boolean openInAppBrowser = true;
    /**
     * Created anew in every onCreateView and filled by bindItems.
     */
    public ProductFirstScreenAdapter adapter;
    @Nullable
    public SkuItem skuItem;
    public ProductRecyclerView recyclerView;
    /**
     * Gallery page to show. It is set from the gallery result and sent to the pager row at
     * position 0 as a change payload.
     */
    public int selectedPageIndex;
    public ProductPageListener listener;
    public ProductLoadCallback pageListener;
    public Dialog dialog;
    public Dialog secondaryDialog;

    public boolean isShoppingCart;
    public int salePageId;
    public SalePageWrapper salePageWrapper;
    @Nullable
    public ArrayList<String> tags;
    public String[] descriptions;
    @Nullable
    public String[] ads;
    @NonNull
    public SalePageReviewPreview reviewPreview;
    public int stockQty;
    public RegularOrderProvider regularOrderProvider;
    public SalePageNununiData nununiData;
    public boolean isShareToBuy = false;
    @NonNull
    public SalePageStatus skuStatus;
    public List<CmsIxroRixItem> ixroRixItems;
    @NonNull
    public ArrayList<ProductApplicableActivityDetailModel> applicableActivities = new ArrayList<>();
    @Nullable
    public ShareLikeItem shareLikeItem;
    public boolean isShareLikeEnabled;

    {
        // Gives reviewPreview an empty default, so it is non-null even when the arguments carry no
        // preview.
        reviewPreview = new SalePageReviewPreview(false, 0.0, 0, EmptyList.INSTANCE);
    }

    /**
     * Does nothing unless the host already has a sale page wrapper; in that case the adapter gets
     * no rows and is not attached to the list. The host must be a ProductPageActivity, because the
     * cast fails otherwise.
     */
    public void bindItems() {
        if (((ProductPageActivity) this.getActivity()).salePageWrapper != null) {
            ProductPageActivity activity = (ProductPageActivity) this.getActivity();
            this.salePageWrapper = activity.salePageWrapper;
            this.ixroRixItems = activity.ixroRixItems;
            this.nununiData = activity.nununiData;
            // When the two lists are different objects, the fragment's own list is emptied before
            // the activity's list replaces it.
            if (this.applicableActivities != activity.applicableActivities) {
                this.applicableActivities.clear();
            }
            this.applicableActivities = activity.applicableActivities;
            // The status definition must match a SalePageStatus constant name exactly, because
            // Enum.valueOf throws otherwise.
            this.skuStatus = SalePageStatus.valueOf(salePageWrapper.getStatusDef());
            this.isShareToBuy = salePageWrapper.isShareToBuy();

            // Each registration maps an item class to the view holder class, layout and optional
            // listener that show it. Every class added below needs its registration here.
            adapter.viewTypeRegistry
                    .register(SalePageData.class, ProductPagerViewHolder.class, LayoutIds.viewholder_product_pager,
                            null);
            adapter.viewTypeRegistry
                    .register(SkuItem.class, SkuTitleViewHolder.class, LayoutIds.viewholder_product_sku,
                            new ProductCartActionListener(this));
            adapter.viewTypeRegistry
                    .register(ApplicableActivityHeaderItem.class,
                            EmptyViewHolder.class, LayoutIds.viewholder_product_applicable_activity_header,
                            null);
            adapter.viewTypeRegistry
                    .register(ApplicableActivityDetailItem.class,
                            ApplicableActivityViewHolder.class, LayoutIds.viewholder_product_applicable_activity_detail,
                            new ProductSectionActionListener(this));

            adapter.viewTypeRegistry
                    .register(PlaceholderItem.class, ElevatedItemViewHolder.class,
                            LayoutIds.viewholder_product_applicable_activity_footer,
                            new ProductActivityDialogListener(this));
            adapter.viewTypeRegistry
                    .register(DeliveryItem.class, DeliveryViewHolder.class,
                            LayoutIds.viewholder_product_delivery, new ProductDeliveryDialogListener(this));
            adapter.viewTypeRegistry
                    .register(TextItem.class, TextViewHolder.class, LayoutIds.viewholder_product_ad,
                            null);
            adapter.viewTypeRegistry
                    .register(SimpleHeaderItem.class, SimpleHeaderViewHolder.class,
                            LayoutIds.viewholder_product_simple_header,
                            null);
            adapter.viewTypeRegistry
                    .register(DottedTextItem.class, DottedTextViewHolder.class,
                            LayoutIds.viewholder_product_dotted_textview,
                            null);
            adapter.viewTypeRegistry
                    .register(RelatedWorksItem.class, RelatedWorksViewHolder.class,
                            LayoutIds.viewholder_product_board_module,
                            null);
            adapter.viewTypeRegistry
                    .register(TagListItem.class, AwooTagViewHolder.class,
                            LayoutIds.viewholder_product_awoo_tag_module,
                            null);
            adapter.viewTypeRegistry
                    .register(PullUpItem.class, PullUpViewHolder.class,
                            LayoutIds.viewholder_product_please_pull_up,
                            new ProductPageChangeListener(this));
            adapter.viewTypeRegistry
                    .register(ItemHeightItem.class, ItemHeightViewHolder.class,
                            LayoutIds.viewholder_product_empty,
                            null);

            int salePageId = this.salePageId;
            SalePageWrapper salePageWrapper = this.salePageWrapper;
            ArrayList<String> tags = this.tags;
            SalePageReviewPreview reviewPreview = this.reviewPreview;
            int stockQty = this.stockQty;
            RegularOrderProvider regularOrderProvider = this.regularOrderProvider;

            // Stays null unless the wrapper asks to show the list. The URL is built from the
            // configured environment host, the wrapper's path and the shop id as a query
            // parameter.
            String telriNexUrl = null;
            if (salePageWrapper.isShowTelriNexList()) {
                telriNexUrl = "https://" + AppConfig.environment.getHost() + salePageWrapper.getTelriNexListUri() + "?shopId=" + AppSettings.StringResolver.getShopId();
            }
            // Carries the pager row's data to the first row, including the id, the link, images,
            // prices, stock, pickup dates and the review preview.
            SalePageData salePageData = new SalePageData(salePageId, telriNexUrl, salePageWrapper.getImageList(),
                    salePageWrapper.getTitle(), salePageWrapper.getPrice(), salePageWrapper.getMinPrice(),
                    salePageWrapper.getMaxPrice(), salePageWrapper.getSuggestPrice(),
                    salePageWrapper.getMinSuggestPrice(), salePageWrapper.getMaxSuggestPrice(),
                    salePageWrapper.getStatusDef(),
                    salePageWrapper.isDisplayExcludeECouponDiscount(), salePageWrapper.isShowSoldQty(),
                    salePageWrapper.getSoldQty(), salePageWrapper.getMajorList(),
                    salePageWrapper.getPayProfileTypeDefList(),
                    salePageWrapper.getSellingStartDateTime(), tags, salePageWrapper.getFirstScreenLeadingYoutubeURL(),
                    salePageWrapper.getFirstScreenTailingYoutubeURL(),
                    salePageWrapper.getIsPurchaseExtra(), salePageWrapper.getPurchaseExtraAmountThreshold(),
                    salePageWrapper.isHiddenSalePage(), salePageWrapper.hasSKU(),
                    salePageWrapper.isShowStockQty(), stockQty, salePageWrapper.isPointsPayProduct(),
                    salePageWrapper.getPointsPayPairs(), salePageWrapper.isEnableBookingPickupDate(),
                    salePageWrapper.getPrepareDays(), salePageWrapper.getAvailablePickupStartDateTime(),
                    salePageWrapper.getAvailablePickupEndDateTime(), salePageWrapper.getLocationId(),
                    salePageWrapper.getSKUPropertySetList(), reviewPreview, regularOrderProvider);

            // Rows added with smallSpace pass this 8dp value as addItem's second int; the other
            // rows pass zeros there.
            int smallSpace = DimensUtil.dpToPx(8.0F);
            int headersMargin = DisplayUtils.getDimensionPixelSize(DimenRes2.slarge_space);

            // product
            adapter.addItem(salePageData, 0, 0, 0);
            if (salePageWrapper.hasSKU()) {
                // Buying is shown for a normal page, or for a sold-out page whose sold-out action
                // type equals the back-in-stock alert value, ignoring case. Every other status
                // hides it.
                boolean visibility = (skuStatus == SalePageStatus.Normal) || (skuStatus == SalePageStatus.SoldOut
                        && salePageWrapper.getSoldOutActionType().
                        equalsIgnoreCase(SoldOutActionType.BACK_IN_STOCK_ALERT.getValue()));
                // 如果為分享賺，不出現採購按鈕
                if (isShareToBuy) {
                    visibility = false;
                }
                skuItem = new SkuItem(visibility);
                adapter.addItem(skuItem, 0, smallSpace, 0);
            }

            // 行銷活動標籤
            if(this.applicableActivities != null && this.applicableActivities.size() > 0){
                // The header shows the full count, even though at most five detail rows follow.
                ApplicableActivityHeaderItem headerItem = new ApplicableActivityHeaderItem(
                        this.applicableActivities.size());
                adapter.addItem(headerItem, 0, smallSpace, 0);


                ProductAdapter adapter1 = adapter;
                List<ProductApplicableActivityDetailModel> applicableActivities = this.applicableActivities;
                List<ApplicableActivityDetailItem> applicableActivityDetailItems = new ArrayList<>();
                // For example, seven activities give five rows, with the fifth marked isLast, plus
                // the footer below. Three activities give three rows, with the third marked last
                // and no footer.
                int size = Math.min(5, applicableActivities.size());
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        ProductApplicableActivityDetailModel promotionGroupModel = applicableActivities.get(i);
                        ApplicableActivityDetailItem applicableActivityDetailItem = new ApplicableActivityDetailItem(
                                promotionGroupModel);

                        applicableActivityDetailItems.add(applicableActivityDetailItem);
                    }
                    applicableActivityDetailItems.get(size - 1).isLast = true;
                }
                // Detail rows are appended straight to the registry's item list instead of through
                // addItem. One zero ItemInfo is added for each of them, so itemInfos stays the
                // same length as the items.
                adapter1.viewTypeRegistry.items.addAll(applicableActivityDetailItems);
                int size1 = applicableActivityDetailItems.size();
                for (int i = 0; i < size1; i++) {
                    adapter1.itemInfos.add(new ProductAdapter.ItemInfo(0, 0, 0));
                }


                // The footer, whose listener opens the activity dialog, is added only when the
                // list was cut off at five.
                if (headerItem.count > 5) {
                    adapter.addItem(new PlaceholderItem(), 0, 0, 0);
                }
            }

            // 運費說明
            adapter.addItem(
                    new DeliveryItem(salePageWrapper.getPayProfileTypeDefList(), salePageWrapper.getFreeShippingTag()),
                    0, smallSpace, 0);
            // The spacer block is added when either ads or descriptions has entries. A missing
            // argument counts as empty.
            if (!isEmptyArray(this.ads) || !isEmptyArray(this.descriptions)) {
                int topMargin = DisplayUtils.getDimensionPixelSize(DimenRes2.middle_margin_top);
                int bottomMargin = DisplayUtils.getDimensionPixelSize(DimenRes2.middle_margin_bottom);

                adapter.addItem(new ItemHeightItem(topMargin), 0, smallSpace, 0);

                // 促銷活動描述
                if (!isEmptyArray(this.ads)) {
                    StringBuilder builder = new StringBuilder();
                    for (String item : this.ads) {
                        builder.append(item).append("\n");
                    }
                    // Removes the newline after the last ad. The array is non-empty here, so the
                    // builder is never empty. For example, {"A", "B"} becomes "A\nB".
                    builder.deleteCharAt(builder.length() - 1);
                    adapter.addItem(new TextItem(builder.toString()), 0, 0, 0);
                    adapter.addItem(new ItemHeightItem(headersMargin), 0, 0, 0);
                }

                // 商品特色
                if (!isEmptyArray(descriptions)) {
                    adapter.addItem(new SimpleHeaderItem(getString(StringRes2.product_features)), 0, 0, 0);
                    for (String item : this.descriptions) {
                        adapter.addItem(new DottedTextItem(item), 0, 0, 0);
                    }
                }

                adapter.addItem(new ItemHeightItem(bottomMargin), 0, 0, 0);
            }

            // Tags
            if (nununiData != null && !nununiData.getTags().isEmpty()) {
                adapter.addItem(new TagListItem(nununiData.getTags(), this.salePageId), 0, smallSpace, 0);
            }

            // 相關創作者
            if (this.ixroRixItems != null && !this.ixroRixItems.isEmpty()) {
                adapter.addItem(
                        new RelatedWorksItem(this.ixroRixItems, new ProductIxroRixItemListener(this)), 0, smallSpace, 0);
                adapter.addItem(new ItemHeightItem(smallSpace), 0, 0, 0);
            }

            // PULL UP span
            adapter.addItem(new PullUpItem(true), 0, 0, 0);

            // The listeners are set before setAdapter, so the adapter can copy them into the pager
            // holder when it creates that holder.
            adapter.galleryListener = new ProductGalleryListener(this);
            adapter.skuListener = new ProductFirstScreenCallback(this);
            adapter.imageClickListener = new ProductImageClickListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.setBackgroundColor(ThemeKeys.getBackgroundColor());
            // Both scroll listeners are appended on each call to bindItems. onCreateView makes
            // that call once for each new view.
            recyclerView.scrollListeners.add(new ProductParallaxScrollListener(this));
            recyclerView.scrollListeners.add(new ProductFragmentScrollListener(this));
            recyclerView.addItemDecoration(new ItemSpacingDecoration());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onApplicableActivityClick(ProductApplicableActivityDetailModel productPromotionGroupModel){
        // Without an activity nothing happens at all, not even the analytics event.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ProductApplicableActivityDetailModel.ActivityType activityType = productPromotionGroupModel.type;
        long rowId = productPromotionGroupModel.id;
        // The row id opens an e-coupon, a promotion or a free-gift page. Any other type opens
        // nothing.
        switch (activityType){
            case ECoupon:
                AppRouter.openECouponDetail(rowId, 0L, "arg_from_other").navigate(activity, null);
                break;
            case Promotion:
                // This flag picks which of the two promotion routes is opened with the same id.
                boolean openWithPromotionType = productPromotionGroupModel.openWithPromotionType;
                int promotionId = (int) rowId;
                if (openWithPromotionType) {
                    AppRoutes.openPromotion(activity, promotionId, false);
                } else {
                    AppRoutes.openPromotionById(activity, promotionId, false);
                }
                break;
            case Gift:
                AppRoutes.openPromotionFreeGiftDetail(activity, (int) rowId);
                break;
            default:
                break;
        }

        // Sent after navigation for every activity type, with the model's name as the label.
        AnalyticsTracker.getInstance().sendEvent(getContext().getString(StringRes2.ga_category_product_page),
                getContext().getString(StringRes2.ga_action_product_page_applicable_activity),
                productPromotionGroupModel.name);
    }

    /**
     * Treats null and zero-length arrays alike, since either one means there is nothing to show.
     */
    public final boolean isEmptyArray(@Nullable String[] items) {
        return (items == null || items.length == 0);
    }

    @Override
    public ElevationUtils getToolbarElevation() {
        return ElevationUtils.DontChange;
    }

    /**
     * Maps scroll to a fraction over two thirds of the pager's height. When the pager row is on
     * screen, its measured height is used and cached in the recycler view; otherwise the cached
     * height is used. For example, a height of 900 gives 600, so a scroll of 300 returns 0.5 and
     * 600 or more returns 1. With no known height, adapter or list, the result is 0.
     */
    public float getScrollFraction() {
        int elevationPosition = 0;
        if (adapter != null && recyclerView != null) {
            int productDataPosition = adapter.findPositionOf(SalePageData.class);
            View view = recyclerView.getLayoutManager().findViewByPosition(productDataPosition);
            if (view != null) {
                View productPagerView = view.findViewById(ViewIds.viewholder_product_pager_pager);
                if (productPagerView != null) {
                    recyclerView.viewPagerHeight = productPagerView.getMeasuredHeight();
                    // Integer division: a height of 1000 gives 666.
                    elevationPosition = Math.max((productPagerView.getMeasuredHeight() * 2) / 3, 0);
                }
            } else {
                int productPagerCacheHeight = recyclerView.getViewPagerCacheHeight();
                if (productPagerCacheHeight > 0) {
                    elevationPosition = Math.max((productPagerCacheHeight * 2) / 3, 0);
                }
            }
        }

        if (elevationPosition > 0) {
            int computedScrollY = recyclerView != null ? recyclerView.getComputedScrollY() : 0;
            float fraction = computedScrollY / (float) elevationPosition;
            // A negative scroll is clamped to 0 and anything past the threshold is clamped to 1.
            if (fraction < 0) {
                return 0;
            } else if (fraction >= 1) {
                return 1;
            } else {
                return fraction;
            }
        }

        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the value that the gallery launch in GalleryPagerAdapter passes.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Falls back to page 0 when the extra is missing. The Integer payload reaches
                    // ProductFirstScreenAdapter.onBindViewHolder, which moves the pager.
                    selectedPageIndex = data.getIntExtra("resultExtraPageIndex", 0);
                    adapter.notifyItemChanged(0, selectedPageIndex);
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host may implement either callback, both or neither. A field stays null for any
        // callback the host lacks, and onDetach clears both.
        if (context instanceof ProductPageListener) {
            this.listener = (ProductPageListener) context;
        }

        if (context instanceof ProductLoadCallback) {
            this.pageListener = (ProductLoadCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        // Missing keys fall back to false, 0 or null. A missing review preview keeps the default
        // from the initializer.
        if (args != null) {
            isShoppingCart = args.getBoolean(KEY_IS_SHOPPING_CART);
            stockQty = args.getInt(KEY_STOCK_QTY, 0);
            salePageId = args.getInt(KEY_SALE_PAGE_ID);
            tags = args.getStringArrayList(KEY_TAGS);
            descriptions = args.getStringArray(KEY_DESCRIPTIONS);
            ads = args.getStringArray(KEY_ADS);
            SalePageReviewPreview reviewPreview = args.getParcelable(KEY_REVIEW_PREVIEW);
            if (reviewPreview != null) {
                this.reviewPreview = reviewPreview;
            }
            regularOrderProvider = (RegularOrderProvider) args.getSerializable(KEY_REGULAR_ORDER_PROVIDER);
        }

        View view = inflater.inflate(LayoutIds.fragment_product_first_screen, container, false);
        recyclerView = view.findViewById(ViewIds.fragment_product_first_screen_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // A fresh adapter per view, so bindItems always fills an empty list.
        adapter = new ProductFirstScreenAdapter();
        bindItems();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
        this.pageListener = null;
    }

    @Override public void onResume() {
        super.onResume();
        // Sends the stored page again on each resume so the pager shows it. Before any gallery
        // result, this is page 0.
        adapter.notifyItemChanged(0, selectedPageIndex);//Update Viewpager index
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cached pager height is saved with the scroll, so getScrollFraction can work after a
        // restore before the pager is measured again.
        outState.putInt(KEY_SCROLL_Y, recyclerView.getComputedScrollY());
        outState.putInt(KEY_VIEWPAGER_HEIGHT, recyclerView.getViewPagerCacheHeight());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Without saved state, the recycler view's scroll and height values are left as they are.
        if (savedInstanceState != null) {
            recyclerView.setComputedScrollY(savedInstanceState.getInt(KEY_SCROLL_Y));
            recyclerView.viewPagerHeight = savedInstanceState.getInt(KEY_VIEWPAGER_HEIGHT);
        }
    }
}
