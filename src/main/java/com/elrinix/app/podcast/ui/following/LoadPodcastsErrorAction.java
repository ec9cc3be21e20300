package com.elrinix.app.podcast.ui.following;

import h.c.b_2;

/**
 * Stops the loading indicator on a load error. The list is left unchanged.
 */
final class LoadPodcastsErrorAction<T> implements b_2<Throwable> {
    final FollowingVM vm;


    LoadPodcastsErrorAction(FollowingVM followingVM) {
        this.vm = followingVM;
    }

    @Override
    public final void call(Throwable it) {
        this.vm.getLoading().setValue(false);
    }
}
