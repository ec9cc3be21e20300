/*
 * Maps an incoming string, which is ignored, to a call of the repository's followPodcast with the
 * podcast captured at construction.
 */
package com.elrinix.app.podcast.ui.following;

import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.sync.PodcastRepository;

import rx.functions.Func1;
import kotlin.Unit;
import org.jetbrains.annotations.Nullable;

final class FollowPodcastFunc implements Func1<String, Unit> {
    final FollowingVM vm;
    final Podcast podcast;


    FollowPodcastFunc(FollowingVM followingVM, Podcast podcast) {
        this.vm = followingVM;
        this.podcast = podcast;
    }

    @Override
    @Nullable
    public final Unit call(String it) {
        PodcastRepository repository = FollowingVM.getRepository(this.vm);
        // With no repository the function returns null instead of Unit, so the next action in the
        // chain receives null and followPodcast is never called.
        Unit unit = null;
        if (repository != null) {
            repository.followPodcast(this.podcast);
            unit =  Unit.INSTANCE;
        }
        return unit;
    }
}
