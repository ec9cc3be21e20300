/*
 * Copies what the user types in LoginBindingImpl's passwordInput back into the login view model's
 * password field. LoginBindingImpl attaches it alongside the account listener.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class PasswordInverseListener implements InverseBindingListener {
    final LoginBindingImpl binding;
	PasswordInverseListener(LoginBindingImpl binding) {
		this.binding = binding;
	}

    /**
     * Each text change reads passwordInput through TextViewBindingAdapter. A missing view model or
     * a null password field drops the text without an error.
     */
    @Override
    public void onChange() {
        // Inverse of viewModel.getPassword().get()
        //         is viewModel.getPassword().set((java.lang.String) text)
        java.lang.String text = TextViewBindingAdapter.getTextString(binding.passwordInput);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.elrinix.app.podcast.ui.home.LoginViewModel viewModel = binding.mViewModel;
        // viewModel.getPassword()
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        // viewModel.getPassword() != null
        boolean viewModelPasswordJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelPassword = viewModel.getPassword();

            viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
            if (viewModelPasswordJavaLangObjectNull) {




                // LoginBindingImpl registers this field as its local field 1, so setting it marks
                // the password bit, and the next bind writes the value into passwordInput.
                viewModelPassword.set(text);
            }
        }
    }
}
