/*
 * Lists the four search sort orders. Each pairs the order-type key sent as text with a string
 * resource for its on-screen label.
 */
package com.torlanix.category;

import app.event.AppContextHolder;
import app.event.StringRes2;
import app.order.OrderTypeProvider;

public enum SearchOrderType implements OrderTypeProvider {
    /**
     * 關聯性
     */
    c("Correlation", StringRes2.search_order_c),
    /**
     * 最新
     */
    n("Newest", StringRes2.search_order_n),
    /**
     * 價格高到低
     */
    h("PriceHighToLow", StringRes2.search_order_h),
    /**
     * 價格低到高
     */
    l("PriceLowToHigh", StringRes2.search_order_l);

    private String mOrderType;
    private int mResourceId;

    SearchOrderType(String ordertype, int resourceId) {
        mOrderType = ordertype;
        mResourceId = resourceId;
    }

    /**
     * 以 OrderType 查詢
     */
    public static OrderTypeProvider getByOrderType(String orderType) {
        // Matches keys case-insensitively, so "newest" returns n. An unknown key, or null, matches
        // nothing and returns null.
        for (SearchOrderType s : SearchOrderType.values()) {
            if (s.getOrderType().equalsIgnoreCase(orderType)) {
                return s;
            }
        }
        return null;
    }

    @Override
    public String getOrderType() {
        return mOrderType;
    }

    @Override
    public String getOrderTypeString() {
        // The label is looked up on each call through the app-wide context, not cached in the
        // constant.
        return AppContextHolder.context.getString(mResourceId);
    }
}
