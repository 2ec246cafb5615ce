/*
 * A click listener that forwards any click to the store-list activity's onBackPressed, so the
 * clicked view behaves like the system back action.
 */
package shoppingcart.storelist;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListActivity;

public class BackClickListener implements View.OnClickListener {

    public final ShoppingCartStoreListActivity activity;

    public BackClickListener(ShoppingCartStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
