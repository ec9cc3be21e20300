package com.elrinix.app.podcast;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.elrinix.app.lenovo.R;

import org.junit.Test;

/**
 * Opens the app from the manifest's launcher as a new user and prints each screen it reaches, then
 * opens it again signed in.
 */
public class StartRun extends AppHost {
    @Test
    public void run() {
        Activity splash = launch();
        System.out.print(screen(splash));
        later(3000);
        System.out.print(screen(follow("the pre-login screen")));

        signIn();
        System.out.print(screen(launch()));
        later(3000);
        Activity channels = follow("the channels screen");
        RecyclerView list = channels.findViewById(R.id.rv_channels_list);
        waitFor("the channels", () -> list.getChildCount() > 0);
        System.out.print(screen(channels));
    }
}
