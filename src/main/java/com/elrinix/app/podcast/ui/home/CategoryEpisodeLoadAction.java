/*
 * Rx subscriber for CategoryActivity that receives the episode resolved by CategoryEpisodeLoader
 * and opens it with the action given at construction.
 */
package com.elrinix.app.podcast.ui.home;

import com.elrinix.app.podcast.model.Episode;
import com.orhanobut.logger.Logger;

import rx.functions.Action1;

class CategoryEpisodeLoadAction implements Action1<Episode> {

        final CategoryActivity activity;
        final String action;

        CategoryEpisodeLoadAction(CategoryActivity activity, String action) {
            this.activity = activity;
            this.action = action;
        }
        @Override
        public void call(Episode episode) {
            Logger.i("call = %s", episode);
            // The indicator is hidden before the null check, so a lookup that found nothing still
            // clears it but opens nothing.
            activity.pbLoading.hide();
            if (episode != null)
                activity.openEpisode(episode, action);
        }
    }
