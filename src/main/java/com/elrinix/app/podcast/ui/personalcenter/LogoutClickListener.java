/*
 * Logs the user out from settings. It runs the activity's pre-logout hook, then clears stored
 * token info and session data. After that it opens LogoutActivity if the SSO login flag is set,
 * resetting that flag, or otherwise opens PreLoginActivity.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.content.Intent;
import android.view.View;

import com.elrinix.app.podcast.ui.home.LogoutActivity;
import com.elrinix.app.podcast.ui.home.PreLoginActivity;
import com.elrinix.app.podcast.utils.SharedPrefs;

import session.base.core.SessionCleaner;

class LogoutClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    LogoutClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.beforeLogout();
            SharedPrefs.clearTokenInfo(this.activity);
            SessionCleaner.clear(this.activity);
            // The SSO branch returns early, so PreLoginActivity is never started when
            // LogoutActivity is. Neither branch finishes the settings activity itself.
            if (SharedPrefs.getSsoLoginState()) {
                LogoutActivity.Companion.start(this.activity);
                SharedPrefs.saveSsoLoginState(false);
                return;
            }
            this.activity.startActivity(new Intent(this.activity, PreLoginActivity.class));
        }
}
