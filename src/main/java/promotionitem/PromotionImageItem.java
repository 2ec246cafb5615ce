package promotionitem;

/**
 * An image row of the promotion list: the picture's scheme-relative address.
 */
public class PromotionImageItem {
    public String url;
}
