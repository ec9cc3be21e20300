/*
 * Copies what the user types in LoginBindingImpl's accountInput back into the login view model's
 * username field, the reverse of the text binding that LoginBindingImpl applies in
 * executeBindings. LoginBindingImpl attaches it to accountInput as that view's inverse listener.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class AccountInverseListener implements InverseBindingListener {
    final LoginBindingImpl binding;
	AccountInverseListener(LoginBindingImpl binding) {
		this.binding = binding;
	}

    /**
     * Runs on each text change. If the binding has no view model, or the view model returns no
     * username field, the typed text is dropped without an error.
     */
    @Override
    public void onChange() {
        // Inverse of viewModel.getUsername().get()
        //         is viewModel.getUsername().set((java.lang.String) text)
        java.lang.String text = TextViewBindingAdapter.getTextString(binding.accountInput);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.elrinix.app.podcast.ui.home.LoginViewModel viewModel = binding.mViewModel;
        // viewModel.getUsername() != null
        boolean viewModelUsernameJavaLangObjectNull = false;
        // viewModel.getUsername()
        android.databinding.ObservableField<java.lang.String> viewModelUsername = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelUsername = viewModel.getUsername();

            viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
            if (viewModelUsernameJavaLangObjectNull) {




                viewModelUsername.set(text);
            }
        }
    }
}
