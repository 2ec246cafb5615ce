package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/** A batch of the member's loyalty points: how many are left and when they expire. */
public class LoyaltyPointInfo {
    private TorlanixDate ExpireDate;
    private BigDecimal BalancePoint = BigDecimal.ZERO;

    public TorlanixDate getExpireDate() {
        return ExpireDate;
    }

    public BigDecimal getBalancePoint() {
        return BalancePoint;
    }
}
