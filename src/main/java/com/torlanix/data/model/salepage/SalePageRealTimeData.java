package com.torlanix.data.model.salepage;

import app.salepage2.SalePageRealTimeInfo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The real-time part of a sale page (current price and suggest price), fetched apart from the
 * cached page info. A null price means "use the page info's price".
 */
public class SalePageRealTimeData implements Serializable {
    /** Stands for "no real-time data". */
    public static final SalePageRealTimeData EMPTY = new SalePageRealTimeData();

    public BigDecimal price;
    public BigDecimal suggestPrice;

    public SalePageRealTimeData() {
    }

    /** Takes the prices of the GraphQL real-time query. */
    public SalePageRealTimeData(SalePageRealTimeInfo info) {
        price = info.getPrice();
        suggestPrice = info.getSuggestPrice();
    }
}
