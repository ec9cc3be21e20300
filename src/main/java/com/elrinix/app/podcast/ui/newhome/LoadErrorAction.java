/*
 * Works alongside the success callback of the same load, which also hides the bar, so the loading
 * indicator goes away however the load ends; the user sees no message.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.view.View;
import android.widget.ProgressBar;

import com.orhanobut.logger.Logger;
import com.elrinix.app.podcast.databinding.HomePageBinding;

import rx.functions.Action1;

/**
 * Error callback for the episode load; it hides the progress bar, then logs the throwable.
 */
final class LoadErrorAction implements Action1<Throwable> {

    final HomePageActivity activity;

    LoadErrorAction(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Throwable throwable) {
        // A missing binding or bar only skips the hiding step; the error is still logged.
        HomePageBinding binding = HomePageActivity.getBinding(activity);
        if (binding != null) {
            ProgressBar progressBar = binding.loadingBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
        Logger.e(" throwable = %s ", throwable);
    }

}
