/*
 * The product variant of HomeComponentItem; it adds no members, so only its class tells it apart.
 */
package shophome.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public class HomeProductComponent extends HomeComponentItem {

    public HomeProductComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
