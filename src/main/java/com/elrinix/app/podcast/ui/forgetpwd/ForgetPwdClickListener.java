/*
 * Forwards a tapped view's id into the view model's click-event live data, so observers of that
 * stream decide what the tap does. The listener holds only the view model.
 */
package com.elrinix.app.podcast.ui.forgetpwd;

import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class ForgetPwdClickListener implements View.OnClickListener {
    final ForgetPwdVM viewModel;

    ForgetPwdClickListener(ForgetPwdVM forgetPwdVM) {
        this.viewModel = forgetPwdVM;
    }

    @Override
    public final void onClick(View it) {
        MutableLiveData<Integer> clickEvent = this.viewModel.getClickEvent();
        // The Kotlin runtime check fails fast if the view is null, before its id is read.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        clickEvent.setValue(it.getId());
    }
}
