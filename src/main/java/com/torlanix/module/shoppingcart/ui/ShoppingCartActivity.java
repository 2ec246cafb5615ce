/*
 * Activity that hosts the cart flow. On create it stores the intent's cart id, loads the cart, and
 * either forwards a send-to-cart code or shows content. In preview mode the content is a preview
 * fragment. Otherwise it is the check-sale page, which showCheckSalePageIfReady shows only once
 * the cart and shipping/pay settings flags are both set. A cart change reloads both and pops back
 * to the existing check-sale page. When login is needed, waitingForLogin and needStoreCheck carry
 * the pending state across the login or store-selection screen until onResume retries the fetch.
 */
package com.torlanix.module.shoppingcart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.modules.ModuleRegistry;

import com.torlanix.base.router.args.ShoppingCartActivityArgs;
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData;
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail;
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment;
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment;
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment;
import com.torlanix.px.PxType;
import com.torlanix.px.selectstore.SelectRetailStoreFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import eb.BubbleHintInfo;
import eb.CartLoadCallback;
import eb.RewardMyPointBinding;
import eb.ReviewLinkClickListener;
import eb.SectionHeaderItem;
import eb.SendToCartCallback;
import eb.ShippingSubscriber;

import db.ShippingDataCallback;

import app.navigation.AppRoutes;
import app.navigation.FragmentNavigator;

import settings.AppSettings;

import cart.ShoppingCartActionState;

import io.reactivex.disposables.Disposable;

import java.util.List;

import theme.ThemeDrawables;
import theme.ThemeKeys;
import theme.ThemeManager;

import location.LocationManager;
import session.LoginStatus;

import api.ApiCallExecutor;

import u1.FeatureFlags2;

import app.fragment.BaseFragment;

import app.event.ColorResources;
import app.event.StringRes2;

import za.PrilaVikIds;
import prilavik.PrilaVikLayouts;

import com.torlanix.base.helper.PermissionHelper;

import router.AppRouter;

/**
 * Shopping cart page's main Activity
 * We only show checksale page and preview page
 */
public class ShoppingCartActivity extends AbsShoppingCartDataActivity
        implements SectionHeaderItem {
    public static final int DEFAULT_VALUE;
    public ProgressBar progressBar;
    /**
     * Read from the same "sendToCartCode" extra key that onCreate also reads as a string, so at
     * most one of the two reads is non-null for a given intent.
     */
    public Bundle sendToCartBundle;
    /**
     * Cleared before each cart reload. Together with shippingDataLoaded, it gates
     * showCheckSalePageIfReady.
     */
    public boolean cartLoaded = false;
    public boolean shippingDataLoaded = false;
    /**
     * If this is true, we pop back to the check sale page after cart data loaded.
     */
    public boolean returnToCheckSalePage = false;
    /**
     * Set by markNeedStoreCheck and consumed in onResume, only in preview mode.
     */
    public boolean needStoreCheck = false;
    /**
     * True while the login screen opened by fetchCartWithLogin is pending, so onResume knows to
     * retry.
     */
    public boolean waitingForLogin = false;
    public List<ShopShippingTypeDisplaySettingDetail> shippingTypeSettings;
    public List<ShopPayTypeDisplaySettingDetail> payTypeSettings;

    /**
     * Decided once in onCreate from the passed cart id and whether previewing is allowed.
     */
    public boolean isPreviewMode = false;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Called from the load callbacks. It does nothing until both flags are true, so whichever load
     * finishes last triggers the navigation. After a cart change it pops back to the existing
     * check-sale entry instead of adding one, and resets returnToCheckSalePage so later loads add
     * normally.
     */
    public static void showCheckSalePageIfReady(ShoppingCartActivity activity) {
        if (activity.cartLoaded && activity.shippingDataLoaded) {
            activity.progressBar.setVisibility(View.GONE);
            if (activity.returnToCheckSalePage) {
                activity.returnToCheckSalePage = false;
                FragmentNavigator backNavigator = new FragmentNavigator();
                backNavigator.type = FragmentNavigator.TransactionType.PopStack;
                backNavigator.backStackName = "ShoppingCartCheckSalePageFragment";
                backNavigator.navigate(activity);
            } else {
                FragmentNavigator fragmentNavigator = new FragmentNavigator();
                Fragment fragment = new ShoppingCartCheckSalePageFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("com.torlanix.shoppingcartv4.nospace", false);
                fragment.setArguments(bundle);
                fragmentNavigator.fragment = fragment;
                fragmentNavigator.tag = "ShoppingCartCheckSalePageFragment";
                fragmentNavigator.containerId = PrilaVikIds.shoppingcart_content_frame;
                // In preview mode the page is stacked under the preview's back stack name, so back
                // returns to the preview. Otherwise the navigator's default transaction type is
                // used.
                if (activity.isPreviewMode) {
                    fragmentNavigator.backStackName = "ShoppingCartPreviewFragment";
                    fragmentNavigator.type = FragmentNavigator.TransactionType.AddStack;
                }
                fragmentNavigator.navigate(activity);
            }
        }
    }

    @Override
    public void refreshCart() {
        progressBar.setVisibility(View.VISIBLE);

        // Asks the shared cart store to fetch the cart, then loads PxType data with a screen
        // callback on the same disposable container.
        ModuleRegistry.getImageModule().getCartStore().dispatch(ShoppingCartActionState.Action.GetShoppingCart);

        new PxType(this).load(compositeDisposable, new listeners.ScreenCallback(this));
    }

    public final void loadShippingSettings() {
        // Cleared first so a true left over from an earlier load cannot let the check-sale page
        // appear before these settings arrive.
        shippingDataLoaded = false;

        final ShippingDataCallback shippingDataCallback = new ShippingDataCallback() {
            @Override
            public void onDataLoaded(ShopPayShippingData shopPayShippingData) {
                shippingDataLoaded = true;
                //Save Shipping settings
                shippingTypeSettings = shopPayShippingData.getShopShippingTypeDisplaySettingDetailList();
                payTypeSettings = shopPayShippingData.getShopPayTypeDisplaySettingDetailList();

                //then show page
                showCheckSalePageIfReady(ShoppingCartActivity.this);
            }
        };

        // The response reaches shippingDataCallback through ShippingSubscriber. The subscription
        // is kept in compositeDisposable with the activity's other requests.
        compositeDisposable.compositeDisposable.add(
                (Disposable) ApiCallExecutor.setup(TorlaNixApiClient.client.shoppingCartService.getShopPayShippingTypeDisplaySettingList(
                        AppSettings.StringResolver.getShopId(),
                        AppSettings.StringResolver.getShopCode()))
                        .subscribeWith(new ShippingSubscriber(this, shippingDataCallback)));
    }

    /**
     * Shows the preview page in preview mode, otherwise fetches the cart.
     */
    public final void showCartContent() {
        // The preview is added under the back stack name "ShoppingCartPreviewFragment", which
        // showPreview later pops back to.
        if (this.isPreviewMode) {
            FragmentNavigator previewNavigator = new FragmentNavigator();
            previewNavigator.fragment = new ShoppingCartPreviewFragment();
            previewNavigator.backStackName = "ShoppingCartPreviewFragment";
            previewNavigator.tag = "ShoppingCartPreviewFragment";
            previewNavigator.containerId = PrilaVikIds.shoppingcart_content_frame;
            previewNavigator.navigate(this);
        } else {
            fetchCartWithLogin();
        }
    }

    @Override
    public void showCheckSalePage(String couponCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.torlanix.shoppingcartv4.nospace", true);

        FragmentNavigator backNavigator = new FragmentNavigator();
        backNavigator.type = FragmentNavigator.TransactionType.PopStack;
        backNavigator.backStackName = "ShoppingCartCheckSalePageFragment";
        backNavigator.tag = "ShoppingCartCheckSalePageFragment";
        backNavigator.arguments = bundle;
        backNavigator.navigate(this);
    }

    @Override
    public void showPreview() {
        // Clear the cart id so that the preview is shown
        LoginStatus.helperFactory.create(this).setCartId(null);

        // Pops back to the preview entry added by showCartContent.
        FragmentNavigator backNavigator = new FragmentNavigator();
        backNavigator.type = FragmentNavigator.TransactionType.PopStack;
        backNavigator.backStackName = "ShoppingCartPreviewFragment";
        backNavigator.tag = "ShoppingCartPreviewFragment";
        backNavigator.navigate(this);
    }

    @Override
    public void onCartChanged(String couponCode) {
        // Only cartLoaded is cleared here, because loadShippingSettings clears shippingDataLoaded
        // itself. Both loads must finish again before showCheckSalePageIfReady pops back.
        returnToCheckSalePage = true;
        cartLoaded = false;
        ReviewLinkClickListener reviewLinkClickListener = new ReviewLinkClickListener(this);
        cartNavigator.load(ShoppingCartActivity.this, compositeDisposable, reviewLinkClickListener);
        loadShippingSettings();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only TaiwanPayReadyFragment instances get the result forwarded here.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaiwanPayReadyFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // If the fragment in the content frame is a BaseFragment that consumes the back press, the
        // activity does not go back.
        Fragment fragment = getSupportFragmentManager().findFragmentById(PrilaVikIds.shoppingcart_content_frame);
        //Handle touch back button
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).handleBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PrilaVikLayouts.shoppingcart_main_activity);
        progressBar = findViewById(PrilaVikIds.shoppingcart_progressbar);

        Toolbar toolbar = findViewById(PrilaVikIds.activity_main_toolbar);
        setSupportActionBar(toolbar);
        setActionBarTitle(getString(StringRes2.actionbar_title_cart));
        // The back icon is tinted with the theme's icon sub color, falling back to the default sub
        // theme color.
        toolbar.setNavigationIcon(ThemeDrawables.getDrawable(
                this, StringRes2.icon_common_back,
                ThemeManager.getInstance().getSubColor(ThemeKeys.getIconKey(),
                        ColorResources.default_sub_theme_color)));
        toolbar.setNavigationOnClickListener(new BubbleHintInfo(this));

        // The cart scheme (AppRoutes.shoppingCartRoute) carries no arguments: no extras reads as none.
        Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // id is null when no cart id was passed.
        String id = ShoppingCartActivityArgs.fromBundle(args).cartId;

        // Reset cart id to app
        LoginStatus.HelperFactory helperFactory = LoginStatus.helperFactory;
        // The id is written even when null.
        helperFactory.create(this).setCartId(id);

        // Preview mode only when previewing is allowed and no cart id was passed in
        this.isPreviewMode = helperFactory.create(this).isPreviewAllowed() && id == null;

        CartLoadCallback cartLoadCallback = new CartLoadCallback(this);
        // The cart load starts whether or not a send-to-cart code is present.
        cartNavigator.loadCart(AppSettings.StringResolver.getShopId(), compositeDisposable, cartLoadCallback);

        Intent intentReceived = getIntent();
        // Stays null when the intent lacks the extra. An empty code is treated as absent below.
        String sendToCartCode = null;
        if (intentReceived != null) {
            sendToCartBundle = intentReceived.getBundleExtra("sendToCartCode");
            sendToCartCode = intentReceived.getStringExtra("sendToCartCode");
        }

        // A non-empty code takes the send-to-cart path with the spinner shown, and onCreate then
        // does not call showCartContent.
        if (sendToCartCode != null && !sendToCartCode.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            SendToCartCallback sendToCartCallback = new SendToCartCallback(this);
            cartNavigator.sendToCart(compositeDisposable, sendToCartCallback, sendToCartCode);
        } else {
            showCartContent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored cart id, the same reset that showPreview performs.
        LoginStatus.helperFactory.create(this).setCartId(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 101 is handed to PermissionHelper.handler. Other codes reach super
        // only.
        switch (requestCode) {
            case 101:
                PermissionHelper.handler.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RewardMyPointBinding rewardMyPointBinding = new RewardMyPointBinding(this);
        // A new cart observation is added to compositeDisposable on every resume.
        cartNavigator.observeCart(compositeDisposable, rewardMyPointBinding);

        // Retries run only in preview mode. Example: waitingForLogin and needStoreCheck are both
        // true and FeatureFlags2 is enabled. With a retail store the cart is fetched. Without one,
        // store selection opens and needStoreCheck stays true, so the next resume reaches the last
        // branch and fetches only if a store is now set.
        if (this.isPreviewMode) {
            if (waitingForLogin && needStoreCheck) {
                waitingForLogin = false;
                if (FeatureFlags2.isEnabled()) {
                    if (LocationManager.factory.get(this).hasRetailStore()) {
                        needStoreCheck = false;
                        fetchCartWithLogin();
                    } else {
                        AppRoutes.retailStoreSelectRoute(
                                SelectRetailStoreFragment.Companion.getDefaultSelectRetailStorePageTabTypes(),
                                0,
                                PxType.EntryFrom.Back.getValue())
                                .navigate(this);
                    }
                }
            } else if (waitingForLogin) {
                waitingForLogin = false;
                if (FeatureFlags2.isEnabled()) {
                    fetchCartWithLogin();
                }
            } else if (needStoreCheck) {
                needStoreCheck = false;
                if (LocationManager.factory.get(this).hasRetailStore()) {
                    fetchCartWithLogin();
                }
            }
        }
    }

    @Override
    public void fetchCartWithLogin() {
        // When FeatureFlags2 is enabled, it shows the spinner and reloads the cart and shipping
        // settings. Otherwise it sets waitingForLogin and opens login, so onResume can retry on
        // return.
        if (FeatureFlags2.isEnabled()) {
            progressBar.setVisibility(View.VISIBLE);
            cartLoaded = false;
            ReviewLinkClickListener reviewLinkClickListener = new ReviewLinkClickListener(this);
            cartNavigator.load(ShoppingCartActivity.this, compositeDisposable, reviewLinkClickListener);
            loadShippingSettings();
            waitingForLogin = false;
        } else {
            // Request to login
            waitingForLogin = true;
            AppRouter.getRouter().navigateToLogin(this, null);
        }
    }

    @Override
    public void markNeedStoreCheck() {
        // Only sets the flag. onResume acts on it in preview mode.
        needStoreCheck = true;
    }

}
