package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A spend-to-get-a-gift offer: when it ends, how much more the member must spend, and the
 * presents the member will get.
 */
public class FullCostGiftData {
    private TorlanixDate EndDateTime;
    private BigDecimal StillNeedCost = BigDecimal.ZERO;
    private List<Object> WillGetPresents = new ArrayList<>();

    public TorlanixDate getEndDateTime() {
        return EndDateTime;
    }

    public BigDecimal getStillNeedCost() {
        return StillNeedCost;
    }

    public List<Object> getWillGetPresents() {
        return WillGetPresents;
    }

    /** How many presents the list holds; none for a null list. */
    public BigDecimal getGiftCount(List<Object> presents) {
        return BigDecimal.valueOf(presents == null ? 0 : presents.size());
    }
}
