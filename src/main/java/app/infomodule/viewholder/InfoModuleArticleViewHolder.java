/*
 * Binds an article entry of the info module detail: title, date, main image, and the article body
 * as HTML in a WebView. The WebView is configured again on every bind. Its link navigation goes
 * through InfoModuleWebViewClient to the listener passed to the constructor.
 */
package app.infomodule.viewholder;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.torlanix.ui.InfoModuleDetailMainImageView;

import config.FeatureFlags;
import app.event.AppUtils;
import infomodule.detail.BaseInfoModuleViewHolder;
import infodetail.InfoModuleDetailAdapter;
import infomodel.ArticleItem;
import infomodel.InfoModuleItem;
import infomodule.InfoModuleIds;
import app.fragment.ImageLoader;
import app.fragment.TextUtilsKt;

public class InfoModuleArticleViewHolder extends BaseInfoModuleViewHolder {
    public InfoModuleDetailAdapter.Listener listener;
    public TextView title;
    public TextView date;
    public InfoModuleDetailMainImageView mainPic;
    public WebView webView;

    public InfoModuleArticleViewHolder(View view, InfoModuleDetailAdapter.Listener listener) {
        super(view);
        this.listener = listener;
        title = view.findViewById(InfoModuleIds.infomodule_detail_title_txt);
        date = view.findViewById(InfoModuleIds.infomodule_detail_post_date_txt);
        mainPic = view.findViewById(InfoModuleIds.infomodule_article_detail_main_pic_img);
        webView = view.findViewById(InfoModuleIds.infomodule_detail_content_webview);
    }

    @Override
    public void bind(InfoModuleItem item, int position) {
        ArticleItem articleItem = (ArticleItem) item;
        title.setText(TextUtilsKt.nonBlankOrEmpty(articleItem.data.getTitle()));
        date.setText(TextUtilsKt.nonBlankOrEmpty(articleItem.data.getPublishedDate()));

        ImageLoader.with(itemView.getContext()).load(articleItem.data.getImageUrl(), mainPic);

        // The feature flag only hides the WebView; the HTML below is still loaded either way.
        if (FeatureFlags.INSTANCE.isWebViewHidden()) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
        }
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // The introduction, passed through nonBlankOrEmpty, is the HTML page that gets shown, and
        // no base URL is given.
        webView.loadDataWithBaseURL(null, TextUtilsKt.nonBlankOrEmpty(articleItem.data.getIntroduction()), "text/html", "UTF-8", null);
        // A new client on each bind sends link handling to this holder's listener.
        webView.setWebViewClient(new InfoModuleWebViewClient(this));
        // A page loaded over HTTPS here may not pull in subresources over plain HTTP.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        AppUtils.setupWebView(webView);
        // Briefly take focus so the list scrolls to the top of the article
        mainPic.setFocusable(true);
        mainPic.requestFocus();
        mainPic.setFocusable(false);
    }
}
