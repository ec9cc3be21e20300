/*
 * Tests that, when signed in, the license screen can be reached from settings and shows the
 * open-source license text.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.license.LicenseActivity;

import org.junit.Test;

public class SignInLicenseTest extends AppHost {
    @Test
    public void licenseIsReachedFromSettingsAndShowsItsText() {
        // Because a user is signed in before launch, the splash leads to the channels screen and
        // its settings menu.
        signIn();
        launch();
        later(3000);
        tap(next(), R.id.settings_menu);
        tap(next(), R.id.lm_license_credits);
        Activity license = next();
        assertTrue(license instanceof LicenseActivity);
        String screen = screen(license);
        assertTrue(screen, screen.contains("Open source licenses") && screen.contains("Apache License, Version 2.0"));
    }
}
