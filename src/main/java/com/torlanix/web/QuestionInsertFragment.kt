package com.torlanix.web

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import chat.LiveChatHandler
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import config.AppConfig
import links.LinkHandlerBuilder
import androidx.navigation.NavArgsLazy
import urlparams.UrlParamAppender

class QuestionInsertFragment : WebViewWithControlsFragment() {
    private val navArgs by NavArgsLazy(QuestionInsertFragmentArgs::class) { requireArguments() }
    private var chatHandlerAdded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Uses the argument URL or the default question page. The tab defaults to "0".
        val url = navArgs.url ?: AppConfig.getQuestionInsertUrl()
        this.url = UrlParamAppender.appendParam(url, "tab", navArgs.tab ?: "0")
        super.onCreate(savedInstanceState)
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun createWebViewClient(): WebViewClient {
        return QuestionInsertUrlClient()
    }

    override fun onResume() {
        super.onResume()
        // Reset on each resume, since shouldOverrideUrlLoading shows the bar whenever a link
        // strategy takes a URL.
        mProgressBar.visibility = View.GONE
    }

    inner class QuestionInsertUrlClient : InAppWebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // In-app link strategies get the first chance at every URL. If a strategy throws, the
            // URL falls through to the chat check and default handling, and the progress bar stays
            // visible.
            val handler = LinkHandlerBuilder().apply { handleInApp = true }
            val strategy = handler.findStrategy(url)
            if (strategy != null) {
                mProgressBar.visibility = View.VISIBLE
                try {
                    strategy.handle(activity, this@QuestionInsertFragment, view, url)
                    return true
                } catch (e: Exception) {
                    // Fall back to the default handling below
                }
            }

            if (url.contains("client-chat.easychat.co")) {
                // The flag limits the bridge to one registration per fragment. If getActiveWebView() is
                // null, the flag stays false, so a later chat URL retries. Injected objects only
                // appear on the next page load, which is why the bridge is added here, before the
                // chat page loads.
                if (!chatHandlerAdded) {
                    (this@QuestionInsertFragment).getActiveWebView()?.let { webView ->
                        chatHandlerAdded = true
                        webView.settings.javaScriptEnabled = true
                        webView.addJavascriptInterface(LiveChatHandler(requireActivity()), "omnichatLiveChatHandler")
                    }
                }
            }

            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
