/*
 * A header entry that carries a title, a position and an expanded flag alongside its component;
 * all three are set by the constructor.
 */
package shophome.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public class SectionHeaderComponent extends HomeComponentItem {

    public int position;
    public String title;
    public boolean expanded;

    public SectionHeaderComponent(ShopHomeTemplateComponent component,String title, int position, boolean expanded) {
        super(component);
        this.title = title;
        this.expanded = expanded;
        this.position = position;
    }

    /**
     * AdCode is ignored here. A component named Banner yields SectionHeader_Banner, so a header
     * never shares a code with its component.
     */
    @Override
    public String getDisplayCode(){
        return "SectionHeader_" + component.ComponentName;
    }
}
