package productitem;

/**
 * A blank elevated row of the product page whose height, in pixels, spaces out the sections.
 */
public class ItemHeightItem {
    public final int height;

    public ItemHeightItem(int height) {
        this.height = height;
    }
}
