/*
 * Holds the forgot password screen's state and starts the request. The bound listeners act on this
 * model, and retrievePassword checks the account, raises the loading flag and keeps the service's
 * subscription. onCleared cancels that subscription if it is still active.
 */
package com.elrinix.app.podcast.ui.forgetpwd;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.sync.ForgetPasswordService;

import rx.Subscription;

/**
 * State of the forgot password screen: the typed account, the clicked view id, the loading flag
 * and toast messages, each observed by ForgetPwdActivity.
 */
public final class ForgetPwdVM extends ViewModel {

    private final MutableLiveData<Integer> clickEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<String> toast = new MutableLiveData<>();
    private final View.OnClickListener clearClickListener = new ForgetPwdClickListener(this);
    private final View.OnClickListener submitClickListener = new ForgetPwdSubmitClickListener(this);
    /**
     * Starts empty, so a submit before any typing is refused by retrievePassword with a toast.
     */
    private String account = "";
    /**
     * Set by retrievePassword; it stays null until the first request.
     */
    private Subscription subscription;

    public final MutableLiveData<Integer> getClickEvent() {
        return clickEvent;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final MutableLiveData<String> getToast() {
        return toast;
    }

    public final View.OnClickListener getClearClickListener() {
        return clearClickListener;
    }

    public final View.OnClickListener getSubmitClickListener() {
        return submitClickListener;
    }

    public final String getInputText() {
        return account;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    /**
     * Sends the account to the server, whose message ForgetPwdResponseCallback shows in a dialog.
     */
    public final void retrievePassword(Activity activity) {
        // TextUtils.isEmpty is true for both null and "", so either stops here without a request
        // and without touching the loading flag.
        if (TextUtils.isEmpty(account)) {
            toast.setValue(activity.getString(R.string.input_account));
            return;
        }
        loading.setValue(true);
        subscription = new ForgetPasswordService().forgetPassword(account, new ForgetPwdResponseCallback(this, activity, activity.getApplicationContext()));
    }

    @Override
    protected void onCleared() {
        // Unsubscribing stops the callback from being delivered to a screen that is gone; the null
        // check covers a model cleared before any request.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onCleared();
    }
}
