/*
 * Routes the sign-in WebView's events to SSOLoginActivity, one call per event.
 */
package com.elrinix.app.podcast.ui.home;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the sign-in page's authentication request and its redirect to the success address to
 * SSOLoginActivity.
 */
final class SSOWebViewClient extends WebViewClient {
    final SSOLoginActivity activity;

    SSOWebViewClient(SSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        activity.showAuthDialog(handler);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the success address; any other address
        // returns false and loads in place.
        if (url.startsWith(SSOLoginActivity.SUCCESS_URL)) {
            activity.onSignedIn(url);
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after every page, so the progress bar stays hidden after the first load.
        activity.hideLoading();
    }
}
