/*
 * A web fragment that shows the shop's shopping notice HTML. It reads the notice from its own
 * arguments, stores it under the key for the page's HTML, and sets the custom title. Every link
 * the page opens is sent through a WebStrategy: LinkRouter decides between external and in-app
 * handling.
 */
package com.torlanix.shopinformation;

import browser.ExternalWebStrategy;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlanix.web.WebStrategy;
import com.torlanix.web.WebViewWithControlsFragment;
import com.torlanix.web.webStrategy.InAppWebStrategy;

import app.event.StringRes2;

import routing.LinkRouter;

public class ShopShoppingInfoWebFragment extends WebViewWithControlsFragment {

    @Override
    public WebViewClient createWebViewClient() {
        return new NoticeWebViewClient();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Copies the notice HTML, or "" if absent, to com.torlanix.extra.html. It must happen before
        // super.onCreate so the arguments already hold it when the parent's onCreate runs.
        String noticeHtml = this.getArguments().getString("com.torlanix.shopintroduction.shopping.info.notice.html", "");
        this.getArguments().putString("com.torlanix.extra.html", noticeHtml);
        // Like the HTML argument, the title is set before super.onCreate.
        this.customTitle = getString(StringRes2.sidebar_intro);

        super.onCreate(savedInstanceState);
    }

    /**
     * Replaces default navigation so that each link goes through a WebStrategy.
     */
    public class NoticeWebViewClient extends InAppWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebStrategy webStrategy;
            if (LinkRouter.shouldOpenExternally(url)) {
                webStrategy = new ExternalWebStrategy();
            } else {
                webStrategy = new InAppWebStrategy();
            }

            try {
                // The strategy gets the current activity, the WebView and the URL; the second
                // argument is passed as null.
                webStrategy.handle(getActivity(), null, view, url);
            } catch (Exception e) {
                e.getMessage();
                // If the strategy throws, the method returns false, so the WebView loads the URL
                // itself.
                return false;
            }
            // True tells the WebView the strategy has handled the URL.
            return true;
        }
    }
}
