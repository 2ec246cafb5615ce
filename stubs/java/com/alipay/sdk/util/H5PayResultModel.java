package com.alipay.sdk.util;

/**
 * Stand-in for the Alipay SDK's {@code H5PayResultModel} (see {@code PayTask}): a payment's result
 * code (kept, the app reads none) and the return URL the app reads.
 */
public class H5PayResultModel {
    private final String resultCode;
    private final String returnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
