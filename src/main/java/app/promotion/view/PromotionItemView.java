/*
 * Shows one promotion product row with an image pager, title, prices and an add-to-cart button.
 * The constructor inflates and looks up the views once; setData binds a SalePageShort and installs
 * listeners that read addToCartListener when they fire, so a listener set after setData still
 * takes effect. Both callbacks reach the hosting fragment through that listener: a cart error
 * flags the cart as updated and refreshes the session, and a tap on the row or image opens the
 * product page.
 */
package app.promotion.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.module.promotion.ui.v1.PromotionItemListener;
import com.torlanix.module.promotion.ui.v1.PromotionListAdapter;
import com.torlanix.ui.AddShoppingCartButton;

import java.util.Arrays;
import java.util.Objects;

import app.router.ProductPageRoutes;

import tracking.gaevents.AddCartMode;

import router.AppRouter;

import common.PriceDisplay;
import session.UserSessionManager;

import app.event.ColorResources;
import app.event.LayoutIds;
import app.event.ViewIds;

import theme.ThemeManager;

public class PromotionItemView extends RelativeLayout {

    /**
     * Must be a PromotionItemListener when set, because both callbacks cast it to reach its
     * fragment; while null, cart errors and taps do nothing here.
     */
    public PromotionListAdapter.ItemListener addToCartListener;

    public TextView titleView;
    public TextView priceView;
    public TextView suggestPriceView;
    public ProductImagePagerView picView;
    public AddShoppingCartButton addToCartButton;
    public View mustBuyLine;

    public View layout;

    public PromotionItemView(Context context) {
        super(context);
        // attachToRoot is true, so the returned layout is this view itself and it receives the row
        // click listener.
        layout = LayoutInflater.from(getContext()).inflate(LayoutIds.promotion_item_layout, this, true);
        this.setBackgroundColor(Color.WHITE);

        ViewCompat.setElevation(this, 1.0f);

        mustBuyLine = layout.findViewById(ViewIds.must_buy_item_line);
        picView = (ProductImagePagerView) layout.findViewById(ViewIds.promotion_item_pic);
        titleView = (TextView) layout.findViewById(ViewIds.promotion_item_title);
        priceView = (TextView) layout.findViewById(ViewIds.promotion_item_price);
        suggestPriceView = (TextView) layout.findViewById(ViewIds.promotion_item_suggest_price);
        suggestPriceView.setPaintFlags(suggestPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        addToCartButton = (AddShoppingCartButton) layout.findViewById(ViewIds.promotion_item_add_shopping_cart);

        // Price colour is set once here from the themed accent of the price font colour; setData
        // does not change it.
        priceView.setTextColor(ThemeManager.getInstance().resolveAccentColor(this.getResources().getColor(ColorResources.font_price)));
    }

    public void setAddShoppingCartBtnMode(AddCartMode addToCartScreenMode) {
        this.addToCartButton.setMode(addToCartScreenMode);
    }

    public void setAddShoppingCartListener(PromotionListAdapter.ItemListener listener) {
        this.addToCartListener = listener;
    }

    public void setData(final SalePageShort salePage) {
        // PicList must be a non-null array; Arrays.asList wraps it as a fixed-size list backed by
        // the array instead of copying it.
        picView.setImageUrls(Arrays.asList(salePage.PicList));
        picView.setSalePageId(String.valueOf(salePage.SalePageId));
        titleView.setText(salePage.Title);

        final PriceDisplay priceDisplay = new PriceDisplay(priceView, suggestPriceView);
        priceDisplay.setPrices(salePage.Price, salePage.SuggestPrice, null);

        ThemeManager.getInstance().applyButtonStyle(addToCartButton);
        addToCartButton.setSalePageId(salePage.SalePageId);
        addToCartButton.setFocusable(false);
        // The sale page is stored as the button tag, so code holding only the button can read the
        // item back with getTag.
        addToCartButton.setTag(salePage);
        addToCartButton.setSalePageId(salePage.SalePageId);
        addToCartButton.setonAddShoppingCartListener(new AddShoppingCartButton.AddToCartListener() {
            @Override
            public void onError(ReturnCode errCode) {
                // The cart-updated flag is set on the fragment and the session refreshed with a
                // null callback; both happen only when a listener is present.
                if (addToCartListener != null) {
                    ((PromotionItemListener) addToCartListener).fragment.cartUpdated = true;
                    UserSessionManager.instance.refresh(null);
                }
            }
        });

        // One listener serves both the image pager and the row; it routes to the product page with
        // the fragment's source and starts it from the fragment's activity.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addToCartListener != null) {

                    Objects.requireNonNull((PromotionItemListener) addToCartListener);
                    ProductPageRoutes.routeProductPage(AppRouter.router,salePage.SalePageId, ((PromotionItemListener) addToCartListener).fragment.source)
                            .navigate(((PromotionItemListener) addToCartListener).fragment.getActivity(),null);
                }
            }
        };

        picView.setOnClickListener(listener);
        layout.setOnClickListener(listener);
    }
}
