package app.shop.item;

import sections.HomeSection;

/**
 * A home section's data as its row binds it: the section type names the section in the
 * analytics labels, the view type picks the row.
 */
public abstract class HomeItem implements HomeSection {

    /** A section entry's content (a product, an article) and its rank in the section. */
    public static class Content {
        public Object content;
        public int rank;
    }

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
