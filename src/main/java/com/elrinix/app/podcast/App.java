package com.elrinix.app.podcast;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.google.android.gms.cast.j;
import com.google.android.libraries.cast.companionlibrary.cast.CastConfiguration;
import com.google.android.libraries.cast.companionlibrary.cast.F;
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

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import b.h.a.b_2;

/**
 * Application entry point that owns process-wide state: the app context, the tracked activity
 * list, the lifecycle monitor and the shared database handle.
 */
public class App extends MultiDexApplication {
    public static Context appContext;
    /**
     * Activities add and remove themselves here so exitApp can finish every one still open; an
     * activity that never removes itself stays referenced.
     */
    private static List<Activity> activities = new ArrayList<>();
    public static AppLifecycleMonitor lifecycleMonitor;
    /**
     * Set only by initDatabase, so it is null until onCreate has run that step.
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
        builder.b();
        builder.c();
        builder.d();
        builder.e();
        builder.a(true);
        builder.a(false, Locale.getDefault());
        builder.b(2);
        builder.a(1, true);
        builder.a(4, true);
        builder.a(10);
        F.a(this, builder.a());
    }

    private void startBackgroundService() {
        FollowingSyncService.scheduleRepeat(getApplicationContext());
    }

    /**
     * Registers a one-shot initializer before loading, so the queue-load callback can reach it;
     * startIndex selects the first item to play.
     */
    public void loadCastQueue(j[] items, int startIndex) throws com.google.android.libraries.cast.companionlibrary.cast.b.d_2,
            com.google.android.libraries.cast.companionlibrary.cast.b.b_2 {
        F castManager = F.G();
        castManager.a(new CastQueueInitializer(this, castManager));
        castManager.a(items, startIndex, 0, null);
    }

    /**
     * Stops playback and downloads before finishing activities, then cancels the repeating sync so
     * no background work restarts after exit.
     */
    public boolean exitApp() {
        AudioPlayerService.requestClose();
        DownloaderService.stopDownloader(this);
        // Iterates the live list; an activity that calls removeActivity synchronously from
        // finish() during this loop would modify the list while it is iterated.
        for (Activity activity : activities) {
            activity.finish();
        }
        FollowingSyncService.cancelRepeat(this);
        return true;
    }

    /**
     * Converters must be registered before DbUtils.create, because table creation and migration
     * may already map columns of these types.
     */
    public void initDatabase() {
        ColumnConverterFactory.registerColumnConverter(HttpHandler.State.class, new HttpHandlerStateConverter());
        ColumnConverterFactory.registerColumnConverter(String[].class, new CategoryLogoConverter());
        // DbMigrationListener's SQL table must have at least DB_VERSION_5 entries, or upgrades to
        // this version are skipped.
        database = DbUtils.create(getApplicationContext(), PbConf.DB_NAME, PbConf.DB_VERSION_5, new DbMigrationListener());
        database.configAllowTransaction(true);
        database.configDebug(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so later init steps and static helpers can use appContext.
        appContext = getApplicationContext();
        c.a.a.a.f_2.a(this, new b.d.a.a_2());
        StorageUtil.getMediaFilesDir();

        // The database is opened before the lifecycle listener and the background sync are set up,
        // since later steps may read it.
        initDatabase();

        lifecycleMonitor = AppLifecycleMonitor.getInstance(this);
        lifecycleMonitor.addListener(new AppForegroundListener(getApplicationContext()));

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
        // Installs the configured bus as the default EventBus, so the generated index is used by
        // EventBus.getDefault().
        bus.installDefaultEventBus();
        b_2.c("app package name:%s", getPackageName());
    }

    @Override
    public void onLowMemory() {
        b_2.a("on low memory");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        b_2.b("on trim memory:level = " + level);
        super.onTrimMemory(level);
    }
}
