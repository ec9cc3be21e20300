/*
 * Tests the pre-login screen and the splash. Each pre-login button opens its screen: two open
 * email login, one opens SSO in a web view and one opens sign-up. A splash closed before its delay
 * ends starts nothing.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.home.LauncherActivity;
import com.elrinix.app.podcast.ui.home.LoginActivity;
import com.elrinix.app.podcast.ui.home.PreLoginActivity;
import com.elrinix.app.podcast.ui.home.SSOLoginActivity;
import com.elrinix.app.podcast.ui.signup.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInPreLoginTest extends AppHost {
    @Test
    public void preLoginButtonsLeadToEmailSignInSsoAndSignUp() {
        launch();
        later(3000);
        Activity preLogin = next();
        assertTrue(preLogin instanceof PreLoginActivity);
        // the buttons answer to the numbers ViewIds gives them
        tap(preLogin, ViewIds.btn_email_login);
        assertTrue(next() instanceof LoginActivity);
        tap(preLogin, ViewIds.btn_email_log);
        assertTrue(next() instanceof LoginActivity);
        tap(preLogin, ViewIds.btn_sso_login);
        Activity sso = next();
        assertTrue(sso instanceof SSOLoginActivity);
        // The SSO screen's web view loads the server's sso/login page.
        assertEquals(PbConf.BASE_URL + "sso/login", shadowOf((WebView) sso.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(preLogin, ViewIds.btn_sign_up);
        assertTrue(next() instanceof SignUpActivity);
        // Pre-login stays open while each of these screens is started from it.
        assertTrue(!preLogin.isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothingLater() {
        // The splash is destroyed before its 3000 ms delay, so nothing is left waiting to open a
        // screen.
        Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy();
        later(3000);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
