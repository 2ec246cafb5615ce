package com.torlanix.data.model.welcome;

import com.torlanix.data.model.apiresponse.ReturnCode;

/** The reply to the shop summary request; Data is null unless ReturnCode is API0001. */
public class ShopSummaryRoot extends ReturnCode {
    public ShopSummary Data;
}
