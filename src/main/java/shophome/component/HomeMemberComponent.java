/*
 * The member variant of HomeComponentItem; it adds no members, so only its class tells it apart.
 */
package shophome.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public class HomeMemberComponent extends HomeComponentItem {

    public HomeMemberComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
