package com.elrinix.app.podcast.ui.forgetpwd;

import android.arch.lifecycle.Observer;

import com.elrinix.app.lenovo.R;

import org.jetbrains.annotations.Nullable;

/**
 * Turns a clicked view id into an action: the login button starts the view model's password
 * retrieval, the back icon closes the screen.
 */
final class ForgetPwdActionObserver implements Observer<Integer> {
    final ForgetPwdActivity activity;

    ForgetPwdActionObserver(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    @Override
    public final void onChanged(@Nullable Integer viewId) {
        ForgetPwdVM viewModel;
        // Ids other than these two, and null, do nothing.
        if (viewId != null && viewId == R.id.btn_login) {
            viewModel = ForgetPwdActivity.getViewModel(this.activity);
            if (viewModel != null) {
                viewModel.retrievePassword(this.activity);
            }
        } else if (viewId != null && viewId == R.id.iv_back) {
            this.activity.finish();
        }
    }
}
