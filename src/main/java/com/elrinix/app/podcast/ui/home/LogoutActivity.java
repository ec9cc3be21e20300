/*
 * Loads the logout page in a WebView whose client calls onPageLoaded when the page is done. That
 * step hides the progress bar, clears the web session and saved tokens, opens PreLoginActivity and
 * finishes, so Back cannot return to the logout page. Views are looked up once and kept in a
 * lazily made map.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.ViewIds;
import com.elrinix.app.podcast.utils.SharedPrefs;

import java.util.HashMap;

import session.base.core.SessionCleaner;

/**
 * Single sign-on logout: loads the identity provider's logout page, then ends the web session,
 * clears the tokens and returns to the pre-login screen.
 */
public final class LogoutActivity extends AppCompatActivity {

    /**
     * Callers start the screen with Companion.start(context).
     */
    public static final Companion Companion = new Companion();

    private HashMap<Integer, View> viewCache;

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, LogoutActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = (WebView) findCachedViewById(ViewIds.web_view);
        webView.setWebViewClient(new LogoutWebViewClient(this));
        // The logout address is the configured base URL with sso/logout appended, the counterpart
        // of sso/login in SSOLoginActivity.
        webView.loadUrl(PbConf.BASE_URL + "sso/logout");
    }

    /**
     * Called by LogoutWebViewClient once the logout page has loaded.
     */
    public static final void onPageLoaded(LogoutActivity activity) {
        activity.findCachedViewById(ViewIds.pb_loading).setVisibility(View.GONE);
        // The session and tokens are cleared before the pre-login screen starts, so it opens
        // signed out.
        SessionCleaner.clear(activity);
        SharedPrefs.clearTokenInfo(activity);
        activity.startActivity(new Intent(activity, PreLoginActivity.class));
        activity.finish();
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A view missing from the layout is stored as null and looked up again on the next call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
