/*
 * Gives EventBus a lookup table, built once when the class loads, that lists each subscriber class
 * and the event methods EventBus should call on it, so registration can find them without
 * searching the class. The static block fills one shared map through addSubscriberInfo. The table
 * is then fixed, and EventBus only reads it through getSubscriberInfo. Every entry delivers on the
 * main thread, so these handlers run on the UI thread whichever thread posted the event.
 */
package com.elrinix.app.podcast;

import com.elrinix.app.podcast.event.BooleanEvent;
import com.elrinix.app.podcast.event.PlayerProgressEvent;
import com.elrinix.app.podcast.event.DownloadingEvent;
import com.elrinix.app.podcast.event.EpisodeEvent;
import com.elrinix.app.podcast.event.EpisodeViewEvent;
import com.elrinix.app.podcast.event.FlagEvent;
import com.elrinix.app.podcast.event.IndexEvent;
import com.elrinix.app.podcast.event.IntEvent;
import com.elrinix.app.podcast.event.EnterPlayerEvent;
import com.elrinix.app.podcast.event.PlayerStateEvent;
import com.elrinix.app.podcast.event.LoadMoreEvent;
import com.elrinix.app.podcast.event.DownloadDeletedEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, so a subclass of a listed class finds no entry of its
     * own here.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos;

    static {
        // The map must exist before the addSubscriberInfo calls below run, because each call puts
        // into it.
        subscriberInfos = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag asks EventBus to also check the superclass for subscriber info. Each
        // SubscriberMethodInfo gives a method name, its single event parameter type and a thread
        // mode. The name and type must match a method declared on the class, or EventBus cannot
        // resolve it.
        addSubscriberInfo(new SimpleSubscriberInfo(com.elrinix.app.podcast.ui.home.CategoryActivity.class,
                true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", FlagEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(com.elrinix.app.podcast.ui.home.ChannelsActivity.class,
                true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", FlagEvent.class, ThreadMode.MAIN),
        }));

        // The five onEventMainThread entries are overloads, told apart only by event type, so each
        // event class reaches exactly one handler here.
        addSubscriberInfo(new SimpleSubscriberInfo(com.elrinix.app.podcast.ui.player.AudioPlayerActivity.class,
                true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", DownloadingEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PlayerStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PlayerProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", BooleanEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", IntEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(com.elrinix.app.podcast.ui.player.AboveKeyguardActivity.class,
                true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", PlayerStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PlayerProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", BooleanEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", IntEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(com.elrinix.app.podcast.ui.personalcenter.SettingsActivity.class,
                true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", IndexEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FlagEvent.class, ThreadMode.MAIN),
        }));

        // Handlers need not share one name: onEnterPlayerEvent and onEpisodeLiked sit beside the
        // onEventMainThread overloads and are matched by name plus event type.
        addSubscriberInfo(new SimpleSubscriberInfo(com.elrinix.app.podcast.ui.home.PodcastActivity.class,
                true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", PlayerStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", EpisodeViewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LoadMoreEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DownloadingEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DownloadDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEnterPlayerEvent", EnterPlayerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEpisodeLiked", EpisodeEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(com.elrinix.app.podcast.widget.MiniPlayerView.class,
                true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", PlayerStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PlayerProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", BooleanEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void addSubscriberInfo(SubscriberInfo subscriberInfo) {
        // The subscriber class is the key, so adding a second entry for the same class replaces
        // the first rather than merging their methods.
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry gets null, which tells EventBus this index knows nothing about it,
        // so EventBus looks for its handlers some other way.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
