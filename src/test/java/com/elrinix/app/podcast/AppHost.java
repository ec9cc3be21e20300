package com.elrinix.app.podcast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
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
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.sync.TokenManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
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

    /**
     * What a new process would not have: its services and the work on its threads end, and the next
     * test's App.onCreate installs these anew.
     */
    @After
    public void endProcess() throws Exception {
        try {
            for (String name : new ArrayList<>(services.keySet())) stop(name);
            quiet();
        } finally {
            services.clear();
            setStatic(EventBus.class, "defaultInstance", null);
            setStatic(PodcastDbManager.class, "instance", null);
            for (String singleton : new String[]{"com.elrinix.app.podcast.utils.DiskCacheHelper",
                    "com.elrinix.app.podcast.utils.AppLifecycleMonitor"}) {
                setStatic(Class.forName(singleton), "instance", null);
            }
            // Glide's loads still in flight would wait forever for replies the looper's reset dropped.
            setStatic(Glide.class, "glide", null);
            Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
            manager.setAccessible(true);
            manager.set(RequestManagerRetriever.get(), null);
        }
    }

    /** Waits until no thread runs the app's work (network calls, disk work, downloads, pushes). */
    private static void quiet() {
        long end = System.currentTimeMillis() + 20000;
        for (Thread busy; (busy = busyThread()) != null; idle()) {
            if (System.currentTimeMillis() > end) {
                AssertionError stuck = new AssertionError("the app's work goes on in " + busy.getName());
                stuck.setStackTrace(busy.getStackTrace());
                throw stuck;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Thread busyThread() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) continue;
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                if (name.startsWith("okhttp3.ConnectionPool") || name.equals(Start.class.getName())) break;
                if (name.startsWith("com.elrinix.") || name.startsWith("rx.") || name.startsWith("okhttp3.")
                        || name.startsWith("com.google.firebase.") || name.startsWith("com.google.android.gms.")) {
                    return thread.getKey();
                }
            }
        }
        return null;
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
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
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

    /** The services the app runs: one instance of each, kept between commands as the system keeps them. */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static int startId;
    /** The foreground notification of the service that stopped last, as it was when it stopped. */
    public static Notification lastForeground;

    /** The running instance of the service, or null. */
    public static <T extends Service> T running(Class<T> type) {
        ServiceController<? extends Service> service = services.get(type.getName());
        return service == null ? null : type.cast(service.get());
    }

    /**
     * Runs the services the app started or stopped, as the system would: each command goes to the
     * running instance of its service, which is destroyed once stopped.
     */
    @SuppressWarnings("unchecked")
    public static void runServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            try {
                if (service == null) {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                    services.put(name, service);
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            service.withIntent(intent).startCommand(0, ++startId);
            if (shadowOf(service.get()).isStoppedBySelf()) stop(name);
            idle();
        }
        while ((intent = shadowOf(app()).getNextStoppedService()) != null) stop(intent.getComponent().getClassName());
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) stop(name);
        }
        idle();
    }

    private static void stop(String name) {
        ServiceController<? extends Service> service = services.remove(name);
        if (service != null) {
            lastForeground = shadowOf(service.get()).getLastForegroundNotification();
            service.destroy();
        }
    }

    /** Runs the app's services until its background work has ended: only the player may still run. */
    public static void settle() {
        waitFor("the app's background work to end", () -> {
            runServices();
            return shadowOf(app()).peekNextStartedService() == null
                    && services.keySet().stream().allMatch(AudioPlayerService.class.getName()::equals);
        });
    }

    /** Signs in with the server's account through the app's own login, as the login screen does. */
    public static void signIn() {
        final boolean[] done = new boolean[1];
        final String[] failure = new String[1];
        TokenManager.login(EMAIL, PASSWORD, new HttpCallback<TokenInfo>(app()) {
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
            CharSequence text = edit.getTransformationMethod() instanceof PasswordTransformationMethod
                    ? "\u2022".repeat(edit.length()) : edit.getText();
            out.append("[input] ").append(edit.length() > 0 ? text : "(" + edit.getHint() + ")").append('\n');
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
