/*
 * Drives playback from outside the player screen under Robolectric. A test starts an episode with
 * the shared helpers from PlayerAudioTest and acts on a control that lives elsewhere: the
 * notification, the mini player, the widget, the sleep list, the lock screen or a broadcast. It
 * then calls idle() and runServices() before checking icons, texts, the running service and
 * whether activities are finishing. The widget helpers go through the shadow app widget manager.
 * pass() moves on both the scheduler and a separate wall-clock offset so that real-time alarms can
 * fall due. pressMediaKey() reaches the platform media session by reflection through field().
 */
package com.elrinix.app.podcast;

import static com.elrinix.app.podcast.PlayerAudioTest.icon;
import static com.elrinix.app.podcast.PlayerAudioTest.notificationView;
import static com.elrinix.app.podcast.PlayerAudioTest.play;
import static com.elrinix.app.podcast.PlayerAudioTest.playEpisode;
import static com.elrinix.app.podcast.PlayerAudioTest.text;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.player.PlayerWidgetProvider;
import com.elrinix.app.podcast.ui.player.AboveKeyguardActivity;
import com.elrinix.app.podcast.ui.player.AudioPlayerActivity;
import com.elrinix.app.podcast.ui.player.SleepAlarmActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;

/**
 * Playback controlled from outside the player screen: the notification, the mini player, the
 * home-screen widget, the sleep timer, the lock screen and the system's broadcasts.
 */
public class PlayerControlsTest extends AppHost {

    @Before
    public void media() {
        PlayerAudioTest.registerMedia();
        // clockAhead is static and shared by every test in the class, so without this reset a
        // sleep-timer test would start with the offset an earlier test left and its alarms would
        // fire early.
        clockAhead = 0;
    }

    private static int widget() {
        // Creates one widget instance for the provider with the player layout and returns its id,
        // which widgetView() takes to read what the widget shows.
        return shadowOf(AppWidgetManager.getInstance(app())).createWidget(PlayerWidgetProvider.class, R.layout.player_widget);
    }

    private static View widgetView(int id) {
        return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
    }

    private static Activity chooseSleepTime(Activity player, int row) {
        // Opens the sleep list from the player's sleep icon, checks that SleepAlarmActivity came
        // up and taps the given row. In the tests below row 0 is Off, row 3 reads 15 minutes and
        // row 7 ends playback with the episode.
        tap(player, R.id.sleep_alarm);
        Activity sleep = follow("the sleep timer");
        assertTrue(sleep instanceof SleepAlarmActivity);
        ListView times = sleep.findViewById(R.id.rv_time_list);
        tapRow(times, row);
        return sleep;
    }

    /** How far the device's wall clock has moved on in this test (the JVM's clock does not follow later()). */
    private static long clockAhead;

    /** Lets time pass on the device: wall-clock alarms that fall due go off, and the started services run. */
    private static void pass(long millis) {
        later(millis);
        clockAhead += millis;
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Only wall-clock alarms are checked here, and one fires once its trigger time is no
            // later than the JVM clock plus the offset. For example, a timer set 10 minutes ahead
            // stays pending after pass(9 min), with an offset of 540000, and fires after a further
            // pass(1 min), with an offset of 600000.
            if ((alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP)
                    && alarm.triggerAtTime <= System.currentTimeMillis() + clockAhead) {
                shadowOf(alarms).fireAlarm(alarm);
            }
        }
        // A fired alarm delivers its intent, so the looper and any service it starts have to run
        // before the caller checks the outcome.
        idle();
        runServices();
    }

    /** A tap on a row of the list, which the list hands to its item click listener. */
    private static void tapRow(ListView list, int row) {
        // performItemClick needs the row's view, its position and its id, the three values a real
        // tap hands to the item click listener.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        idle();
    }

    /** The system hands a media key to the app's active media session, as the session service does. */
    private static void pressMediaKey(int keyCode) throws Exception {
        // Goes from the service's controller field to its MediaSessionCompat and on to the
        // platform MediaSession, whose private callback stub is the binder the system calls into.
        Object player = field(running(AudioPlayerService.class), "controller");
        MediaSession session = (MediaSession) ((MediaSessionCompat) field(player, "mediaSession")).getMediaSession();
        Object binder = field(session, "mCbStub");
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // Calls onMediaButton on that stub by reflection, as the system UI package would, with a
        // key-down event wrapped in a media button intent. A missing field or method ends the test
        // with an exception.
        binder.getClass().getMethod("onMediaButton", String.class, int.class, int.class, Intent.class, int.class, ResultReceiver.class)
                .invoke(binder, "com.android.systemui", 1000, 1000, intent, 0, null);
        // The session posts the key on to the app, so the looper and services run before the
        // caller reads the play icon.
        idle();
        runServices();
    }

    private static Object field(Object owner, String name) throws Exception {
        // Looks in the object's class and then in each superclass, so private fields declared in a
        // parent are found too. The first class that declares the name supplies the returned
        // value.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the whole chain declares the name.
        throw new NoSuchFieldException(name);
    }

    @Test
    public void notificationShowsTheEpisodeAndItsButtonsPauseOpenAndClose() throws Exception {
        Activity player = playEpisode(0, "Weekly 22");
        View notification = notificationView();
        assertEquals("Weekly 22: Incident review basics", text(notification, R.id.notification_title));
        assertEquals("Elrinix Weekly", text(notification, R.id.notification_pdc_title));
        assertEquals(R.mipmap.notification_ic_pause_white_24dp, icon(notification, R.id.iv_pause));

        // The notification's pause button toggles playback, and both the player screen and a
        // freshly read notification view must switch to the play icon.
        notification.findViewById(R.id.iv_pause).performClick();
        idle();
        runServices();
        assertEquals(R.mipmap.play, icon(player, R.id.bt_play_pause));
        assertEquals(R.mipmap.notification_ic_play_arrow_white_24dp, icon(notificationView(), R.id.iv_pause));

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the notification's content intent starts the channel list, which in turn opens
        // the player, hence the two follow() calls.
        shadowOf(manager).getNotification(10081).contentIntent.send();
        follow("the channel list the notification opens");
        Activity again = follow("the player it opens in turn");
        assertTrue(again instanceof AudioPlayerActivity);
        assertTrue(screen(again).contains("Weekly 22: Incident review basics"));

        // Close stops the service and removes the notification. Every open player screen must
        // finish, including the one just reopened from the notification.
        notificationView().findViewById(R.id.iv_close).performClick();
        idle();
        runServices();
        assertNull(running(AudioPlayerService.class));
        assertNull(notificationView());
        assertTrue(player.isFinishing());
        assertTrue(again.isFinishing());
    }

    @Test
    public void miniPlayerAndHomeScreenWidgetFollowAndControlPlayback() {
        int widget = widget();
        playEpisode(0, "Weekly 22");
        assertEquals("Weekly 22: Incident review basics", text(widgetView(widget), R.id.tv_player_widget_title));
        assertEquals("Elrinix Weekly", text(widgetView(widget), R.id.tv_player_widget_pdc_title));
        assertEquals(R.mipmap.widget_player_pause, icon(widgetView(widget), R.id.btn_play_pause));

        // back on the channel list, the mini player shows the episode
        Activity channels = PlayerAudioTest.channels;
        View mini = channels.findViewById(R.id.mini_player);
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals("Weekly 22: Incident review basics", text(mini, R.id.tv_epi_title));
        // A pause from the mini player must reach the widget, and a play from the widget must
        // reach the mini player, since both follow the same playback.
        mini.findViewById(R.id.ib_play_pause).performClick();
        idle();
        runServices();
        assertEquals(R.mipmap.play, icon(mini, R.id.ib_play_pause));
        assertEquals(R.mipmap.widget_player_play, icon(widgetView(widget), R.id.btn_play_pause));

        widgetView(widget).findViewById(R.id.btn_play_pause).performClick();
        idle();
        runServices();
        assertEquals(R.mipmap.widget_player_pause, icon(widgetView(widget), R.id.btn_play_pause));
        assertEquals(R.mipmap.pause, icon(mini, R.id.ib_play_pause));

        // Seek forward moves on to the next episode in the queue, from Weekly 22 to Weekly 21.
        // Both the widget and the mini player must show the new title once playback has run.
        widgetView(widget).findViewById(R.id.btn_seek_forward).performClick();
        idle();
        play(300);
        assertEquals("Weekly 21: Open source at Elrinix", text(widgetView(widget), R.id.tv_player_widget_title));
        assertEquals("Weekly 21: Open source at Elrinix", text(mini, R.id.tv_epi_title));

        // A tap anywhere on the widget's root opens the player on the episode now playing.
        widgetView(widget).findViewById(R.id.player_widget_root).performClick();
        idle();
        Activity opened = follow("the player from the widget");
        assertTrue(opened instanceof AudioPlayerActivity);
        assertTrue(screen(opened).contains("Weekly 21: Open source at Elrinix"));
    }

    @Test
    public void widgetPlayRestoresTheLastQueueOnceTheServiceIsGone() {
        int widget = widget();
        playEpisode(0, "Weekly 22");
        // Closing through the notification stops the service and leaves the widget with an empty
        // title.
        notificationView().findViewById(R.id.iv_close).performClick();
        idle();
        runServices();
        assertNull(running(AudioPlayerService.class));
        assertEquals("", text(widgetView(widget), R.id.tv_player_widget_title));

        // With no service left, the widget's play button has to bring back the last queue. The
        // wait runs services on every round because the restore can start them later.
        widgetView(widget).findViewById(R.id.btn_play_pause).performClick();
        idle();
        runServices();
        waitFor("the restored episode", () -> {
            runServices();
            return "Weekly 22: Incident review basics".equals(text(widgetView(widget), R.id.tv_player_widget_title));
        });
        play(300);
        assertEquals(R.mipmap.widget_player_pause, icon(widgetView(widget), R.id.btn_play_pause));

        // the restored queue goes on to the next episode
        widgetView(widget).findViewById(R.id.btn_seek_forward).performClick();
        idle();
        play(300);
        assertEquals("Weekly 21: Open source at Elrinix", text(widgetView(widget), R.id.tv_player_widget_title));
    }

    @Test
    public void sleepTimerStopsPlaybackWhenItRunsOutAndOffCancelsIt() {
        Activity player = playEpisode(0, "Weekly 22");
        tap(player, R.id.bt_play_pause);
        runServices();

        // Row 3 is the 15-minute choice, and its checked icon confirms the selection before Off is
        // tapped.
        Activity sleep = chooseSleepTime(player, 3);
        assertTrue(screen(sleep).contains("15 minutes"));
        ListView times = sleep.findViewById(R.id.rv_time_list);
        assertEquals(R.mipmap.iv_sleep_checked, icon(times.getChildAt(3), R.id.iv_is_checked));
        // Off cancels that alarm
        tapRow(times, 0);
        // After Off, no alarm of type RTC may remain scheduled.
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            assertFalse(alarm.type == AlarmManager.RTC);
        }

        // Row 2 must go off after 9 minutes but no later than 10. The service is still running
        // after pass(9 min), and one more minute later it is gone, with its notification and the
        // player screen.
        chooseSleepTime(player, 2);
        pass(9 * 60 * 1000);
        assertNotNull(running(AudioPlayerService.class));
        pass(60 * 1000);
        assertNull(running(AudioPlayerService.class));
        assertNull(notificationView());
        assertTrue(player.isFinishing());
    }

    @Test
    public void seekThatArrivesAfterTheCloseIsDropped() {
        Activity player = playEpisode(0, "Weekly 22");
        AudioPlayerService service = running(AudioPlayerService.class);
        // Both requests leave intents for started services, and the loop below takes them in the
        // order they were made.
        AudioPlayerService.requestClose();
        AudioPlayerService.requestSeek(50);
        // the system hands both commands to the service before it is destroyed
        for (int id = 100; id < 102; id++) {
            service.onStartCommand(shadowOf(app()).getNextStartedService(), 0, id);
        }
        runServices();
        assertTrue(player.isFinishing());
        assertNull(notificationView());
    }

    @Test
    public void endOfEpisodeChoiceStopsPlaybackWhenTheEpisodeEnds() {
        Activity player = playEpisode(0, "Weekly 22");
        // Row 7 is the end-of-episode choice. After the forward step and more playback the episode
        // runs out, which must finish the player and remove its notification.
        chooseSleepTime(player, 7);
        tap(player, R.id.bt_forward_step);
        play(300);
        assertTrue(player.isFinishing());
        assertNull(notificationView());
    }

    @Test
    public void lockScreenShowsThePlayingEpisodeControlsItAndIsDraggedAway() {
        playEpisode(0, "Weekly 22");
        // Screen-on while an episode plays brings up the player above the lock screen.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        Activity lock = follow("the lock-screen player");
        assertTrue(lock instanceof AboveKeyguardActivity);
        assertTrue(screen(lock).contains("Weekly 22: Incident review basics"));
        tap(lock, R.id.bt_play_pause);
        runServices();
        assertEquals(R.mipmap.play, icon(lock, R.id.bt_play_pause));
        tap(lock, R.id.bt_play_pause);
        runServices();
        assertEquals(R.mipmap.pause, icon(lock, R.id.bt_play_pause));

        // Drags the draggable root's first child from 10 px inside its top-left corner to a full
        // root width to the right. It makes ten moves of a tenth of the width each, 16 ms apart,
        // then lifts at 200 ms, so a 480 px root moves the finger 48 px per step. The drag must
        // finish the lock-screen activity.
        ViewGroup root = lock.findViewById(R.id.rootDraggableView);
        View card = root.getChildAt(0);
        float x = card.getLeft() + 10, y = card.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x + step * root.getWidth() / 10f, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + root.getWidth(), y, 0));
        idle();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void headsetNoiseMediaKeysAndCarConnectionPauseResumeAndClose() throws Exception {
        Activity player = playEpisode(0, "Weekly 22");
        // A state extra of 0 reports the headset as unplugged, which must pause playback.
        Intent unplug = new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0);
        app().sendBroadcast(unplug);
        idle();
        runServices();
        assertEquals(R.mipmap.play, icon(player, R.id.bt_play_pause));

        // The play/pause key resumes playback. Later the becoming-noisy broadcast pauses again,
        // and the headset hook key resumes.
        pressMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(R.mipmap.pause, icon(player, R.id.bt_play_pause));

        app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        runServices();
        assertEquals(R.mipmap.play, icon(player, R.id.bt_play_pause));

        pressMediaKey(KeyEvent.KEYCODE_HEADSETHOOK);
        assertEquals(R.mipmap.pause, icon(player, R.id.bt_play_pause));

        // A car media connection broadcast closes the service outright and finishes the player.
        Intent car = new Intent("com.google.android.gms.car.media.STATUS").putExtra("media_connection_status", "media_connected");
        app().sendBroadcast(car);
        idle();
        runServices();
        assertNull(running(AudioPlayerService.class));
        assertTrue(player.isFinishing());
    }
}
