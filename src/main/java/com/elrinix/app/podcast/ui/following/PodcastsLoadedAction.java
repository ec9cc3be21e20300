/*
 * Turns the loaded podcasts into list items and publishes them to the view model, after first
 * clearing its loading flag.
 */
package com.elrinix.app.podcast.ui.following;

import com.elrinix.app.podcast.model.HomePageItem;
import com.elrinix.app.podcast.model.Podcast;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;
import rx.functions.Action1;

final class PodcastsLoadedAction implements Action1<List<? extends Podcast>> {
    final FollowingVM vm;

    PodcastsLoadedAction(FollowingVM followingVM) {
        this.vm = followingVM;
    }

    @Override
    public void call(List<? extends Podcast> podcasts) {
        // The flag is cleared before the null check, so the progress bar hides after any result,
        // including null.
        this.vm.getLoading().setValue(false);
        if (podcasts != null) {
            ArrayList<HomePageItem> list = new ArrayList<>();
            for (Podcast podcast : podcasts) {
                // Each item wraps one podcast with the same leading 1 and a null third argument,
                // keeping the order the podcasts arrived in.
                list.add(new HomePageItem(1,podcast,null));
            }
            // LiveData.setValue must run on the main thread, so this action has to be delivered
            // there; an empty list is still published and makes the empty hint appear.
            this.vm.getData().setValue(list);
            Logger.i("following result = %s", list);
            Logger.i("following size = %d", list.size());
        }
    }
}
