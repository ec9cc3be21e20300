// Stand-in for the Cast Companion Library's VideoCastManager, called as cast.F (not served): an in-memory cast device that takes the media and queue it is given, reports them back and calls the registered consumers.
package com.google.android.libraries.cast.companionlibrary.cast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouter;
import android.util.Log;
import android.view.View;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.j;
import com.google.android.libraries.cast.companionlibrary.cast.a.c_2;
import com.google.android.libraries.cast.companionlibrary.cast.b.b_2;
import com.google.android.libraries.cast.companionlibrary.cast.b.d_2;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host drives the device: {@link #setDevice(String)} puts a cast device on the network (or
 * takes it off), and a click on a route button handed to {@link #a(MediaRouteButton)} connects
 * to it or disconnects from it. Callbacks reach the consumers on the main looper.
 */
public class F {
    private static final String TAG = "CastManager";
    private static final int QUEUE_OPERATION_LOAD = 1;
    private static final int STATUS_SUCCESS = 0;
    private static F instance;

    private final Context context;
    private final CastConfiguration configuration;
    private final List<c_2> consumers = new CopyOnWriteArrayList<>();
    private int uiCounter;
    private MediaRouter.RouteInfo device;
    private String sessionId;
    private j[] queue;
    private int queueIndex = -1;
    private MediaInfo remoteMedia;
    private long remotePosition;
    private boolean remotePlaying;
    private long[] activeTrackIds = new long[0];

    private F(Context context, CastConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    // initialize
    public static synchronized F a(Context context, CastConfiguration configuration) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new F(appContext, configuration);
        }
        return instance;
    }

    // getInstance
    public static synchronized F G() {
        if (instance == null) {
            throw new IllegalStateException("The cast manager is not initialized");
        }
        return instance;
    }

    /** Host side: a cast device with this name appears on the network; null takes it away. */
    public void setDevice(String name) {
        if (name == null) {
            if (t()) {
                disconnectDevice();
            }
            device = null;
            notifyConsumers(consumer -> consumer.b(false));
            return;
        }
        device = new MediaRouter.RouteInfo(UUID.nameUUIDFromBytes(name.getBytes()).toString(), name);
        final MediaRouter.RouteInfo route = device;
        notifyConsumers(consumer -> {
            consumer.a(route);
            consumer.b(true);
        });
    }

    private void connectDevice() {
        sessionId = UUID.randomUUID().toString();
        Log.i(TAG, "connected to " + device.getName() + ", session " + sessionId);
        final com.google.android.gms.cast.d_2 appMetadata =
                new com.google.android.gms.cast.d_2(configuration.applicationId, device.getName());
        final String session = sessionId;
        notifyConsumers(consumer -> consumer.a(appMetadata, session, true));
    }

    private void disconnectDevice() {
        Log.i(TAG, "disconnected from " + device.getName());
        sessionId = null;
        queue = null;
        queueIndex = -1;
        remoteMedia = null;
        remotePlaying = false;
        notifyConsumers(consumer -> consumer.d());
    }

    // addMediaRouterButton: like mediarouter's button, it is enabled only while a cast device is around
    public MediaRouteButton a(MediaRouteButton button) {
        button.setEnabled(device != null);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (t()) {
                    disconnectDevice();
                } else if (device != null) {
                    connectDevice();
                }
            }
        });
        return button;
    }

    // isConnected
    public boolean t() {
        return sessionId != null;
    }

    // isAnyRouteAvailable
    public boolean s() {
        return device != null;
    }

    // checkConnectivity
    public void g() throws d_2, b_2 {
        if (!t()) {
            throw new b_2();
        }
    }

    // isRemoteMediaLoaded
    public boolean V() throws d_2, b_2 {
        g();
        return remoteMedia != null;
    }

    // getRemoteMediaInformation
    public MediaInfo Q() throws d_2, b_2 {
        g();
        return remoteMedia;
    }

    // onTargetActivityInvoked: the device has no controller screen, it only reports what it plays
    public void a(Context context) throws d_2, b_2 {
        g();
        Log.i(TAG, "controller opened for " + (remoteMedia == null ? "no media" : remoteMedia.getContentId())
                + (remotePlaying ? ", playing" : ", paused") + " at " + remotePosition + " ms");
    }

    // startVideoCastControllerActivity: loads the media on the device at the position
    public void a(Context context, MediaInfo media, int position, boolean autoPlay) {
        if (!t()) {
            Log.w(TAG, "no cast device connected, media not loaded");
            return;
        }
        queue = new j[]{new j.a_2(media).a(autoPlay).a()};
        queueIndex = 0;
        load(media, position, autoPlay);
    }

    // queueLoad
    public void a(j[] items, int startIndex, int repeatMode, JSONObject customData) throws d_2, b_2 {
        g();
        if (items == null || items.length == 0 || startIndex < 0 || startIndex >= items.length) {
            throw new IllegalArgumentException("Invalid queue or start index");
        }
        queue = items;
        queueIndex = startIndex;
        notifyConsumers(consumer -> consumer.b(QUEUE_OPERATION_LOAD, STATUS_SUCCESS));
        load(items[startIndex].getMedia(), 0, items[startIndex].getAutoplay());
    }

    private void load(MediaInfo media, long position, boolean autoPlay) {
        remoteMedia = media;
        remotePosition = position;
        remotePlaying = autoPlay;
        Log.i(TAG, "loaded " + media.getContentId() + " (item " + (queueIndex + 1) + " of " + queue.length + ")");
        notifyConsumers(consumer -> consumer.b());
    }

    // setActiveTrackIds
    public void a(long[] trackIds) {
        activeTrackIds = trackIds;
        Log.i(TAG, "active tracks: " + java.util.Arrays.toString(activeTrackIds));
    }

    // stop: the device stops and unloads the media it plays, which ends its queue
    public void stop() throws d_2, b_2 {
        g();
        queue = null;
        queueIndex = -1;
        remoteMedia = null;
        remotePosition = 0;
        remotePlaying = false;
        Log.i(TAG, "media stopped");
    }

    // addVideoCastConsumer
    public void a(c_2 consumer) {
        if (consumer != null) {
            consumers.add(consumer);
        }
    }

    // removeVideoCastConsumer
    public void b(c_2 consumer) {
        if (consumer != null) {
            consumers.remove(consumer);
        }
    }

    // incrementUiCounter: the first visible screen starts discovery, which finds a present device
    public void r() {
        if (uiCounter++ == 0) {
            final MediaRouter.RouteInfo route = device;
            notifyConsumers(consumer -> {
                consumer.c(true);
                if (route != null) {
                    consumer.a(route);
                    consumer.b(true);
                }
            });
        }
    }

    // decrementUiCounter
    public void h() {
        if (uiCounter > 0 && --uiCounter == 0) {
            notifyConsumers(consumer -> consumer.c(false));
        }
    }

    private interface Callback {
        void call(c_2 consumer);
    }

    private void notifyConsumers(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (c_2 consumer : consumers) {
                callback.call(consumer);
            }
        });
    }
}
