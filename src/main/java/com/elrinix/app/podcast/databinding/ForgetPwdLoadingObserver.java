package com.elrinix.app.podcast.databinding;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Passes each change of the forget-password loading LiveData to the binding, which rebinds the
 * button and progress bar.
 */
class ForgetPwdLoadingObserver implements Observer<Boolean> {
  final ForgetPwdBindingImpl binding;

  ForgetPwdLoadingObserver(ForgetPwdBindingImpl binding) {
    this.binding = binding;
  }

  @Override
  public void onChanged(@Nullable Boolean loading) {
    // The new value is not passed on; only the fact of a change reaches the binding.
    binding.onLoadingChanged();
  }
}
