/*
 * Error handler for ChannelsActivity's episode loading: it hides the loading bar so it does not
 * stay visible after a failure and logs the throwable, showing the user no message.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;
import com.orhanobut.logger.Logger;

import rx.functions.Action1;

class ChannelsErrorAction implements Action1<Throwable> {

        final ChannelsActivity activity;

        ChannelsErrorAction(ChannelsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void call(Throwable throwable) {
            activity.binding.loadingBar.setVisibility(View.GONE);
            Logger.e(" throwable = %s ", throwable);
        }
    }
