package com.elrinix.app.podcast;

import android.app.Activity;

import com.elrinix.app.lenovo.R;

import org.junit.Test;

public class HomeScratchTest extends AppHost {
    @Test
    public void explore() {
        signIn();
        launch();
        later(3000);
        Activity channels = follow("the channels screen");
        waitFor("the channels", () -> screen(channels).split("\n").length > 3);
        System.out.print(screen(channels));
        tap(channels, R.id.home_page_menu);
        Activity home = follow("home");
        waitFor("home", () -> screen(home).contains("Company News"));
        System.out.print(screen(home));
        tap(channels, R.id.category_menu);
        Activity cat = follow("cat");
        waitFor("cat", () -> screen(cat).contains("Company News"));
        System.out.print(screen(cat));
    }
}
