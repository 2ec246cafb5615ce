package app.shop.layout;

import com.torlanix.data.model.layout.LayoutTemplateData;

/** One template of a home layout group, with the group's info and the section source. */
public class ItemData {
    public final String info;
    public final String source;
    public final LayoutTemplateData template;

    public ItemData(String info, String source, LayoutTemplateData template) {
        this.info = info;
        this.source = source;
        this.template = template;
    }

    /** The picture's address, without the scheme. */
    public String getPicUrl() {
        return template.getPicUrl();
    }
}
