package com.torlanix.data.model.apirequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The query for recommended sale pages: shop, categories, order, first index and how many.
 */
public class RecommendTelreMexValue {
    public int shopId;
    public List<Integer> cidList = new ArrayList<>();
    public String orderby;
    public int startIndex;
    public int maxCount;
}
