package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.apiresponse.ReturnCode;

/** The member's loyalty point balance reply (webapi/LoyaltyPoint/GetLoyaltyPoints). */
public class LoyaltyPoints extends ReturnCode {
    public TotalBalancePointData Data;
}
