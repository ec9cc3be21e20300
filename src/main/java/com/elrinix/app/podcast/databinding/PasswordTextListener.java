/*
 * Copies the password input's text back into the sign-up view model whenever the text changes.
 * SignUpBindingImpl installs it on passwordInput, and it does nothing while the view model or its
 * password field is null.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.elrinix.app.podcast.ui.signup.SignUpVm;

class PasswordTextListener implements InverseBindingListener {
  final SignUpBindingImpl binding;
  PasswordTextListener(SignUpBindingImpl binding) {
    this.binding = binding;
  }

  @Override
  public void onChange() {
    String callbackArg_0 = TextViewBindingAdapter.getTextString(
        binding.passwordInput);
    SignUpVm vm = binding.mViewModel;
    if (vm != null) {
      ObservableField<String> vmPassword = vm.getPassword();
      if (vmPassword != null) {
        vmPassword.set(callbackArg_0);
      }
    }
  }
}
