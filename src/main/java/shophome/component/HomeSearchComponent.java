/*
 * The search variant of HomeComponentItem; it adds no members, so only its class tells it apart.
 */
package shophome.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public class HomeSearchComponent extends HomeComponentItem {

    public HomeSearchComponent(ShopHomeTemplateComponent component){
        super(component);
    }
}
