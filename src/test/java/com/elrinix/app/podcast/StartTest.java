/*
 * Checks the first screens: a new user's splash hands over to pre-login at 3000 ms and not before,
 * and a signed-in user's channel list shows the server's channels.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elrinix.app.podcast.ui.home.LauncherActivity;
import com.elrinix.app.podcast.ui.home.PreLoginActivity;

import org.junit.Test;

public class StartTest extends AppHost {
    @Test
    public void newUserSeesTheSplashThenPreLogin() {
        Activity splash = launch();
        assertTrue(splash instanceof LauncherActivity);
        // At 2900 ms nothing has followed the splash; 100 ms more reaches 3000 ms and brings
        // pre-login.
        later(2900);
        assertNull("the splash stays for 3 s", next());
        later(100);
        assertTrue(next() instanceof PreLoginActivity);
    }

    @Test
    public void signedInUserSeesTheServersChannels() {
        Activity channels = HomeChannelsTest.openChannels();
        assertTrue(screen(channels).contains("Elrinix Weekly"));
    }
}
