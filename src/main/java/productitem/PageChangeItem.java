package productitem;

/**
 * A product page row whose click moves the page on to its second screen.
 */
public class PageChangeItem {
}
