package productitem;

/**
 * A product page row with nothing to bind: its layout is shown as it is.
 */
public class EmptyItem {
}
