package app.shop.item;

import sections.HomeSection;

/**
 * A home section's data as its row binds it: the section type names the section in the
 * analytics labels, the view type picks the row.
 */
public abstract class HomeItem implements HomeSection {
    public String sectionType;
    public int viewType;

    public String getSectionType() {
        return sectionType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
