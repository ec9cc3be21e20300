/*
 * WebView callbacks for LogoutActivity: a finished page is reported through
 * LogoutActivity.onPageLoaded, and a load error hides the pb_loading progress bar.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elrinix.app.podcast.ViewIds;
import com.orhanobut.logger.Logger;

import org.jetbrains.annotations.Nullable;

public final class LogoutWebViewClient extends WebViewClient {
    final LogoutActivity activity;

    LogoutWebViewClient(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(@Nullable WebView view, @Nullable String url) {
        super.onPageFinished(view, url);
        Logger.i("dbg onPageFinished");
        LogoutActivity.onPageLoaded(activity);
    }

    @Override
    public void onReceivedError(@Nullable WebView view, int errorCode, @Nullable String description, @Nullable String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The view cached under ViewIds.pb_loading must be a ProgressBar, or this cast throws.
        ProgressBar progressBar = (ProgressBar) this.activity.findCachedViewById(ViewIds.pb_loading);

        progressBar.setVisibility(View.GONE);
    }
}
