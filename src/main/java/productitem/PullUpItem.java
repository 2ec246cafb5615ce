package productitem;

/**
 * The "pull up for more" row at the end of the product first screen; its text is shown only
 * while visible.
 */
public class PullUpItem extends PageChangeItem {
    public final boolean visible;

    public PullUpItem(boolean visible) {
        this.visible = visible;
    }
}
