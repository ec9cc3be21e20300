package com.elrinix.app.podcast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.TokenInfo;
import com.elrinix.app.podcast.sync.TokenManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.PodcastServer;

/**
 * The host the app runs in for tests and for the start: Robolectric as the device, the server
 * stand-in on this machine as the backend. Each test starts as a fresh install of the app in a fresh
 * process: the server's data as its file has it, and the process-wide state a real restart clears.
 */
@RunWith(AppHost.Runner.class)
public abstract class AppHost {
    public static final String EMAIL = "dana.reyes@elrinix.example";
    public static final String PASSWORD = "Listen2026";

    /** Starts the server stand-in before the app's process starts: App.onCreate already loads PbConf. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            try {
                PodcastServer.start();
            } catch (Exception e) {
                throw new InitializationError(e);
            }
        }

        /** One server for the host and the app: the sandbox shares the stand-in's classes. */
        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stub").build();
        }
    }

    @Before
    public void device() throws Exception {
        PodcastServer.reset();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // A class loaded by an earlier test kept the database of that test's process.
        setStatic(PodcastDbManager.class, "dbUtils", App.getDatabase());
        setStatic(PodcastDbManager.class, "context", App.appContext);
    }

    /** What a new process would not have: the next test's App.onCreate installs these anew. */
    @After
    public void endProcess() throws Exception {
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(PodcastDbManager.class, "instance", null);
        for (String singleton : new String[]{"com.elrinix.app.podcast.utils.DiskCacheHelper",
                "com.elrinix.app.podcast.utils.AppLifecycleMonitor"}) {
            setStatic(Class.forName(singleton), "instance", null);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** What the server stand-in holds now: its data and everything the app sent. */
    public static JsonObject storedOnServer() {
        try {
            return new JsonParser().parse(PodcastServer.start().data()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the main thread has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main thread, running what falls due. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Keeps the main thread running until the condition holds (network and disk work run on their own threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher activity the manifest names, as tapping the app's icon does. */
    public static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Brings up the activity the app started last, as the system would; null when none was started. */
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Waits until the app starts an activity, then brings it up. */
    public static Activity follow(String what) {
        Intent[] started = new Intent[1];
        waitFor(what, () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the services the app started, as the system would, until none is left. */
    @SuppressWarnings("unchecked")
    public static void runServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Signs in with the server's account through the app's own login, as the login screen does. */
    public static void signIn() {
        final boolean[] done = new boolean[1];
        final String[] failure = new String[1];
        TokenManager.login2(EMAIL, PASSWORD, new HttpCallback<TokenInfo>(app()) {
            @Override
            public void onSuccess(TokenInfo tokenInfo) {
                done[0] = true;
            }

            @Override
            public void onFailure(String message) {
                failure[0] = message;
                done[0] = true;
            }
        });
        waitFor("sign-in", () -> done[0]);
        if (failure[0] != null) throw new AssertionError("sign-in failed: " + failure[0]);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /** The screen as a user sees it: its visible texts and controls, one a line. */
    public static String screen(Activity activity) {
        idle();
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        CharSequence label = view.getContentDescription();
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            out.append("[input] ").append(edit.length() > 0 ? edit.getText() : "(" + edit.getHint() + ")").append('\n');
        } else if (view instanceof CompoundButton) {
            CompoundButton box = (CompoundButton) view;
            out.append(box.isChecked() ? "[x] " : "[ ] ").append(box.getText()).append('\n');
        } else if (view instanceof Button) {
            out.append("[button] ").append(((Button) view).getText()).append('\n');
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) out.append(view.isClickable() ? "[button] " : "").append(text).append('\n');
        } else if (view instanceof ImageView && view.isClickable()) {
            out.append("[button] ").append(label != null ? label : "(image)").append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), out);
        }
    }
}
