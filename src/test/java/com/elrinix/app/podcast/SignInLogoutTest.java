/*
 * Tests that logging out from settings clears both stored tokens, returns to pre-login and sends a
 * later launch to pre-login again.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.home.PreLoginActivity;
import com.elrinix.app.podcast.utils.SharedPrefs;

import org.junit.Test;

public class SignInLogoutTest extends AppHost {
    @Test
    public void logOutFromSettingsClearsTheSessionAndReturnsToPreLogin() {
        signIn();
        launch();
        later(3000);
        tap(next(), R.id.settings_menu);
        tap(next(), R.id.bt_signup_or_logout);
        assertTrue(next() instanceof PreLoginActivity);
        assertEquals("", SharedPrefs.getAccessToken(app()));
        assertEquals("", SharedPrefs.getRefreshToken());
        // With no tokens stored, a new launch goes to pre-login after the splash delay.
        launch();
        later(3000);
        assertTrue(next() instanceof PreLoginActivity);
    }
}
