/*
 * Mapping step that runs the follow request through the view model's podcast repository, ignoring
 * its input string. It returns Unit when the call was made and null when no repository is
 * available.
 */
package com.elrinix.app.podcast.ui.newhome;

import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.sync.PodcastRepository;

import kotlin.Unit;
import org.jetbrains.annotations.Nullable;
import rx.functions.Func1;

final class FollowPodcastFunc implements Func1<String, Unit> {

    final HomePageVM viewModel;

    final Podcast podcast;

    FollowPodcastFunc(HomePageVM viewModel, Podcast podcast) {
        this.viewModel = viewModel;
        this.podcast = podcast;
    }

    @Nullable
    @Override
    public final Unit call(String it) {
        PodcastRepository repository = HomePageVM.getPodcastRepository(viewModel);
        if (repository != null) {
            repository.followPodcast(this.podcast);
            return Unit.INSTANCE;
        } else {
            return null;
        }
    }

}
