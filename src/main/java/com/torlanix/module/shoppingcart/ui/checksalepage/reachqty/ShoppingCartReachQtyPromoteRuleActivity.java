/*
 * Opens the promotion rule screen. It unwraps the nested bundle that the navigator's provider
 * stored in the intent extras, takes the PromotionDetail parcelable from it, and passes that to a
 * new ShoppingCartReachQtyPromoteRuleFragment under "promotion_detial", the key the fragment reads
 * back.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseContentFragmentActivity;
import com.torlanix.data.model.promotion.PromotionDetail;

public class ShoppingCartReachQtyPromoteRuleActivity extends NyBaseContentFragmentActivity {

    @Override
    public Fragment createFragment() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        String key = "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyPromoteRuleArgumentProvider.RealArgument";
        // The detail sits one level down, inside a bundle stored under the provider's key.
        Bundle bundle2 = bundle.getBundle(key);
        String key2 = "com.torlanix.shoppingcart.reachqty.promote.detail";

        PromotionDetail detail = bundle2.getParcelable(key2);

        Fragment fragment = new ShoppingCartReachQtyPromoteRuleFragment();
        bundle = new Bundle();
        bundle.putParcelable("promotion_detial", detail);
        fragment.setArguments(bundle);
        return fragment;
    }
}
