/*
 * Passes the WebView's link navigation decisions to the article holder's listener.
 */
package app.infomodule.viewholder;

import android.annotation.TargetApi;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InfoModuleWebViewClient extends WebViewClient {

    public final InfoModuleArticleViewHolder owner;

    public InfoModuleWebViewClient(InfoModuleArticleViewHolder owner) {
        this.owner = owner;
    }

    @TargetApi(11)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL itself, and false lets it load;
        // the listener makes that choice.
        return owner.listener.shouldOverrideUrlLoading(view, url);
    }
}
