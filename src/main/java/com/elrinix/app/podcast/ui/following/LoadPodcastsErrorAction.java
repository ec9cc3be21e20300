/*
 * Error callback for loading followed podcasts. It clears the view model's loading flag so the
 * progress bar hides, and it leaves the data unchanged.
 */
package com.elrinix.app.podcast.ui.following;

import rx.functions.Action1;

final class LoadPodcastsErrorAction implements Action1<Throwable> {
    final FollowingVM vm;


    LoadPodcastsErrorAction(FollowingVM followingVM) {
        this.vm = followingVM;
    }

    @Override
    public final void call(Throwable it) {
        this.vm.getLoading().setValue(false);
    }
}
