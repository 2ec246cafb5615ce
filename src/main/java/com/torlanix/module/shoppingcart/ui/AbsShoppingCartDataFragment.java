/*
 * Base fragment that takes the shared cart action state from the service locator when attached,
 * exposes the configured shop id, and clears its collected subscriptions each time it stops. The
 * request functions in this package reach the presenter and shop id through it.
 */
package com.torlanix.module.shoppingcart.ui;

import android.content.Context;

import com.torlanix.base.views.appcompat.ActionBarFragment;

import di.AppComponent;
import di.ServiceLocator;

import settings.AppSettings;

import cart.ShoppingCartActionState;

import rx.DisposableHolder;

@Deprecated
public class AbsShoppingCartDataFragment extends ActionBarFragment {
    public ShoppingCartActionState presenter;
    public DisposableHolder disposables = new DisposableHolder();

    public int getShopId () {
        return AppSettings.StringResolver.getShopId();
    }

    @Override
    public void onAttach(Context context) {
        // Assigned before super.onAttach, so presenter is already set while the parent's attach
        // logic runs.
        presenter = ((AppComponent) ServiceLocator.get()).shoppingCartActionState;
        super.onAttach(context);
    }

    @Override
    public void onStop() {
        super.onStop();
        disposables.compositeDisposable.clear();
    }
}
