/*
 * Opens the reach-quantity screen by copying the promotion id from the intent extras into the
 * arguments of a new ShoppingCartReachQtyFragment under "promotion_id". The id is 0 when the key
 * is missing or the intent has no extras.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseContentFragmentActivity;

@Deprecated
public class ShoppingCartReachQtyActivity extends NyBaseContentFragmentActivity {

    @Override
    public Fragment createFragment() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        String key = "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId";

        int promotionId = bundle.getInt(key, 0);

        Fragment fragment = new ShoppingCartReachQtyFragment();
        bundle = new Bundle();
        bundle.putInt("promotion_id", promotionId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
