package com.torlanix.data.model.promotion;

import java.math.BigDecimal;

/**
 * A free gift of a promotion, as the promotion API sends it: the gift's id, its sale page id, picture
 * (scheme-relative URL), total price and whether it is sold out.
 */
public class FreeGift {
    public int Id;
    public int SalePageId;
    public String PicUrl;
    public BigDecimal TotalPrice;
    public boolean IsSoldOut;
}
