package app.shop.item;

import com.torlanix.data.model.layout.LayoutTemplateData;

import app.shop.layout.ItemGroup;

/** The home banner section: its template group, source and the template last tapped. */
public class BannerItem extends HomeItem {
    public ItemGroup itemGroup;
    public String source;
    public LayoutTemplateData selectedTemplate;
}
