package com.torlanix.data.model.salepage;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One SKU of a sale page: its id, property-name set, prices, quantities and visibility.
 */
public class SKUPropertySet implements Serializable {
    public long SaleProductSKUId;
    public String PropertyNameSet = "";
    public BigDecimal Price = BigDecimal.ZERO;
    public BigDecimal SuggestPrice = BigDecimal.ZERO;
    public int SellingQty;
    public int OnceQty;
    public int StockQty;
    /** Units in one carton, for partial pickup. */
    public int CartonQty;
    public boolean IsShow;
}
