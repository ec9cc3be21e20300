/*
 * Maps an incoming string, which is ignored, to the list of followed podcasts read from the view
 * model's repository.
 */
package com.elrinix.app.podcast.ui.following;

import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.sync.PodcastRepository;

import java.util.List;

import rx.functions.Func1;
import org.jetbrains.annotations.Nullable;

final class LoadPodcastsFunc implements Func1<String, List<? extends Podcast>> {
    final FollowingVM vm;


    LoadPodcastsFunc(FollowingVM followingVM) {
        this.vm = followingVM;
    }

    @Override
    @Nullable
    public final List<Podcast> call(String it) {
        PodcastRepository repository = FollowingVM.getRepository(this.vm);
        // With no repository the result is null, which PodcastsLoadedAction skips, so only the
        // loading flag changes.
        return repository != null ? repository.getFollowingPodcasts() : null;
    }
}
