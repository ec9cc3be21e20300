/*
 * Tests of email sign-in against the test server. A good sign-in stores the server's tokens and
 * opens channels. A wrong password shows the server's message and allows another try. An empty
 * password is stopped on the device, and an empty account is refused by the server. loginScreen is
 * also used by the forgot-password tests.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.ui.home.LoginActivity;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInEmailTest extends AppHost {

    /** The email login screen, reached from the launcher as a new user. */
    static Activity loginScreen() {
        launch();
        // Waiting 3000 ms lets the splash's delay pass, so the next activity is pre-login for a
        // new user.
        later(3000);
        tap(next(), R.id.btn_email_login);
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private static void waitForToast() {
        waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void emailSignInStoresTheTokensAndOpensChannels() {
        Activity login = loginScreen();
        type(login, R.id.et_account, EMAIL);
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.btn_login);
        assertTrue(follow("the channels screen") instanceof ChannelsActivity);
        assertTrue(login.isFinishing());
        // The server records each token it issues, and the first record belongs to this sign-in.
        JsonObject row = SignInSsoTest.server().getAsJsonArray("tokens").get(0).getAsJsonObject();
        assertEquals(EMAIL, row.get("user").getAsString());
        assertEquals(row.get("access_token").getAsString(), SharedPrefs.getAccessToken(app()));
        assertEquals(row.get("refresh_token").getAsString(), SharedPrefs.getRefreshToken());
        assertEquals(EMAIL, SharedPrefs.getUserName());
        // An email sign-in leaves the SSO login state false.
        assertFalse(SharedPrefs.getSsoLoginState());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndLetsTheUserTryAgain() {
        Activity login = loginScreen();
        type(login, R.id.et_account, EMAIL);
        type(login, R.id.et_password, "Listen2025");
        tap(login, R.id.btn_login);
        waitForToast();
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        // An empty string means no access token was stored.
        assertEquals("", SharedPrefs.getAccessToken(app()));
        // No activity is started, so the user stays on the login form.
        assertNull(next());
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.btn_login);
        assertTrue(follow("the channels screen") instanceof ChannelsActivity);
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        Activity login = loginScreen();
        type(login, R.id.et_account, EMAIL);
        tap(login, R.id.btn_login);
        // The toast is read right after the tap with no wait, so the length check runs before any
        // network call.
        assertEquals("Length of paaword should not be less than 3", ShadowToast.getTextOfLatestToast());
        later(1000);
        // After a second's wait the server has still issued no tokens, which confirms that no
        // request went out.
        assertEquals(0, SignInSsoTest.server().getAsJsonArray("tokens").size());
        assertNull(next());
    }

    @Test
    public void emptyAccountIsRefusedByTheServer() {
        Activity login = loginScreen();
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.btn_login);
        waitForToast();
        // Only the "HTTP 400" prefix is checked, and the full toast text is the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("HTTP 400"));
        assertEquals("", SharedPrefs.getAccessToken(app()));
        assertNull(next());
    }
}
