/*
 * Hosts the delivery "other option" screen. createFragment reads the position integer that the
 * navigator's argument provider put in the launching intent and passes it to a new
 * ShoppingCartDeliveryOtherOptionFragment under "selected_position". onCreate registers the
 * screen's module and sets up the app bar after the base activity is created.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseContentFragmentActivity;

import delivery.ShoppingCartDeliveryOtherOptionModule;

import app.event.AppBarHelper;

public class ShoppingCartDeliveryOtherOptionActivity extends NyBaseContentFragmentActivity {

    @Override
    public Fragment createFragment() {

        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        String key = "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position";

        // getInt returns 0 when the key is absent, including for the empty bundle made above.
        int position = bundle.getInt(key);

        Fragment fragment = new ShoppingCartDeliveryOtherOptionFragment();
        // A fresh bundle ensures only the renamed key reaches the fragment, not every intent
        // extra.
        bundle = new Bundle();
        bundle.putInt("selected_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.registerModule(new ShoppingCartDeliveryOtherOptionModule(this));
        AppBarHelper.INSTANCE.setUp(this, true);
    }
}
