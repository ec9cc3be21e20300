/*
 * Handles the reverse half of a two-way text binding. On each change of inputField, onChange reads
 * its current text and, if the binding holds a ForgetPwdVM, passes that text to setAccount.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.elrinix.app.podcast.ui.forgetpwd.ForgetPwdVM;

class ForgetPwdTextListener implements InverseBindingListener {
  final ForgetPwdBindingImpl binding;

  ForgetPwdTextListener(ForgetPwdBindingImpl binding) {
    this.binding = binding;
  }

  @Override
  public void onChange() {
    // pushes the edited text back into the view model
    java.lang.String inputFieldText = TextViewBindingAdapter.getTextString(binding.inputField);
    ForgetPwdVM forgetPwdViewModel = binding.mForgetPwdViewModel;
    boolean forgetPwdViewModelJavaLangObjectNull = false;

    forgetPwdViewModelJavaLangObjectNull = ((forgetPwdViewModel) != (null));
    // When no view model is set, the edited text is dropped.
    if (forgetPwdViewModelJavaLangObjectNull) {



        forgetPwdViewModel.setAccount(inputFieldText);
    }
  }
}
