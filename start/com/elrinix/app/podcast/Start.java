package com.elrinix.app.podcast;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The app's start: runs it in its host, Robolectric, against the server stand-in (see StartRun). */
public class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exits with 0 only when every test in StartRun passed, so callers can check the status.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
