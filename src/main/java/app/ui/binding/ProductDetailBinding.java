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

/**
 * Binding for a product detail layout under a LinearLayout root. All fields are final and
 * non-null, set once by the constructor.
 */
public final class ProductDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final VirtualProductDescriptionView o2oDetailDescription;

    @NonNull
    public final TextView brand;

    @NonNull
    public final TextView o2oTextB;

    @NonNull
    public final TextView productAttributeLabelSellerInfoCategory;

    @NonNull
    public final View productInfoBuyButtonDivider;

    /**
     * textRow is a nested TextRowBinding, so its texts are reached as textRow.rowTitle and
     * textRow.rowSubtitle.
     */
    @NonNull
    public final TextRowBinding textRow;

    @NonNull
    public final TextView productAttributeLabelSellerInfoDescription;

    @NonNull
    public final TextView productAttributeLabelSellerInfoHeader;

    /**
     * Holds the Barrier passed as the eleventh argument, named barrier, not titleBarrier, which
     * comes third.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView productAttributeListSellerInfoContactNumberMobile;

    @NonNull
    public final LinearLayout o2oDetailSeller;

    @NonNull
    public final TextView productAttributeListSellerInfoContactNumberTel;

    @NonNull
    public final LinearLayout productAttrLayout;

    @NonNull
    public final FavoriteButton favoriteButton;

    @NonNull
    public final TextView productAttributeListSellerInfoEmail;

    @NonNull
    public final ConstraintLayout productInfoVipPriceLayout;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final TextView productAttributeListSellerInfoName;

    /**
     * Declared as SalePageImageListViewPager. Code should rely on that type, not on the field's
     * name.
     */
    @NonNull
    public final SalePageImageListViewPager productImgScrollView;

    @NonNull
    public final ProductPriceView productInfoPrice;

    @NonNull
    public final LinearLayout productLayout;

    @NonNull
    public final TextView productInfoSale;

    @NonNull
    public final TextView productInfoVipName;

    @NonNull
    public final TextView productInfoVipPrice;

    /**
     * tagView and topTagView share the type ProductTagView. Each is assigned from its own
     * same-named argument, so their positions in the call must not be exchanged.
     */
    @NonNull
    public final ProductTagView tagView;

    @NonNull
    public final TextView shipping;

    @NonNull
    public final ProductYoutubeLayout detailYoutubeLayout;

    @NonNull
    public final TextView stock;

    @NonNull
    public final ProductTagView topTagView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView variationLabel;

    /**
     * Over thirty positional arguments, most of them TextView. The compiler checks only types, so
     * two TextViews given in swapped order bind the wrong text. The two Barrier parameters
     * (titleBarrier, barrier) and the two FrameLayout parameters (container, imageContainer) carry
     * the same risk.
     */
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
        this.o2oDetailDescription = o2oDetailDescription;
        this.brand = brand;
        this.o2oTextB = o2oTextB;
        this.productAttributeLabelSellerInfoCategory = productAttributeLabelSellerInfoCategory;
        this.productInfoBuyButtonDivider = productInfoBuyButtonDivider;
        this.textRow = textRow;
        this.productAttributeLabelSellerInfoDescription = productAttributeLabelSellerInfoDescription;
        this.productAttributeLabelSellerInfoHeader = productAttributeLabelSellerInfoHeader;
        this.barrier = barrier;
        this.productAttributeListSellerInfoContactNumberMobile = productAttributeListSellerInfoContactNumberMobile;
        this.o2oDetailSeller = o2oDetailSeller;
        this.productAttributeListSellerInfoContactNumberTel = productAttributeListSellerInfoContactNumberTel;
        this.productAttrLayout = productAttrLayout;
        this.favoriteButton = favoriteButton;
        this.productAttributeListSellerInfoEmail = productAttributeListSellerInfoEmail;
        this.productInfoVipPriceLayout = productInfoVipPriceLayout;
        // imageContainer is the twenty-first argument, not container, the FrameLayout passed
        // eighteenth.
        this.imageContainer = imageContainer;
        this.productAttributeListSellerInfoName = productAttributeListSellerInfoName;
        this.productImgScrollView = productImgScrollView;
        this.productInfoPrice = productInfoPrice;
        this.productLayout = productLayout;
        this.productInfoSale = productInfoSale;
        this.productInfoVipName = productInfoVipName;
        this.productInfoVipPrice = productInfoVipPrice;
        this.tagView = tagView;
        this.shipping = shipping;
        this.detailYoutubeLayout = detailYoutubeLayout;
        this.stock = stock;
        this.topTagView = topTagView;
        this.title = title;
        this.variationLabel = variationLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outer LinearLayout rootView, not productLayout or productAttrLayout.
        return rootView;
    }

}
