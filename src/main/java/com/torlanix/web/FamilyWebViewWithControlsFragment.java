/*
 * Web fragment whose client injects a GET_PHONE JavaScript function after each page load and hands
 * messaging, mail and other external-app URLs to other apps instead of loading them.
 * requestLocationPermission is overridden with an empty body, so it does nothing in this fragment.
 */
package com.torlanix.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import app.event.StringRes2;

import app.fragment.AppInstallChecker;
import app.fragment.UrlUtils;

public class FamilyWebViewWithControlsFragment extends WebViewWithGetContactsJSInterfaceFragment {

    @Override
    public void requestLocationPermission() {
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new FamilyWebViewClient();
    }

    public class FamilyWebViewClient extends InAppWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            // Defines window.GET_PHONE as an arrow function that passes its one argument on to
            // window.Android.GET_PHONE. It runs again after every finished load because each new
            // page starts with a fresh window object.
            String declareGetPhoneJs = "javascript:window.GET_PHONE = (String) => window.Android.GET_PHONE(String);";
            view.loadUrl(declareGetPhoneJs);

            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every branch below ends by returning true, so the WebView never loads these URLs
            // itself; all other URLs go to the base client.
            if (UrlUtils.isExternalAppUrl(url) || url.startsWith("mms:")
                    || url.startsWith("mmsto:") || url.startsWith("line:")
                    || url.startsWith("mailto:") || url.startsWith("whatsapp:")) {

                // These prefix tests have no colon, so they match any URL in this group that
                // begins with those letters. When the matching package is not installed, an alert
                // is shown and nothing is opened.
                if (url.startsWith("line") && !AppInstallChecker.isInstalled(FamilyWebViewWithControlsFragment.this.getContext(),
                        "jp.naver.line.android")) {

                    new AlertDialog.Builder(FamilyWebViewWithControlsFragment.this.getActivity())
                            .setTitle(StringRes2.alertdialog_title)
                            .setMessage(
                                    StringRes2.alertdialog_message_not_install_line)
                            .setPositiveButton(
                                    StringRes2.alertdialog_confirm, null).show();

                } else if (url.startsWith("whatsapp") && !AppInstallChecker.isInstalled(FamilyWebViewWithControlsFragment.this.getContext(), "com.whatsapp")) {

                    new AlertDialog.Builder(FamilyWebViewWithControlsFragment.this.getActivity())
                            .setTitle(StringRes2.alertdialog_title)
                            .setMessage(
                                    StringRes2.alertdialog_message_not_install_whatsapp)
                            .setPositiveButton(
                                    StringRes2.alertdialog_confirm, null).show();
                } else {

                    // Otherwise the URL is handed to the system as an ACTION_VIEW intent, for
                    // whichever app handles its scheme.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // If no app handles the scheme, startActivity throws
                    // ActivityNotFoundException, which is caught so the URL stays unloaded.
                    try {
                        FamilyWebViewWithControlsFragment.this.getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can open this URL; it stays unloaded.
                    }

                }

                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

    }
}
