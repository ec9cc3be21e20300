/*
 * Shows each non-null message posted to the view model's toast stream as a toast on the activity.
 * Null values are ignored.
 */
package com.elrinix.app.podcast.ui.forgetpwd;

import android.arch.lifecycle.Observer;

import com.elrinix.app.podcast.utils.AppUtil;

import org.jetbrains.annotations.Nullable;

final class ForgetPwdToastObserver implements Observer<String> {
    final ForgetPwdActivity activity;

    ForgetPwdToastObserver(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    @Override
    public final void onChanged(@Nullable String toast) {
        if (toast != null) {
            AppUtil.showToast(toast, this.activity);
        }
    }
}
