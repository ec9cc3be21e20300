/*
 * Application subclass that sets up process-wide services once in onCreate and exposes them
 * through static fields: the context, the xUtils database, the lifecycle monitor and a list of
 * open activities. onCreate runs setup in a fixed order: Crashlytics crash reporting, the
 * database, the foreground listener, the repeating following-sync schedule, Cast, fonts and the
 * default EventBus. loadCastQueue sends a queue to a Cast device through the VideoCastManager that
 * initCast set up. exitApp undoes the long-lived work: it closes the audio player, stops
 * downloads, finishes every registered activity and cancels the sync schedule.
 */
package com.elrinix.app.podcast;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.libraries.cast.companionlibrary.cast.CastConfiguration;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.http.HttpHandler;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.bgservice.FollowingSyncService;
import com.elrinix.app.podcast.download.DownloaderService;
import com.elrinix.app.podcast.model.converter.CategoryLogoConverter;
import com.elrinix.app.podcast.model.converter.HttpHandlerStateConverter;
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.utils.AppLifecycleMonitor;
import com.elrinix.app.podcast.utils.StorageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.fabric.sdk.android.Fabric;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import com.orhanobut.logger.Logger;

public class App extends MultiDexApplication {
    public static Context appContext;
    /**
     * Activities registered through addActivity; exitApp finishes each one. The list holds strong
     * references, so every activity added must be removed again with removeActivity to stop it
     * staying reachable from this static field.
     */
    private static List<Activity> activities = new ArrayList<>();
    public static AppLifecycleMonitor lifecycleMonitor;
    /**
     * Set by initDatabase during onCreate; getDatabase returns null if called before that has run.
     */
    public static DbUtils database;

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static DbUtils getDatabase() {
        return database;
    }

    private void initCast() {
        CastConfiguration.Builder builder = new CastConfiguration.Builder("YOUR_CAST_APP_ID");
        builder.enableAutoReconnect();
        builder.enableLockScreen();
        builder.enableNotification();
        builder.enableWifiReconnection();
        builder.setCastControllerImmersive(true);
        builder.setLaunchOptions(false, Locale.getDefault());
        builder.setNextPrevVisibilityPolicy(2);
        builder.addNotificationAction(1, true);
        builder.addNotificationAction(4, true);
        builder.setForwardStep(10);
        // Must run before loadCastQueue, which fetches the manager with
        // VideoCastManager.getInstance.
        VideoCastManager.initialize(this, builder.build());
    }

    private void startBackgroundService() {
        FollowingSyncService.scheduleRepeat(getApplicationContext());
    }

    public void loadCastQueue(MediaQueueItem[] items, int startIndex) throws TransientNetworkDisconnectionException,
            NoConnectionException {
        VideoCastManager castManager = VideoCastManager.getInstance();
        // The consumer is registered before queueLoad so the operation-result callback for this
        // load reaches it; it removes itself only when it receives a result with operation id 1.
        castManager.addVideoCastConsumer(new CastQueueInitializer(this, castManager));
        castManager.queueLoad(items, startIndex, 0, null);
    }

    public boolean exitApp() {
        // Player and downloader are stopped before the activities are finished, and the repeating
        // sync is cancelled last; the method returns true whenever it returns normally.
        AudioPlayerService.requestClose();
        DownloaderService.stopDownloader(this);
        for (Activity activity : activities) {
            activity.finish();
        }
        FollowingSyncService.cancelRepeat(this);
        return true;
    }

    public void initDatabase() {
        // Converters are registered before DbUtils.create so that columns of type
        // HttpHandler.State and String[] are written and read through them.
        ColumnConverterFactory.registerColumnConverter(HttpHandler.State.class, new HttpHandlerStateConverter());
        ColumnConverterFactory.registerColumnConverter(String[].class, new CategoryLogoConverter());
        // DB_VERSION_5 is the schema version opened here; an existing file with a lower version is
        // brought up to it by DbMigrationListener.onUpgrade.
        database = DbUtils.create(getApplicationContext(), PbConf.DB_NAME, PbConf.DB_VERSION_5, new DbMigrationListener());
        database.configAllowTransaction(true);
        database.configDebug(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of setup so every later step can read the static appContext.
        appContext = getApplicationContext();
        Fabric.with(this, new Crashlytics());
        StorageUtil.getMediaFilesDir();

        initDatabase();

        lifecycleMonitor = AppLifecycleMonitor.getInstance(this);
        lifecycleMonitor.addListener(new AppForegroundListener(getApplicationContext()));

        // Scheduled after initDatabase, so the database already exists when the sync schedule is
        // set.
        startBackgroundService();

        initCast();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/OpenSans-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        EventBusBuilder bus = EventBus.builder();
        bus.logNoSubscriberMessages(false);
        bus.sendNoSubscriberEvent(false);
        bus.addIndex(new EventBusIndex());
        // installDefaultEventBus sets the instance EventBus.getDefault returns and throws if a
        // default bus already exists, so this must run once and before any getDefault call;
        // EventBusIndex supplies the subscriber index.
        bus.installDefaultEventBus();
        Logger.i("app package name:%s", getPackageName());
    }

    @Override
    public void onLowMemory() {
        Logger.d("on low memory");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // Logged at error level with the raw level number.
        Logger.e("on trim memory:level = " + level);
        super.onTrimMemory(level);
    }
}
