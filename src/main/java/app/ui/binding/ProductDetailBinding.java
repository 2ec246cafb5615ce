/*
 * Binds a detail layout rooted in a LinearLayout: many TextViews, layout containers, a Barrier, a
 * FavoriteButton, two ProductTagViews, a price view, an image pager, a video layout and a nested
 * TextRowBinding. The constructor takes thirty-five positional arguments whose names differ from
 * the field names, so the assignment list, not the names, decides which view lands in which field.
 * For example, the field viewholderProductPagerTitleTextview is filled from the argument called
 * shipping. getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.FavoriteButton;
import com.torlanix.product.firstscreen.ui.ProductTagView;
import com.torlanix.product.firstscreen.ui.ProductYoutubeLayout;
import com.torlanix.product.firstscreen.ui.VirtualProductDescriptionView;
import com.torlanix.product.ui.ProductPriceView;
import com.torlanix.ui.SalePageImageListViewPager;

public final class ProductDetailBinding implements ViewBinding {

    /**
     * Returned by getRoot and taken from the first argument. The other LinearLayout fields come
     * from separate arguments.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from the second argument, o2oDetailDescription. It is the only
     * VirtualProductDescriptionView passed in.
     */
    @NonNull
    public final VirtualProductDescriptionView customVirtualProductDescriptionView;

    /**
     * This field and the next two TextView fields take the fourth, fifth and sixth arguments
     * (brand, o2oTextB, productAttributeLabelSellerInfoCategory). Because their types match,
     * position alone tells them apart.
     */
    @NonNull
    public final TextView productOrderTypeDescription;

    @NonNull
    public final TextView productPartialPickupLimitDescription;

    @NonNull
    public final TextView productPartialPickupLimitTitle;

    /**
     * Typed as a plain View and filled from productInfoBuyButtonDivider, the seventh argument, so
     * any widget class can fill it.
     */
    @NonNull
    public final View productRegularOrderDivider;

    /**
     * productReviewHeader is a nested TextRowBinding, so its texts are reached as
     * productReviewHeader.productReviewHeaderStarLevel and .productReviewHeaderReviewsQty.
     */
    @NonNull
    public final TextRowBinding productReviewHeader;

    /**
     * This field and regularOrderInstructionTitle come from the ninth and tenth arguments, both
     * TextView and named for seller-info labels.
     */
    @NonNull
    public final TextView productWhatIsThisOrder;

    @NonNull
    public final TextView regularOrderInstructionTitle;

    /**
     * Holds the Barrier passed as the eleventh argument, named shippingTypeBarrier, not titleBarrier, which
     * comes third.
     */
    @NonNull
    public final Barrier shippingTypeBarrier;

    /**
     * Filled from productAttributeListSellerInfoContactNumberMobile, the twelfth argument.
     */
    @NonNull
    public final TextView viewholderProductPagerBuyerListTextview;

    /**
     * Filled from o2oDetailSeller, the thirteenth argument.
     * viewholderProductPagerExcludeEcouponLayout takes productAttrLayout, the fifteenth, and both
     * are LinearLayout.
     */
    @NonNull
    public final LinearLayout viewholderProductPagerExcludeEcouponDetailLayout;

    /**
     * Filled from productAttributeListSellerInfoContactNumberTel, the fourteenth argument.
     */
    @NonNull
    public final TextView viewholderProductPagerExcludeEcouponDetailTextview;

    @NonNull
    public final LinearLayout viewholderProductPagerExcludeEcouponLayout;

    /**
     * Filled from favoriteButton, the seventeenth argument and the only FavoriteButton.
     */
    @NonNull
    public final FavoriteButton viewholderProductPagerFavoritePopBox;

    /**
     * Filled from productAttributeListSellerInfoEmail, the nineteenth argument.
     */
    @NonNull
    public final TextView viewholderProductPagerIndicator;

    /**
     * Filled from productInfoVipPriceLayout, the twentieth argument. This is the only
     * ConstraintLayout field.
     */
    @NonNull
    public final ConstraintLayout viewholderProductPagerLayout;

    @NonNull
    public final FrameLayout viewholderProductPagerOnsaleContainer;

    /**
     * Filled from productAttributeListSellerInfoName, the twenty-second argument.
     */
    @NonNull
    public final TextView viewholderProductPagerOnsaleTextview;

    /**
     * Filled from productImgScrollView, the twenty-third argument.
     */
    @NonNull
    public final SalePageImageListViewPager viewholderProductPagerPager;

    /**
     * Filled from productInfoPrice, the twenty-fourth argument.
     */
    @NonNull
    public final ProductPriceView viewholderProductPagerPriceLayout;

    /**
     * This field and the threshold TextView below take productLayout and productInfoSale, the
     * twenty-fifth and twenty-sixth arguments.
     */
    @NonNull
    public final LinearLayout viewholderProductPagerPurchaseExtraThresholdLayout;

    @NonNull
    public final TextView viewholderProductPagerPurchaseExtraThresholdTextview;

    /**
     * This field and viewholderProductPagerShippingTypeTextview take productInfoVipName and
     * productInfoVipPrice, the twenty-seventh and twenty-eighth arguments.
     */
    @NonNull
    public final TextView viewholderProductPagerShippingInfoTextview;

    @NonNull
    public final TextView viewholderProductPagerShippingTypeTextview;

    /**
     * The tag and points-pay type views share the type ProductTagView. Each is assigned from its own
     * argument, so their positions in the call must not be exchanged.
     */
    @NonNull
    public final ProductTagView viewholderProductPagerTagLinearlayout;

    /**
     * Filled from the argument named shipping, the thirtieth, not from the one named title.
     */
    @NonNull
    public final TextView viewholderProductPagerTitleTextview;

    /**
     * Filled from detailYoutubeLayout, the thirty-first argument.
     */
    @NonNull
    public final ProductYoutubeLayout viewholderProductPagerYoutubeButton;

    /**
     * Filled from the argument named stock, the thirty-second.
     */
    @NonNull
    public final TextView viewholderProductPointsPayTitle;

    /**
     * Filled from topTagView, the thirty-third argument. viewholderProductPagerTagLinearlayout
     * takes tagView, the twenty-ninth.
     */
    @NonNull
    public final ProductTagView viewholderProductPointsPayType;

    /**
     * Filled from the argument named title, the thirty-fourth.
     */
    @NonNull
    public final TextView viewholderProductSoldAmountTextview;

    /**
     * Filled from variationLabel, the thirty-fifth and last argument.
     */
    @NonNull
    public final TextView viewholderProductStockTextview;

    public ProductDetailBinding(@NonNull LinearLayout rootView,
                                @NonNull VirtualProductDescriptionView o2oDetailDescription,
                                @NonNull Barrier titleBarrier,
                                @NonNull TextView brand,
                                @NonNull TextView o2oTextB,
                                @NonNull TextView productAttributeLabelSellerInfoCategory,
                                @NonNull View productInfoBuyButtonDivider,
                                @NonNull TextRowBinding textRow,
                                @NonNull TextView productAttributeLabelSellerInfoDescription,
                                @NonNull TextView productAttributeLabelSellerInfoHeader,
                                @NonNull Barrier barrier,
                                @NonNull TextView productAttributeListSellerInfoContactNumberMobile,
                                @NonNull LinearLayout o2oDetailSeller,
                                @NonNull TextView productAttributeListSellerInfoContactNumberTel,
                                @NonNull LinearLayout productAttrLayout,
                                @NonNull TextView productAttributeListSellerInfoCurationMemberName,
                                @NonNull FavoriteButton favoriteButton,
                                @NonNull FrameLayout container,
                                @NonNull TextView productAttributeListSellerInfoEmail,
                                @NonNull ConstraintLayout productInfoVipPriceLayout,
                                @NonNull FrameLayout imageContainer,
                                @NonNull TextView productAttributeListSellerInfoName,
                                @NonNull SalePageImageListViewPager productImgScrollView,
                                @NonNull ProductPriceView productInfoPrice,
                                @NonNull LinearLayout productLayout,
                                @NonNull TextView productInfoSale,
                                @NonNull TextView productInfoVipName,
                                @NonNull TextView productInfoVipPrice,
                                @NonNull ProductTagView tagView,
                                @NonNull TextView shipping,
                                @NonNull ProductYoutubeLayout detailYoutubeLayout,
                                @NonNull TextView stock,
                                @NonNull ProductTagView topTagView,
                                @NonNull TextView title,
                                @NonNull TextView variationLabel) {
        this.rootView = rootView;
        this.customVirtualProductDescriptionView = o2oDetailDescription;
        this.productOrderTypeDescription = brand;
        this.productPartialPickupLimitDescription = o2oTextB;
        this.productPartialPickupLimitTitle = productAttributeLabelSellerInfoCategory;
        this.productRegularOrderDivider = productInfoBuyButtonDivider;
        this.productReviewHeader = textRow;
        this.productWhatIsThisOrder = productAttributeLabelSellerInfoDescription;
        this.regularOrderInstructionTitle = productAttributeLabelSellerInfoHeader;
        this.shippingTypeBarrier = barrier;
        this.viewholderProductPagerBuyerListTextview = productAttributeListSellerInfoContactNumberMobile;
        this.viewholderProductPagerExcludeEcouponDetailLayout = o2oDetailSeller;
        this.viewholderProductPagerExcludeEcouponDetailTextview = productAttributeListSellerInfoContactNumberTel;
        this.viewholderProductPagerExcludeEcouponLayout = productAttrLayout;
        this.viewholderProductPagerFavoritePopBox = favoriteButton;
        this.viewholderProductPagerIndicator = productAttributeListSellerInfoEmail;
        this.viewholderProductPagerLayout = productInfoVipPriceLayout;
        // The on-sale container is imageContainer, the twenty-first argument, not container, the FrameLayout passed
        // eighteenth.
        this.viewholderProductPagerOnsaleContainer = imageContainer;
        this.viewholderProductPagerOnsaleTextview = productAttributeListSellerInfoName;
        this.viewholderProductPagerPager = productImgScrollView;
        this.viewholderProductPagerPriceLayout = productInfoPrice;
        this.viewholderProductPagerPurchaseExtraThresholdLayout = productLayout;
        this.viewholderProductPagerPurchaseExtraThresholdTextview = productInfoSale;
        this.viewholderProductPagerShippingInfoTextview = productInfoVipName;
        this.viewholderProductPagerShippingTypeTextview = productInfoVipPrice;
        this.viewholderProductPagerTagLinearlayout = tagView;
        this.viewholderProductPagerTitleTextview = shipping;
        this.viewholderProductPagerYoutubeButton = detailYoutubeLayout;
        this.viewholderProductPointsPayTitle = stock;
        this.viewholderProductPointsPayType = topTagView;
        this.viewholderProductSoldAmountTextview = title;
        this.viewholderProductStockTextview = variationLabel;
    }

    /**
     * Returns the LinearLayout from the first argument.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
