package com.elrinix.app.podcast;

import com.elrinix.app.podcast.event.BooleanEvent;
import com.elrinix.app.podcast.event.CounterEvent;
import com.elrinix.app.podcast.event.DownloadingEvent;
import com.elrinix.app.podcast.event.EpisodeEvent;
import com.elrinix.app.podcast.event.EpisodeViewEvent;
import com.elrinix.app.podcast.event.FlagEvent;
import com.elrinix.app.podcast.event.IndexEvent;
import com.elrinix.app.podcast.event.IntEvent;
import com.elrinix.app.podcast.event.MessageEvent;
import com.elrinix.app.podcast.event.PlayerStateEvent;
import com.elrinix.app.podcast.event.ResetEvent;
import com.elrinix.app.podcast.event.TitleUrlEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class EventBusIndex implements org.greenrobot.eventbus.meta.SubscriberInfoIndex {
    private static final Map<Class<?>, org.greenrobot.eventbus.meta.SubscriberInfo> subscriberInfos;

    static {
        subscriberInfos = new HashMap<Class<?>, org.greenrobot.eventbus.meta.SubscriberInfo>();

        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(com.elrinix.app.podcast.ui.home.CategoryActivity.class,
                true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", FlagEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(com.elrinix.app.podcast.ui.home.ChannelsActivity.class,
                true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", FlagEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(com.elrinix.app.podcast.ui.player.AudioPlayerActivity.class,
                true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", DownloadingEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", PlayerStateEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", CounterEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", BooleanEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", IntEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(com.elrinix.app.podcast.ui.player.AboveKeyguardActivity.class,
                true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", PlayerStateEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", CounterEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", BooleanEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", IntEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(com.elrinix.app.podcast.ui.personalcenter.SettingsActivity.class,
                true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", IndexEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", FlagEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(com.elrinix.app.podcast.ui.home.PodcastActivity.class,
                true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", PlayerStateEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", EpisodeViewEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", ResetEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", DownloadingEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", TitleUrlEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEnterPlayerEvent", MessageEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEpisodeLiked", EpisodeEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(com.elrinix.app.podcast.widget.MiniPlayerView.class,
                true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", PlayerStateEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", CounterEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", BooleanEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void addSubscriberInfo(org.greenrobot.eventbus.meta.SubscriberInfo subscriberInfo) {
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public org.greenrobot.eventbus.meta.SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        org.greenrobot.eventbus.meta.SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
