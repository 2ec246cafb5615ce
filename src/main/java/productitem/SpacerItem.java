package productitem;

/**
 * A blank row without elevation whose height, in pixels, spaces out the rows around it.
 */
public class SpacerItem {
    public final int height;

    public SpacerItem(int height) {
        this.height = height;
    }
}
