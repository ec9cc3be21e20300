/*
 * Error handler for CategoryActivity's episode loading: it hides the loading indicator so the
 * screen does not stay busy, then logs the throwable without telling the user.
 */
package com.elrinix.app.podcast.ui.home;

import com.orhanobut.logger.Logger;

import rx.functions.Action1;

class CategoryErrorAction implements Action1<Throwable> {

        final CategoryActivity activity;

        CategoryErrorAction(CategoryActivity activity) {
            this.activity = activity;
        }
        @Override
        public void call(Throwable throwable) {
            activity.pbLoading.hide();
            Logger.e(" throwable = %s ", throwable);
        }
    }
