package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import com.alipay.sdk.util.H5PayResultModel;

/**
 * Stand-in for the Alipay SDK's {@code PayTask} (the Alipay SDK is not served): only the member the
 * app calls. It takes the links of Alipay's own pages (a host on alipay.com) as the SDK would, but
 * no Alipay app or account is here, so every payment it takes ends unpaid: result code 6001 (the
 * payment was left) with no return URL, answered on another thread as the SDK answers.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Takes [url] when it is an Alipay page, and answers [callback] unpaid; false for any other link. */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        String host = Uri.parse(url).getHost();
        if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
            return false;
        }
        new Thread(() -> callback.onPayResult(new H5PayResultModel("6001", ""))).start();
        return true;
    }
}
