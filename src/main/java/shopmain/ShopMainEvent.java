package shopmain;

import androidx.fragment.app.Fragment;

/**
 * A page of the shop main screen becoming visible or hidden; listeners read the page's fragment
 * (its view height) while it is visible.
 */
public class ShopMainEvent {
    public final Fragment fragment;
    public final boolean isVisible;

    public ShopMainEvent(Fragment fragment, boolean isVisible) {
        this.fragment = fragment;
        this.isVisible = isVisible;
    }
}
