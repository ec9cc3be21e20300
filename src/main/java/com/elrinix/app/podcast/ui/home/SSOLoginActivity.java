/*
 * Opens the identity provider's login page in a WebView and lets SSOWebViewClient report back. An
 * authentication request becomes a non-cancelable dialog, and a finished page hides the progress
 * bar. The redirect to the success address goes to onSignedIn, which stores the tokens, records
 * the single sign-on state, broadcasts the login and opens ChannelsActivity.
 */
package com.elrinix.app.podcast.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.model.TokenInfo;
import com.elrinix.app.podcast.utils.SharedPrefs;

/**
 * Single sign-on: the identity provider's page asks for HTTP authentication, answered from a
 * dialog; its redirect to the success address carries the tokens in the query.
 */
public class SSOLoginActivity extends AppCompatActivity {

    static final String LOGIN_URL = PbConf.BASE_URL + "sso/login";
    /**
     * Matched as a prefix by SSOWebViewClient, so any query after it still counts as success.
     */
    static final String SUCCESS_URL = PbConf.BASE_URL + "sso/success";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new SSOWebViewClient(this));
        webView.loadUrl(LOGIN_URL);
    }

    void hideLoading() {
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }

    void showAuthDialog(HttpAuthHandler handler) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_http_auth);
        // Not cancelable, so the dialog closes only through its login or cancel button, whose
        // listeners receive the handler and the dialog.
        dialog.setCancelable(false);
        EditText username = dialog.findViewById(R.id.et_username);
        EditText password = dialog.findViewById(R.id.et_pwd);
        dialog.findViewById(R.id.btn_login).setOnClickListener(new HttpAuthLoginClickListener(this, username, password, handler, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new HttpAuthCancelClickListener(this, handler, dialog));
        dialog.show();
    }

    /**
     * Saves the tokens of the success address and moves on like the email login.
     */
    void onSignedIn(String url) {
        Uri uri = Uri.parse(url);
        TokenInfo token = new TokenInfo();
        token.setAccess_token(uri.getQueryParameter("access_token"));
        token.setRefresh_token(uri.getQueryParameter("refresh_token"));
        // Each token part comes from the query; expires_in must be a decimal number or parseInt
        // throws (for example, expires_in=3600 gives 3600).
        token.setExpires_in(Integer.parseInt(uri.getQueryParameter("expires_in")));
        token.setToken_type(uri.getQueryParameter("token_type"));
        token.setScope(uri.getQueryParameter("scope"));
        SharedPrefs.saveFullTokenInfo(token, this);
        SharedPrefs.saveSsoLoginState(true);
        // Screens registered for LOGIN_BROADCAST learn of the sign-in within this process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(PbConf.LOGIN_BROADCAST));
        startActivity(new Intent(this, ChannelsActivity.class));
        // Finishing keeps the login page out of the back stack behind ChannelsActivity.
        finish();
    }
}
