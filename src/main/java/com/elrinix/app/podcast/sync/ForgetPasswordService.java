/*
 * Sends a forgot-password request for a username and passes the reply to ForgetPasswordSubscriber,
 * which reports to the callback; the returned Subscription lets the caller cancel.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.model.json.CommonBean;
import com.elrinix.app.podcast.utils.RxSchedulers;

import rx.Subscription;

public class ForgetPasswordService extends BaseSyncService {

    //Forget password
    public Subscription forgetPassword(String username, HttpCallback<CommonBean> callback) {
        return RetrofitClient.getApi().forgetPwd(username).compose(RxSchedulers.applySchedulers()).subscribe(new ForgetPasswordSubscriber(this, callback));
    }
}
