/*
 * Login-button handler for SSOLoginActivity's HTTP authentication dialog. It answers the WebView's
 * challenge with the typed username and password and closes the dialog. The fields are read at
 * click time, not at construction, so the text present when the button is pressed is what gets
 * sent.
 */
package com.elrinix.app.podcast.ui.home;

import android.app.Dialog;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;
import com.orhanobut.logger.Logger;

class HttpAuthLoginClickListener implements View.OnClickListener {
        final EditText usernameField;
        final EditText passwordField;
        final HttpAuthHandler authHandler;
        final Dialog dialog;
        final SSOLoginActivity activity;

        HttpAuthLoginClickListener(SSOLoginActivity activity, EditText usernameField, EditText passwordField, HttpAuthHandler authHandler, Dialog dlg) {
            this.activity = activity;
            this.usernameField = usernameField;
            this.passwordField = passwordField;
            this.authHandler = authHandler;
            this.dialog = dlg;
        }

        @Override
        public void onClick(View view) {
            String username = usernameField.getText().toString();
            String password = passwordField.getText().toString();
            // The handler gets the field text as typed, so empty fields go through as empty
            // strings.
            authHandler.proceed(username, password);
            Logger.i("username = %s", username);
            dialog.dismiss();
        }
    }
