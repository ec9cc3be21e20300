/*
 * Success callback for an episode load: it logs the result, hides the loading bar and, only when
 * an episode was found, hands it with the stored action string to
 * HomePageActivity.handleEpisodeLoaded.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.view.View;
import android.widget.ProgressBar;

import com.orhanobut.logger.Logger;
import com.elrinix.app.podcast.databinding.HomePageBinding;
import com.elrinix.app.podcast.model.Episode;

import org.jetbrains.annotations.Nullable;
import rx.functions.Action1;

final class EpisodeLoadedAction implements Action1<Episode> {

    final HomePageActivity activity;

    final String action;

    EpisodeLoadedAction(HomePageActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void call(@Nullable Episode it) {
        Logger.i("call = %s", it);
        HomePageBinding binding = HomePageActivity.getBinding(activity);
        // The bar is hidden even for a null result, so the spinner does not stay on screen when no
        // episode was found.
        if (binding != null) {
            ProgressBar progressBar = binding.loadingBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
        if (it != null) {
            HomePageActivity.handleEpisodeLoaded(activity, it, this.action);
        }
    }

}
