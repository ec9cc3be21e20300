/*
 * Flips the view model's passwordVisible flag on each click; the flag starts false in
 * LoginViewModel.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final LoginViewModel viewModel;

    ToggleClickListener(LoginViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        boolean visible = viewModel.getPasswordVisible().get();
        viewModel.getPasswordVisible().set(!visible);
    }
}
