package com.torlanix.product;

import java.util.ArrayList;
import java.util.List;

import recycler.MultiTypeAdapter;

/**
 * List adapter of the product page: a {@link MultiTypeAdapter} whose items are added with the
 * left/top/right spacing that {@link ItemSpacingDecoration} applies to their rows.
 */
public class ProductAdapter extends MultiTypeAdapter {

    /** One spacing entry per item, kept aligned with {@code viewTypeRegistry.items} by index. */
    public final List<Object> itemInfos = new ArrayList<>();
    /** The spacing list {@link ItemSpacingDecoration} reads; the same list as {@link #itemInfos}. */
    public final List<Object> spacings = itemInfos;

    /** Adds an item at the end with the given left, top and right spacing in pixels. */
    public void addItem(Object item, int left, int top, int right) {
        items.add(item);
        itemInfos.add(new ItemInfo(left, top, right));
    }

    /** Position of the first item of exactly this class, or -1. */
    public int findPositionOf(Class<?> itemClass) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getClass() == itemClass) {
                return i;
            }
        }
        return -1;
    }

    /** Left, top and right spacing of one row, in pixels. */
    public static class Spacing {
        public final int left;
        public final int top;
        public final int right;

        public Spacing(int left, int top, int right) {
            this.left = left;
            this.top = top;
            this.right = right;
        }
    }

    /** The spacing entry recorded for each added item. */
    public static class ItemInfo extends Spacing {
        public ItemInfo(int left, int top, int right) {
            super(left, top, right);
        }
    }
}
