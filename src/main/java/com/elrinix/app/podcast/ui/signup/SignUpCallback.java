package com.elrinix.app.podcast.ui.signup;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.TokenInfo;
import com.elrinix.app.podcast.utils.AppUtil;

/**
 * A reply without an access token is a refusal: its error is shown and the form stays.
 */
class SignUpCallback extends HttpCallback<TokenInfo> {
    final SignUpActivity activity;

    SignUpCallback(SignUpActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(TokenInfo token) {
        activity.showLoading(false);
        if (token.getAccess_token() != null) {
            activity.onSignedUp();
        } else {
            AppUtil.showToast(token.getError(), activity);
        }
    }

    @Override
    public void onFailure(String error) {
        activity.showLoading(false);
        AppUtil.showToast(error, activity);
    }
}
