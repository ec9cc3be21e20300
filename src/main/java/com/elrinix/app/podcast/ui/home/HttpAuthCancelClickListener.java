/*
 * Cancel-button handler for the HTTP authentication dialog of SSOLoginActivity's WebView. It
 * answers the pending challenge through the handler given at construction and then closes the
 * dialog.
 */
package com.elrinix.app.podcast.ui.home;

import android.app.Dialog;
import android.view.View;
import android.webkit.HttpAuthHandler;

class HttpAuthCancelClickListener implements View.OnClickListener {
        final HttpAuthHandler authHandler;
        final Dialog dialog;
        final SSOLoginActivity activity;

        HttpAuthCancelClickListener(SSOLoginActivity activity, HttpAuthHandler authHandler, Dialog dlg) {
            this.activity = activity;
            this.authHandler = authHandler;
            this.dialog = dlg;
        }

        @Override
        public void onClick(View view) {
            // Cancels the auth request; nothing is signed in.
            authHandler.cancel();
            dialog.dismiss();
        }
    }
