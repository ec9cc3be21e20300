/*
 * Property-change callback for LoginActivity that starts ForgetPwdActivity on every notification
 * it receives, regardless of the observable's value or the property id.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.Intent;
import android.databinding.Observable;

import com.elrinix.app.podcast.ui.forgetpwd.ForgetPwdActivity;

class ForgetPasswordNavigator extends Observable.OnPropertyChangedCallback {
        final LoginActivity activity;
        ForgetPasswordNavigator(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            activity.startActivity(new Intent(activity, ForgetPwdActivity.class));
        }
    }
