/*
 * A base wrapper around one home template component. getDisplayCode prefers the component's AdCode
 * and falls back to ComponentName when AdCode is blank or null. For example, an AdCode of null
 * yields the ComponentName.
 */
package shophome.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

import app.fragment.TextUtilsKt;

public abstract class HomeComponentItem {

    public ShopHomeTemplateComponent component;

    public HomeComponentItem(ShopHomeTemplateComponent component) {
        this.component = component;
    }

    public String getDisplayCode(){
        if (!TextUtilsKt.isBlankOrNull(component.AdCode)){
            return component.AdCode;
        }else {
            return component.ComponentName;
        }
    }
}
