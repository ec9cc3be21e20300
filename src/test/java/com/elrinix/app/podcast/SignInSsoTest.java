package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.ui.home.LogoutActivity;
import com.elrinix.app.podcast.ui.home.PreLoginActivity;
import com.elrinix.app.podcast.ui.home.SSOLoginActivity;
import com.elrinix.app.podcast.ui.personalcenter.SettingsActivity;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import stub.PodcastServer;

public class SignInSsoTest extends AppHost {

    /**
     * The host's part of a WebView, which Robolectric only records: fetches the page the WebView
     * was asked for and reports to its WebViewClient as the engine would (HTTP authentication
     * requests, redirects, finished pages).
     */
    static void browse(WebView webView) {
        // Starts from the URL the app last asked the WebView to load, with no credentials. If
        // nothing was loaded, the null URL makes new URL throw, which surfaces as
        // UncheckedIOException.
        open(webView, shadowOf(webView).getLastLoadedUrl(), null);
        idle();
    }

    /**
     * Makes one HTTP request for url and turns its answer into a single WebViewClient callback,
     * recursing for a redirect or a retry with credentials. authorization is the whole
     * Authorization header value, or null for none.
     */
    private static void open(WebView webView, String url, String authorization) {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are followed by hand below, so the client sees each Location through
            // shouldOverrideUrlLoading.
            connection.setInstanceFollowRedirects(false);
            if (authorization != null) connection.setRequestProperty("Authorization", authorization);
            int status = connection.getResponseCode();
            String challenge = connection.getHeaderField("WWW-Authenticate");
            // Only a 401 carrying a Basic challenge becomes an auth request. A 401 without one, or
            // with another scheme, falls through to onPageFinished below.
            if (status == 401 && challenge != null && challenge.startsWith("Basic")) {
                // Pulls the quoted realm out, so Basic realm="sso" gives sso. A header with no
                // realm="..." does not match, and replaceAll then leaves the whole header as the
                // realm.
                String realm = challenge.replaceAll(".*realm=\"([^\"]*)\".*", "$1");
                // The handler closes over url, so proceed and cancel act on the page that was
                // challenged.
                client.onReceivedHttpAuthRequest(webView, new HttpAuthHandler() {
                    @Override
                    public void proceed(String username, String password) {
                        String pair = username + ":" + password;
                        // Retries the same URL with Basic credentials: user a and password b give
                        // a:b, encoded YTpi, so the header is Basic YTpi. A renewed 401 calls
                        // onReceivedHttpAuthRequest again, which is how a wrong password leads to
                        // a second dialog.
                        open(webView, url, "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8)));
                    }

                    @Override
                    public void cancel() {
                        // Cancelling reports the challenged page as finished without retrying, so
                        // no further request follows from this handler.
                        client.onPageFinished(webView, url);
                    }
                }, connection.getURL().getHost(), realm);
            } else if (status / 100 == 3) {
                // The client gets each redirect first. Location is fetched only when
                // shouldOverrideUrlLoading returns false, and then without this request's
                // credentials.
                String location = connection.getHeaderField("Location");
                if (!client.shouldOverrideUrlLoading(webView, location)) open(webView, location, null);
            } else {
                // Every other answer, a 200 included, ends in onPageFinished for this URL; the
                // body is never read.
                client.onPageFinished(webView, url);
            }
        } catch (IOException e) {
            // Wraps I/O failures because proceed, which also calls open, cannot throw checked
            // exceptions; the test then fails with the cause.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns the most recent dialog and fails the test unless it is still showing; the tests take
     * it to be the sign-in dialog.
     */
    private static Dialog authDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the sign-in dialog is up", dialog != null && dialog.isShowing());
        return dialog;
    }

    /**
     * Types the email and password into the dialog's et_username and et_pwd fields, then clicks
     * button, which is R.id.btn_login or R.id.btn_cancel in these tests.
     */
    private static void answer(Dialog dialog, String email, String password, int button) {
        ((EditText) dialog.findViewById(R.id.et_username)).setText(email);
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText(password);
        dialog.findViewById(button).performClick();
        idle();
    }

    /**
     * Launches the app, lets the 3000 ms splash pass, taps the SSO button on the pre-login screen
     * and browses the SSOLoginActivity's page. It ends with the first auth request delivered but
     * not yet answered.
     */
    private static Activity openSsoPage() {
        launch();
        later(3000);
        Activity preLogin = next();
        tap(preLogin, R.id.btn_sso_login);
        Activity sso = next();
        assertTrue(sso instanceof SSOLoginActivity);
        browse(sso.findViewById(R.id.web_view));
        return sso;
    }

    /**
     * What the server stand-in has stored. The server runs outside the app's sandbox with its own
     * Gson, so its data is read as text.
     */
    static JsonObject server() {
        try {
            // Reflection calls data() on the object PodcastServer.start() returns, and toString
            // turns the result into JSON text for this test's Gson.
            Object data = PodcastServer.class.getMethod("data").invoke(PodcastServer.start());
            return new JsonParser().parse(data.toString()).getAsJsonObject();
        } catch (Exception e) {
            // Any failure in the reflection or the parse fails the test as an AssertionError
            // carrying the cause.
            throw new AssertionError(e);
        }
    }

    /** Signs in through the single sign-on page, as the pre-login screen offers it. */
    static Activity ssoSignIn() {
        // A correct answer to the first dialog must open the channels screen next and finish the
        // SSO activity; other tests build on the returned channels activity.
        Activity sso = openSsoPage();
        answer(authDialog(), EMAIL, PASSWORD, R.id.btn_login);
        Activity channels = next();
        assertTrue(channels instanceof ChannelsActivity);
        assertTrue(sso.isFinishing());
        return channels;
    }

    @Test
    public void ssoSignInSavesTheTokensOfTheSuccessPageAndOpensChannels() {
        ssoSignIn();
        String token = SharedPrefs.getAccessToken(app());
        boolean issued = false;
        // Looks for one token row that matches all three: the stored access token, the account
        // EMAIL and the stored refresh token. The |= keeps issued true once any row has matched.
        for (JsonElement row : server().getAsJsonArray("tokens")) {
            issued |= row.getAsJsonObject().get("access_token").getAsString().equals(token)
                    && row.getAsJsonObject().get("user").getAsString().equals(EMAIL)
                    && row.getAsJsonObject().get("refresh_token").getAsString().equals(SharedPrefs.getRefreshToken());
        }
        assertTrue("the server issued the stored tokens to the account", issued);
        assertTrue(SharedPrefs.getSsoLoginState());
        assertEquals("mobile_app", SharedPrefs.getTokenInfo(app()).getScope());
    }

    @Test
    public void wrongCredentialsAskAgainAndCancelClosesTheDialogStoringNothing() {
        // The first answer carries a wrong password, so that dialog must close and a different one
        // must appear for the retried request.
        Activity sso = openSsoPage();
        Dialog first = authDialog();
        answer(first, EMAIL, "not-the-password", R.id.btn_login);
        assertFalse(first.isShowing());
        Dialog second = authDialog();
        assertNotSame(first, second);
        // Cancelling the second dialog with the right password typed still signs nobody in. No
        // newer dialog may appear, the stored token must be empty, the server must hold no token,
        // and the SSO screen must stay open.
        answer(second, EMAIL, PASSWORD, R.id.btn_cancel);
        assertFalse(second.isShowing());
        assertSame(second, ShadowDialog.getLatestDialog());
        assertEquals("", SharedPrefs.getAccessToken(app()));
        assertEquals(0, server().getAsJsonArray("tokens").size());
        assertFalse(sso.isFinishing());
    }

    @Test
    public void ssoLogOutLoadsTheLogoutPageClearsTheSessionAndReturnsToPreLogin() {
        Activity channels = ssoSignIn();
        tap(channels, R.id.settings_menu);
        Activity settings = next();
        assertTrue(settings instanceof SettingsActivity);
        tap(settings, R.id.bt_signup_or_logout);
        Activity logout = next();
        assertTrue(logout instanceof LogoutActivity);
        // Before browsing, the logout screen must have asked its WebView for BASE_URL plus
        // sso/logout. Browsing that page must then lead to pre-login and empty the stored session.
        assertEquals(PbConf.BASE_URL + "sso/logout", shadowOf((WebView) logout.findViewById(R.id.web_view)).getLastLoadedUrl());
        browse(logout.findViewById(R.id.web_view));
        assertTrue(next() instanceof PreLoginActivity);
        assertTrue(logout.isFinishing());
        assertEquals("", SharedPrefs.getAccessToken(app()));
        assertEquals("", SharedPrefs.getRefreshToken());
        assertFalse(SharedPrefs.getSsoLoginState());
    }
}
