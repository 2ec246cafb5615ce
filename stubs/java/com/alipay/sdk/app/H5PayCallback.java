package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

/** Stand-in for the Alipay SDK's {@code H5PayCallback} (see {@link PayTask}): the result of a payment taken from a web page. */
public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
