/*
 * Keeps the forgot-password screen's loading bar in step with the view model's loading flag. True
 * shows the bar and any other value hides it. If the activity has no binding or bar yet, the
 * update is skipped.
 */
package com.elrinix.app.podcast.ui.forgetpwd;

import android.arch.lifecycle.Observer;
import android.view.View;
import android.widget.ProgressBar;

import com.elrinix.app.podcast.databinding.ForgetPwdBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

final class ForgetPwdProgressObserver implements Observer<Boolean> {
    final ForgetPwdActivity activity;

    ForgetPwdProgressObserver(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    @Override
    public final void onChanged(@Nullable Boolean loading) {
        ProgressBar progressBar;
        int visibility;
        // A null-safe comparison, so both null and false fall to the hiding branch.
        if (Intrinsics.areEqual(loading, Boolean.TRUE)) {
            ForgetPwdBinding binding = ForgetPwdActivity.getBinding(this.activity);
            // Returning leaves the bar as it is; a later loading change can still apply once the
            // binding exists.
            if (binding == null) {
                return;
            }
            progressBar = binding.loadingBar;
            if (progressBar == null) {
                return;
            }
            visibility = View.VISIBLE;
        } else {
            ForgetPwdBinding binding = ForgetPwdActivity.getBinding(this.activity);
            if (binding == null) {
                return;
            }
            progressBar = binding.loadingBar;
            if (progressBar == null) {
                return;
            }
            // GONE, not INVISIBLE, so the hidden bar takes no layout space.
            visibility = View.GONE;
        }
        // One shared call applies whichever visibility the branch chose.
        progressBar.setVisibility(visibility);
    }
}
