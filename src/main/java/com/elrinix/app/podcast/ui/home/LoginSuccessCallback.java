/*
 * Reacts to a login result that LoginActivity publishes as a TokenInfo. A result without an error
 * records the SSO login state as false and announces the login with a local broadcast. It then
 * opens ChannelsActivity, finishes the login screen and posts a ClearEvent on the default
 * EventBus. A result with an error shows that error as a toast and stays on the screen.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.support.v4.content.LocalBroadcastManager;

import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.event.ClearEvent;
import com.elrinix.app.podcast.model.TokenInfo;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

class LoginSuccessCallback extends Observable.OnPropertyChangedCallback {
        final LoginActivity activity;

        LoginSuccessCallback(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            // The unchecked cast holds only while this callback is registered on an
            // ObservableField of TokenInfo, and the value must be non-null because getError is
            // called on it directly.
            ObservableField<TokenInfo> tokenInfo = (ObservableField<TokenInfo>) observable;
            TokenInfo info = tokenInfo.get();
            if (info.getError() == null) {
                SharedPrefs.saveSsoLoginState(false);
                Logger.i("login on success :%s", info.toString());
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(PbConf.LOGIN_BROADCAST));
                activity.startActivity(new Intent(activity, ChannelsActivity.class));
                activity.finish();
                EventBus.getDefault().post(new ClearEvent());
            } else {
                Logger.i("login failed");
                AppUtil.showToast(info.getError(), activity);
            }

        }
    }
