/*
 * Publishes the id of a tapped view to the view model's click-event live data, leaving the choice
 * of action to whoever observes that stream.
 */
package com.elrinix.app.podcast.ui.forgetpwd;

import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class ForgetPwdSubmitClickListener implements View.OnClickListener {
    final ForgetPwdVM viewModel;

    ForgetPwdSubmitClickListener(ForgetPwdVM forgetPwdVM) {
        this.viewModel = forgetPwdVM;
    }

    @Override
    public final void onClick(View it) {
        MutableLiveData<Integer> clickEvent = this.viewModel.getClickEvent();
        // Fails fast on a null view rather than publishing a missing id.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        clickEvent.setValue(it.getId());
    }
}
