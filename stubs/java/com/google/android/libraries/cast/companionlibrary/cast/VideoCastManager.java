// Stand-in for the Cast Companion Library's VideoCastManager (not served): an in-memory cast device that takes the media and queue it is given, reports them back and calls the registered consumers.
package com.google.android.libraries.cast.companionlibrary.cast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouter;
import android.util.Log;
import android.view.View;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumer;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host drives the device: {@link #setDevice(String)} puts a cast device on the network (or
 * takes it off), and a click on a route button handed to {@link #addMediaRouterButton(MediaRouteButton)} connects
 * to it or disconnects from it. Callbacks reach the consumers on the main looper.
 */
public class VideoCastManager {
    private static final String TAG = "CastManager";
    private static final int QUEUE_OPERATION_LOAD = 1;
    private static final int STATUS_SUCCESS = 0;
    private static VideoCastManager instance;

    private final Context context;
    private final CastConfiguration configuration;
    private final List<VideoCastConsumer> consumers = new CopyOnWriteArrayList<>();
    private int uiCounter;
    private MediaRouter.RouteInfo device;
    private String sessionId;
    private MediaQueueItem[] queue;
    private int queueIndex = -1;
    private MediaInfo remoteMedia;
    private long remotePosition;
    private boolean remotePlaying;
    private long[] activeTrackIds = new long[0];

    private VideoCastManager(Context context, CastConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public static synchronized VideoCastManager initialize(Context context, CastConfiguration configuration) {
        Context appContext = context.getApplicationContext();
        // A call with another application context builds a new instance, dropping the old
        // consumers and state; the library keeps the instance it made first.
        if (instance == null || instance.context != appContext) {
            instance = new VideoCastManager(appContext, configuration);
        }
        return instance;
    }

    public static synchronized VideoCastManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("The cast manager is not initialized");
        }
        return instance;
    }

    /** Host side: a cast device with this name appears on the network; null takes it away. */
    public void setDevice(String name) {
        if (name == null) {
            if (isConnected()) {
                disconnectDevice();
            }
            device = null;
            notifyConsumers(consumer -> consumer.onCastAvailabilityChanged(false));
            return;
        }
        device = new MediaRouter.RouteInfo(UUID.nameUUIDFromBytes(name.getBytes()).toString(), name);
        final MediaRouter.RouteInfo route = device;
        notifyConsumers(consumer -> {
            consumer.onCastDeviceDetected(route);
            consumer.onCastAvailabilityChanged(true);
        });
    }

    private void connectDevice() {
        sessionId = UUID.randomUUID().toString();
        Log.i(TAG, "connected to " + device.getName() + ", session " + sessionId);
        final ApplicationMetadata appMetadata = new ApplicationMetadata(configuration.applicationId, device.getName());
        final String session = sessionId;
        notifyConsumers(consumer -> consumer.onApplicationConnected(appMetadata, session, true));
    }

    private void disconnectDevice() {
        Log.i(TAG, "disconnected from " + device.getName());
        sessionId = null;
        queue = null;
        queueIndex = -1;
        remoteMedia = null;
        remotePlaying = false;
        notifyConsumers(consumer -> consumer.onDisconnected());
    }

    // Like mediarouter's button, it is enabled only while a cast device is around.
    public MediaRouteButton addMediaRouterButton(MediaRouteButton button) {
        // The enabled state reflects only the device present when the button is added; setDevice
        // doesn't change it later, whereas a real MediaRouteButton updates itself.
        button.setEnabled(device != null);
        // A click connects or disconnects at once, without the route chooser or controller dialog
        // that mediarouter's button opens.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnected()) {
                    disconnectDevice();
                } else if (device != null) {
                    connectDevice();
                }
            }
        });
        return button;
    }

    public boolean isConnected() {
        return sessionId != null;
    }

    public boolean isAnyRouteAvailable() {
        return device != null;
    }

    public void checkConnectivity() throws TransientNetworkDisconnectionException, NoConnectionException {
        // Only NoConnectionException is thrown here, since the stub has no suspended connection;
        // the library throws TransientNetworkDisconnectionException while a connection is
        // suspended.
        if (!isConnected()) {
            throw new NoConnectionException();
        }
    }

    public boolean isRemoteMediaLoaded() throws TransientNetworkDisconnectionException, NoConnectionException {
        checkConnectivity();
        return remoteMedia != null;
    }

    public MediaInfo getRemoteMediaInformation() throws TransientNetworkDisconnectionException, NoConnectionException {
        checkConnectivity();
        return remoteMedia;
    }

    // The device has no controller screen, it only reports what it plays.
    public void onTargetActivityInvoked(Context context) throws TransientNetworkDisconnectionException, NoConnectionException {
        checkConnectivity();
        Log.i(TAG, "controller opened for " + (remoteMedia == null ? "no media" : remoteMedia.getContentId())
                + (remotePlaying ? ", playing" : ", paused") + " at " + remotePosition + " ms");
    }

    // Loads the media on the device at the position.
    public void startVideoCastControllerActivity(Context context, MediaInfo media, int position, boolean autoPlay) {
        // Opens no activity and ignores the context; the library starts its controller activity
        // for the media.
        if (!isConnected()) {
            Log.w(TAG, "no cast device connected, media not loaded");
            return;
        }
        queue = new MediaQueueItem[]{new MediaQueueItem.Builder(media).setAutoplay(autoPlay).build()};
        queueIndex = 0;
        load(media, position, autoPlay);
    }

    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, JSONObject customData)
            throws TransientNetworkDisconnectionException, NoConnectionException {
        checkConnectivity();
        if (items == null || items.length == 0 || startIndex < 0 || startIndex >= items.length) {
            throw new IllegalArgumentException("Invalid queue or start index");
        }
        queue = items;
        queueIndex = startIndex;
        // Reports success at once, before the load; the library passes on the status the receiver
        // returns.
        notifyConsumers(consumer -> consumer.onMediaQueueOperationResult(QUEUE_OPERATION_LOAD, STATUS_SUCCESS));
        load(items[startIndex].getMedia(), 0, items[startIndex].getAutoplay());
    }

    private void load(MediaInfo media, long position, boolean autoPlay) {
        remoteMedia = media;
        remotePosition = position;
        remotePlaying = autoPlay;
        Log.i(TAG, "loaded " + media.getContentId() + " (item " + (queueIndex + 1) + " of " + queue.length + ")");
        notifyConsumers(consumer -> consumer.onRemoteMediaPlayerMetadataUpdated());
    }

    public void setActiveTrackIds(long[] trackIds) {
        // Only stored and logged, where the library sends the ids to the receiver's media player.
        activeTrackIds = trackIds;
        Log.i(TAG, "active tracks: " + java.util.Arrays.toString(activeTrackIds));
    }

    // The device stops and unloads the media it plays, which ends its queue.
    public void stop() throws TransientNetworkDisconnectionException, NoConnectionException {
        checkConnectivity();
        queue = null;
        queueIndex = -1;
        remoteMedia = null;
        remotePosition = 0;
        remotePlaying = false;
        Log.i(TAG, "media stopped");
    }

    public void addVideoCastConsumer(VideoCastConsumer consumer) {
        if (consumer != null) {
            consumers.add(consumer);
        }
    }

    public void removeVideoCastConsumer(VideoCastConsumer consumer) {
        if (consumer != null) {
            consumers.remove(consumer);
        }
    }

    // The first visible screen starts discovery, which finds a present device.
    public void incrementUiCounter() {
        if (uiCounter++ == 0) {
            final MediaRouter.RouteInfo route = device;
            notifyConsumers(consumer -> {
                consumer.onUiVisibilityChanged(true);
                if (route != null) {
                    consumer.onCastDeviceDetected(route);
                    consumer.onCastAvailabilityChanged(true);
                }
            });
        }
    }

    public void decrementUiCounter() {
        if (uiCounter > 0 && --uiCounter == 0) {
            notifyConsumers(consumer -> consumer.onUiVisibilityChanged(false));
        }
    }

    private interface Callback {
        void call(VideoCastConsumer consumer);
    }

    private void notifyConsumers(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (VideoCastConsumer consumer : consumers) {
                callback.call(consumer);
            }
        });
    }
}
