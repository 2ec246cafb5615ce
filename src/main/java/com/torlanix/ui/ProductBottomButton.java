/*
 * Drives a product page's bottom bar, which shows either an add-to-cart and buy-now pair or one
 * status button in their place. The constructor inflates the layout, gives each cart button its
 * own event mode and result listener, and attaches a badge fed by the session's cart count.
 * Callers set isShare, isHiddenSalePage and onButtonClickListener, then call setMode, which picks
 * the visible buttons and sets the text, style and click handler. Cart results come back through
 * the two listener fields at the end. Their error path closes the progress dialog and reports the
 * page held in salePage to analytics through handleAddCartResult.
 */
package com.torlanix.ui;

import app.analytics.AnalyticsTracker;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import tracking.gaevents.BottomButtonClickListener;
import tracking.gaevents.BuyNowEvent;
import tracking.gaevents.ProductPageAddToCartBottomEvent;

import app.event.AppContextHolder;
import app.event.ColorResources;
import app.resources.DrawableIds;
import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;

import widget.BadgeView;
import dimension.DimensionUtils;
import theme.ThemeManager;
import util.DrawableUtils;
import session.UserSessionManager;
import app.badge.BadgeStateObserver;
import background.DisabledButtonBackground;

public class ProductBottomButton extends LinearLayout {

    public static final int NONE = 0x00;

    /**
     * Page states that setMode maps onto the bar; Close matches none of setMode's branches, so
     * passing it leaves the bar as it was.
     */
    public enum ButtonMode {
        Share2Buy, Normal, Not_Start, Sold_Out, Close, Not_Choose, Back_In_Stock_Alert, Cancel_Back_In_Stock_Alert,
        Sold_Out_No_Restock, Sold_Out_Restock, Sold_Out_Choose_Nearby_Retail_Store
    }

    /**
     * Both cart buttons are the same widget type and differ only in the event object and result
     * listener the constructor gives each.
     */
    public AddShoppingCartButton shoppingCartButton;
    public AddShoppingCartButton buyNowButton;
    public Button allStatusButton;
    public ProgressDialog progressDialog;
    /**
     * Read by handleAddCartResult and returned by getSalePage; nothing here assigns it, so a
     * caller must set it before a cart result can be tracked.
     */
    public SalePageWrapper salePage;
    /**
     * Read by setMode only for Share2Buy: true shows the normal cart pair, false shows the share
     * button.
     */
    public boolean isShare = false;
    public OnButtonClickListener onButtonClickListener;
    /**
     * Only matters for Share2Buy while isShare is false; the share button then gets its disabled
     * drawable and no click handler.
     */
    public boolean isHiddenSalePage = false;

    public ProductBottomButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Inflated with this view as root and attached, so findViewById on the returned view or on
        // this view finds the same children.
        View mView = LayoutInflater.from(getContext()).inflate(LayoutIds.product_info_bottom_button, this, true);

        allStatusButton = (Button) mView.findViewById(ViewIds.product_salepage_allstatus_btn);
        ViewCompat.setBackground(allStatusButton, DrawableUtils.getButtonBackground());

        // shoppingCartListener and buyNowListener are declared at the end of the class, but Java
        // runs field initializers before the constructor body, so both are already non-null when
        // they are registered here.
        shoppingCartButton = (AddShoppingCartButton) mView.findViewById(ViewIds.product_salepage_add_shoppingcart_btn);
        shoppingCartButton.setMode(new ProductPageAddToCartBottomEvent());
        shoppingCartButton.setonAddShoppingCartListener(shoppingCartListener);
        ThemeManager.getInstance().setSecondaryButtonStyle(shoppingCartButton);

        buyNowButton = (AddShoppingCartButton) mView.findViewById(ViewIds.product_salepage_buynow_btn);
        buyNowButton.setMode(new BuyNowEvent());
        buyNowButton.setonAddShoppingCartListener(buyNowListener);
        ThemeManager.getInstance().setPrimaryButtonStyle(buyNowButton);

        // The cart icon area gets a BottomButtonClickListener with tag 2; setMode gives the status
        // button the same listener class with tags 0, 1 and 3, so the tag is what tells the cases
        // apart.
        ConstraintLayout buttonCart   = (ConstraintLayout) findViewById(ViewIds.shopping_cart_layout);
        buttonCart.setOnClickListener(new BottomButtonClickListener(this, 2));

        // The badge is anchored to the cart area, shifted 11dp horizontally and then made visible;
        // each change is followed by invalidate so it redraws.
        BadgeView badgeView = new BadgeView(getContext());
        badgeView.attachTo(buttonCart);
        badgeView.offsetX = DimensionUtils.dpToPx(badgeView.getContext(), 11.0F);
        badgeView.updateBadgePosition();
        badgeView.invalidate();
        badgeView.setBadgeMargin(0.0F, true);
        badgeView.hidden = false;
        badgeView.invalidate();

        // The count is observed only when the hosting context is a LifecycleOwner, so observation
        // is tied to that lifecycle; in any other context the badge is never updated from the
        // count.
        if (getContext() instanceof LifecycleOwner) {
            UserSessionManager sessionManager = UserSessionManager.INSTANCE;
            UserSessionManager.shoppingCartCount.observe((LifecycleOwner) getContext(), new BadgeStateObserver(badgeView, 1));
        }

        // Created once here, so the null checks below only matter if a caller clears the public
        // field.
        progressDialog = new ProgressDialog(getContext());
    }

    /**
     * Status-only layout: both cart buttons hidden and the single wide button shown; callers set
     * its text, state and handler afterwards.
     */
    public final void showStatusButton() {
        shoppingCartButton.setVisibility(View.GONE);
        buyNowButton.setVisibility(View.GONE);
        allStatusButton.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves allStatusButton's text and listener untouched, since it is hidden and the next status
     * mode overwrites them.
     */
    public final void showCartButtons() {
        shoppingCartButton.setVisibility(View.VISIBLE);
        buyNowButton.setVisibility(View.VISIBLE);
        allStatusButton.setVisibility(View.GONE);
        shoppingCartButton.setEnabled(true);
        shoppingCartButton.setEnabled(true);
    }

    /**
     * Shared by the three sold-out modes: disabled background, gray text, and setEnabled(false),
     * so a listener left from an earlier mode does not fire.
     */
    public final void showDisabledStatus(String statusMsg) {
        showStatusButton();
        ViewCompat.setBackground(allStatusButton, DisabledButtonBackground.getDisabledBackground());
        allStatusButton.setText(statusMsg);
        allStatusButton.setEnabled(false);
        allStatusButton.setTextColor(0xFF999999);
    }

    /**
     * Shows the non-cancelable dialog only when it is not already up, so repeated successes don't
     * stack dialogs.
     */
    public void showProgressDialog() {
        if (progressDialog != null && (!progressDialog.isShowing())) {
            progressDialog.setTitle(StringRes2.add_cart_data_processing);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public SalePageWrapper getSalePage() {
        return this.salePage;
    }

    /**
     * Gives one result listener to both cart buttons, so a single handler sees results from
     * either.
     */
    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        shoppingCartButton.setAddShoppingCartListener(buttonClickListener);
        buyNowButton.setAddShoppingCartListener(buttonClickListener);
    }

    public void setIsHiddenSalePage(boolean isHiddenSalePage) {
        this.isHiddenSalePage = isHiddenSalePage;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    /**
     * isShare, isHiddenSalePage and onButtonClickListener are read during this call, not at click
     * time, so they must be set before it.
     */
    public void setMode(final ButtonMode mode) {

        if (mode == ButtonMode.Share2Buy) {

            if (isShare) {
                showCartButtons();
            } else {
                showStatusButton();
                // Cleared first so the hidden-page branch shows no text; the other branch
                // overwrites it with the share label.
                allStatusButton.setText("");
                allStatusButton.setTextColor(ContextCompat.getColor(this.getContext(), ColorResources.white));
                allStatusButton.setEnabled(true);

                // A hidden page gets the disabled share drawable but stays enabled with its
                // listener removed, so taps do nothing.
                if (isHiddenSalePage) {
                    ViewCompat.setBackground(
                            allStatusButton,
                            AppContextHolder.getAppResources().getDrawable(
                                    DrawableIds.btn_item_share_fb_2_buy_disable));

                    allStatusButton.setOnClickListener(null);
                } else {

                    ViewCompat.setBackground(
                            allStatusButton,
                            AppContextHolder.getAppResources().getDrawable(
                                    DrawableIds.btn_item_share_fb_2_buy));

                    // Content description and visible text come from the same string, so screen
                    // readers announce the shown label.
                    allStatusButton.setContentDescription(this.getResources().getString(StringRes2.qe_btn_label_fb_share));
                    allStatusButton.setText(StringRes2.qe_btn_label_fb_share);

                    allStatusButton.setOnClickListener(new ShareClickListener(this));
                }
            }
        } else if (mode == ButtonMode.Normal) {
            showCartButtons();
        } else if (mode == ButtonMode.Not_Start) {
            showStatusButton();
            allStatusButton.setText(StringRes2.btn_label_selling_notify_me);
            allStatusButton.setEnabled(true);
            ThemeManager.getInstance().setPrimaryButtonStyle(allStatusButton);
            // Here and in the alert and store modes below, the handler is attached only when
            // onButtonClickListener is already set; otherwise the button is enabled but keeps
            // whatever click handler it had before.
            if (onButtonClickListener != null) {
                allStatusButton.setOnClickListener(new NotifyClickListener(this));
            }
        } else if (mode == ButtonMode.Sold_Out) {
            showDisabledStatus(getContext().getString(StringRes2.salepage_sold_out_out_of_stock));
        } else if (mode == ButtonMode.Not_Choose) {
            showStatusButton();
            // The empty-basket state uses its own text color and drawable instead of the shared
            // disabled look in showDisabledStatus.
            allStatusButton.setText(StringRes2.promotion_empty_basket);
            allStatusButton.setEnabled(false);
            allStatusButton.setTextColor(getContext().getColor(ColorResources.basket_can_not_buy));
            allStatusButton.setBackground(getContext().getDrawable(DrawableIds.bg_basket_can_not_buy));
        } else if (mode == ButtonMode.Back_In_Stock_Alert) {
            showStatusButton();
            allStatusButton.setText(getContext().getString(StringRes2.btn_back_in_stock_alert));
            allStatusButton.setEnabled(true);
            ThemeManager.getInstance().setPrimaryButtonStyle(allStatusButton);
            if (onButtonClickListener != null) {
                allStatusButton.setOnClickListener(new BottomButtonClickListener(this, 1));
            }
        } else if (mode == ButtonMode.Cancel_Back_In_Stock_Alert) {
            showStatusButton();
            allStatusButton.setText(getContext().getString(StringRes2.btn_cancel_back_in_stock_alert));
            allStatusButton.setEnabled(true);
            // The secondary style sets cancel apart from the primary alert button; tags 1 and 3
            // tell the shared listener class which of the two was tapped.
            ThemeManager.getInstance().setSecondaryButtonStyle(allStatusButton);
            if (onButtonClickListener != null) {
                allStatusButton.setOnClickListener(new BottomButtonClickListener(this, 3));
            }
        } else if (mode == ButtonMode.Sold_Out_No_Restock) {
            showDisabledStatus(getContext().getString(StringRes2.salepage_sold_out_no_restock));
        } else if (mode == ButtonMode.Sold_Out_Restock) {
            showDisabledStatus(getContext().getString(StringRes2.salepage_sold_out_restock));
        } else if (mode == ButtonMode.Sold_Out_Choose_Nearby_Retail_Store) {
            // Repeats showStatusButton's visibility steps; unlike the other sold-out modes the
            // button stays enabled, with white text and the primary style, so it can be tapped.
            shoppingCartButton.setVisibility(View.GONE);
            buyNowButton.setVisibility(View.GONE);
            allStatusButton.setVisibility(View.VISIBLE);
            allStatusButton.setText(getContext().getString(StringRes2.nearby_retail_store_stocks_popup_product_page_no_stock));
            allStatusButton.setTextColor(ContextCompat.getColor(getContext(), ColorResources.white));
            allStatusButton.setEnabled(true);
            ThemeManager.getInstance().setPrimaryButtonStyle(allStatusButton);
            if (onButtonClickListener != null) {
                allStatusButton.setOnClickListener(new BottomButtonClickListener(this, 0));
            }
        }
    }

    public void setOnButtonClickListener(final OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Static and given the view to report on; it does nothing when that view's context or salePage
     * is null. It sends one e-commerce item with quantity 1, then a buy-now or an add-to-cart
     * event with the same price, category and page. The Boolean flag is unboxed, so it must not be
     * null.
     */
    public static void handleAddCartResult(ProductBottomButton productBottomButton, Boolean instantbuy) {

        Context context = productBottomButton.getContext();
        if (context != null && productBottomButton.salePage != null) {

            // Read once so the item and the event that follows carry the same session id.
            String session = AnalyticsTracker.getInstance().getSessionId();
            // Uses the first SKU entry's id, so that list must hold at least one entry; the image
            // URL falls back to an empty string when the page has no main images.
            AnalyticsTracker.getInstance().sendEcommerceItem(1,
                    String.valueOf(productBottomButton.salePage.getSalePageId()),
                    productBottomButton.salePage.getTitle(),
                    productBottomButton.salePage.getPrice().doubleValue(),
                    String.valueOf(productBottomButton.salePage.getSKUPropertySetList().get(0).SaleProductSKUId),
                    "",
                    productBottomButton.getContext().getString(StringRes2.fa_sale_page),
                    productBottomButton.salePage.getShopCategoryText(),
                    productBottomButton.salePage.getMainImageList().isEmpty() ? "" : productBottomButton.salePage.getMainImageList().get(0).PicUrl,
                    session
            );

            if (instantbuy) {
                AnalyticsTracker.getInstance().trackBuyNow(
                        context,
                        productBottomButton.salePage.getPrice().doubleValue(),
                        productBottomButton.salePage.getShopCategoryId(),
                        productBottomButton.salePage.getSalePageId(),
                        productBottomButton.salePage.getTitle(),
                        session);
            } else {
                AnalyticsTracker.getInstance().trackAddToCart(
                        context,
                        productBottomButton.salePage.getPrice().doubleValue(),
                        productBottomButton.salePage.getShopCategoryId(),
                        productBottomButton.salePage.getSalePageId(),
                        productBottomButton.salePage.getTitle(),
                        1,
                        session);
            }
        }
    }

    public interface OnButtonClickListener {
        void onShoppingCartClick(View v);

        void onBuyNowClick(View v);

        void onNotifyClick(View v);

        void onBackInStockClick(View v);

        void onLoginRequired();
    }

    /**
     * Result callback that setButtonClickListener hands to both cart buttons.
     */
    public interface ButtonClickListener {
        void onCartResult(Boolean instantbuy);
    }

    /**
     * Add-to-cart path: success only raises the progress dialog, while error closes it if it is
     * showing and then records the cart analytics with instantbuy false.
     */
    public AddShoppingCartButton.AddToCartListener shoppingCartListener =
            new AddShoppingCartButton.AddToCartListener() {
                @Override
                public void onSuccess() {
                    showProgressDialog();
                }

                @Override
                public void onError(ReturnCode returnCode) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    handleAddCartResult(ProductBottomButton.this, false);
                }
            };

    /**
     * Same as shoppingCartListener except that its error path records the buy-now analytics with
     * instantbuy true.
     */
    public AddShoppingCartButton.AddToCartListener buyNowListener =
            new AddShoppingCartButton.AddToCartListener() {
                @Override
                public void onSuccess() {
                    showProgressDialog();
                }

                @Override
                public void onError(ReturnCode returnCode) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    handleAddCartResult(ProductBottomButton.this, true);
                }
            };
}
