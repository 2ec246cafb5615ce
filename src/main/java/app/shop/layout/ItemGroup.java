package app.shop.layout;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;
import java.util.List;

/** A group of layout templates of the home layout, with the group's info. */
public class ItemGroup {
    public String info;
    public List<LayoutTemplateData> templates = new ArrayList<>();
}
