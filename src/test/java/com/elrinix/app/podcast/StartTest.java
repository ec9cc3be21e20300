package com.elrinix.app.podcast;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.ui.home.LauncherActivity;
import com.elrinix.app.podcast.ui.home.PreLoginActivity;

import org.junit.Test;

public class StartTest extends AppHost {
    @Test
    public void newUserSeesTheSplashThenPreLogin() {
        Activity splash = launch();
        assertTrue(splash instanceof LauncherActivity);
        later(2900);
        assertNull("the splash stays for 3 s", next());
        later(100);
        assertTrue(next() instanceof PreLoginActivity);
    }

    @Test
    public void signedInUserSeesTheServersChannels() {
        signIn();
        launch();
        later(3000);
        Activity channels = next();
        assertTrue(channels instanceof ChannelsActivity);
        RecyclerView list = channels.findViewById(R.id.rv_channels_list);
        waitFor("the channels", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertTrue(screen(channels).contains("Elrinix Weekly"));
    }
}
