package com.torlanix.data.model.welcome;

import com.torlanix.data.model.apiresponse.ReturnCode;

/** The reply to the shop localize request; Data is null unless ReturnCode is API0001. */
public class ShopLocalizeRoot extends ReturnCode {
    public ShopLocalize Data;
}
