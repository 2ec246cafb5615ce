package com.torlanix.data.model.welcome;

import com.torlanix.data.model.apiresponse.ReturnCode;

/** The reply to the app version request; Data is null unless ReturnCode is API0001. */
public class AppVersionRoot extends ReturnCode {
    public AppVersion Data;
}
