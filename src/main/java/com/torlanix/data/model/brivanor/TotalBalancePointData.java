package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The member's loyalty point balance: the total, the batch that expires first, the valid batches,
 * and whether the point history tabs are shown.
 */
public class TotalBalancePointData {
    private BigDecimal TotalBalancePoint = BigDecimal.ZERO;
    private LoyaltyPointInfo EarliestExpirationPoint;
    private List<LoyaltyPointInfo> PointList = new ArrayList<>();
    private boolean IsPointHistoryTabBarEnabled;

    public BigDecimal getTotalBalancePoint() {
        return TotalBalancePoint;
    }

    public LoyaltyPointInfo getEarliestExpirationPoint() {
        return EarliestExpirationPoint;
    }

    public List<LoyaltyPointInfo> getPointList() {
        return PointList;
    }

    public boolean getIsPointHistoryTabBarEnabled() {
        return IsPointHistoryTabBarEnabled;
    }
}
