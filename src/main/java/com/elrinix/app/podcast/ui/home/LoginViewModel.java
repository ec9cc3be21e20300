/*
 * Holds login screen state as observable fields for data binding, together with two click
 * listeners built around this view model and a subscription that is unsubscribed when the view
 * model is cleared. Username and password start empty, token starts null, and loading and
 * passwordVisible start false.
 */
package com.elrinix.app.podcast.ui.home;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.elrinix.app.podcast.model.TokenInfo;

import rx.Subscription;

public class LoginViewModel extends AndroidViewModel {

    ObservableField<String> username = new ObservableField<>("");
    ObservableField<String> password = new ObservableField<>("");
    ObservableField<TokenInfo> token = new ObservableField<>();

    ObservableField<Boolean> loading = new ObservableField<>(false);
    ObservableField<Boolean> passwordVisible = new ObservableField<>(false);

    /**
     * Both listeners are built at construction and keep a reference to this view model.
     */
    public View.OnClickListener loginClickListener = new LoginClickListener(this);
    public View.OnClickListener passwordToggleListener = new ToggleClickListener(this);

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public ObservableField<String> getUsername() {
        return username;
    }

    public ObservableField<Boolean> getPasswordVisible() {
        return passwordVisible;
    }

    public View.OnClickListener getPasswordToggleListener() {
        return passwordToggleListener;
    }


    public ObservableField<Boolean> getLoading() {
        return loading;
    }

    public View.OnClickListener getLoginClickListener() {
        return loginClickListener;
    }

    public ObservableField<String> getPassword() {
        return password;
    }

    public ObservableField<TokenInfo> getToken(){
        return token;
    }

    /**
     * Returns the Application, so a caller holding this context keeps no Activity alive.
     */
    public Context getContext() {
        return getApplication();
    }


    /**
     * Set outside this class; onCleared unsubscribes it only if it is set and still active.
     */
    Subscription subscription;


    @Override
    protected void onCleared() {
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        super.onCleared();
    }
}
