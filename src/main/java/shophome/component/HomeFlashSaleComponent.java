/*
 * The flash-sale variant of HomeComponentItem; it adds no members, so only its class tells it
 * apart.
 */
package shophome.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public class HomeFlashSaleComponent extends HomeComponentItem {

    public HomeFlashSaleComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
