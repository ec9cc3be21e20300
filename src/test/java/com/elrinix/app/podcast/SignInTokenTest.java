package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.ui.home.PreLoginActivity;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.google.gson.JsonElement;

import org.junit.Test;

public class SignInTokenTest extends AppHost {

    /**
     * commit writes synchronously, so the planted value is stored before the next launch reads it.
     */
    private static void storePref(String key, String value) {
        app().getSharedPreferences(PbConf.SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** Makes the stored token look issued longer ago than its lifetime. */
    private static void ageToken() {
        // Backdates token_update_time by 10 days, which is 10 × 24 × 3600 × 1000 = 864,000,000 ms;
        // the tests take that to be longer than a token lives.
        app().getSharedPreferences(PbConf.SP_NAME, Context.MODE_PRIVATE).edit()
                .putLong("token_update_time", System.currentTimeMillis() - 10L * 24 * 3600 * 1000).commit();
    }

    /**
     * True if any token row on the server has this access token, which proves a renewed token came
     * from the server.
     */
    private static boolean serverKnows(String accessToken) {
        for (JsonElement row : SignInSsoTest.server().getAsJsonArray("tokens")) {
            if (row.getAsJsonObject().get("access_token").getAsString().equals(accessToken)) return true;
        }
        return false;
    }

    private static void waitForChannels(Activity channels) {
        RecyclerView list = channels.findViewById(R.id.rv_channels_list);
        waitFor("the channels", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void expiredTokenIsRefreshedAtLaunch() {
        signIn();
        String old = SharedPrefs.getAccessToken(app());
        String refresh = SharedPrefs.getRefreshToken();
        ageToken();
        launch();
        // the refresh answer, not the 3 s timer, moves on
        assertTrue(follow("the channels screen") instanceof ChannelsActivity);
        String renewed = SharedPrefs.getAccessToken(app());
        // The access token must change while the refresh token stays the same.
        assertNotEquals(old, renewed);
        assertTrue(serverKnows(renewed));
        assertEquals(refresh, SharedPrefs.getRefreshToken());
    }

    @Test
    public void failedRefreshAtLaunchLeadsToPreLogin() {
        signIn();
        ageToken();
        // An aged token paired with a refresh token the server does not know makes the refresh at
        // launch fail.
        storePref("refresh_token", "no-such-refresh-token");
        launch();
        assertTrue(follow("the pre-login screen") instanceof PreLoginActivity);
    }

    @Test
    public void unauthorizedCallIsRefreshedAndRetried() {
        signIn();
        // Only the access token is replaced and its save time is not aged, so the splash waits its
        // 3000 ms and the revoked token is met by a later call on the channels screen.
        storePref("access_token", "revoked-access-token");
        launch();
        later(3000);
        Activity channels = next();
        assertTrue(channels instanceof ChannelsActivity);
        waitForChannels(channels);
        String renewed = SharedPrefs.getAccessToken(app());
        assertNotEquals("revoked-access-token", renewed);
        assertTrue(serverKnows(renewed));
    }

    @Test
    public void failedRefreshAfterUnauthorizedCallClearsTheTokensAndTheNextStartIsPreLogin() {
        signIn();
        storePref("access_token", "revoked-access-token");
        storePref("refresh_token", "no-such-refresh-token");
        launch();
        later(3000);
        // The channels screen still opens, since the token is not aged. The failed refresh
        // afterwards must clear both tokens and open no further screen, and only the next start
        // goes to pre-login.
        assertTrue(next() instanceof ChannelsActivity);
        waitFor("the tokens to be cleared", () -> SharedPrefs.getAccessToken(app()).isEmpty());
        assertEquals("", SharedPrefs.getRefreshToken());
        assertNull(next());
        launch();
        later(3000);
        assertTrue(next() instanceof PreLoginActivity);
    }
}
