/*
 * Base fragment for the reach-quantity screens. When attached, it takes the shared
 * ShoppingCartActionState from the app-wide service locator. When stopped, it clears every
 * subscription collected in disposables, so pending requests end with the visible screen.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import di.AppComponent;
import di.ServiceLocator;

import android.content.Context;

import cart.ShoppingCartActionState;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import rx.DisposableHolder;

@Deprecated
public class AbsShoppingCartReachQtyFragment extends ActionBarFragment {

    public ShoppingCartActionState cartHelper;
    public ShoppingCartV4 cart;
    public DisposableHolder disposables = new DisposableHolder();

    @Override
    public void onAttach(Context context) {
        // The cast assumes the locator's instance is the AppComponent, and cartHelper is set
        // before super.onAttach runs.
        AppComponent component = (AppComponent) ServiceLocator.getInstance();
        this.cartHelper = component.shoppingCartActionState;
        super.onAttach(context);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.disposables.compositeDisposable.clear();
    }
}
