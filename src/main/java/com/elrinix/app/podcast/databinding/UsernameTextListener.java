/*
 * Copies the username input's text back into the sign-up view model whenever the text changes.
 * SignUpBindingImpl installs it on usernameInput, and it does nothing while the view model or its
 * username field is null.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.elrinix.app.podcast.ui.signup.SignUpVm;

class UsernameTextListener implements InverseBindingListener {
  final SignUpBindingImpl binding;
  UsernameTextListener(SignUpBindingImpl binding) {
    this.binding = binding;
  }

  @Override
  public void onChange() {
    String callbackArg_0 = TextViewBindingAdapter.getTextString(
        binding.usernameInput);
    SignUpVm vm = binding.mViewModel;
    if (vm != null) {
      ObservableField<String> vmUsername = vm.getUsername();
      if (vmUsername != null) {
        vmUsername.set(callbackArg_0);
      }
    }
  }
}
