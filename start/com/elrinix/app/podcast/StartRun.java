package com.elrinix.app.podcast;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.elrinix.app.lenovo.R;

import org.junit.Test;

/**
 * Opens the app from the manifest's launcher as a new user, signs in with the server's account as a
 * user would, and prints each screen it reaches; then opens it again, signed in.
 */
public class StartRun extends AppHost {
    @Test
    public void run() {
        System.out.print(screen(launch()));
        later(3000);
        // follow waits for the screen the splash timer starts.
        Activity preLogin = follow("the pre-login screen");
        System.out.print(screen(preLogin));

        tap(preLogin, R.id.btn_email_login);
        Activity login = follow("the login screen");
        type(login, R.id.et_account, EMAIL);
        type(login, R.id.et_password, PASSWORD);
        System.out.print(screen(login));
        tap(login, R.id.btn_login);
        printChannels(follow("the channels screen"));

        // The second launch finds the session saved by the sign-in above, so it must reach
        // channels without logging in.
        System.out.print(screen(launch()));
        later(3000);
        printChannels(follow("the channels screen"));
    }

    private static void printChannels(Activity channels) {
        RecyclerView list = channels.findViewById(R.id.rv_channels_list);
        // Waits until the list shows rows, so the printed screen includes the channels.
        waitFor("the channels", () -> list.getChildCount() > 0);
        System.out.print(screen(channels));
    }
}
