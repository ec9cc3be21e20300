/*
 * Shows the login form. It inflates activity_login through data binding, gets the activity-scoped
 * LoginViewModel, sets the title bar with a cancel icon and LoginTitleClickListener, and hands the
 * view model to the layout. Changes to the token field reach LoginSuccessCallback, and changes to
 * passwordVisible reach ForgetPasswordNavigator.
 */
package com.elrinix.app.podcast.ui.home;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.base.CommonBaseActivity;
import com.elrinix.app.podcast.databinding.LoginBinding;

public class LoginActivity extends CommonBaseActivity {

    private LoginBinding binding;
    private LoginViewModel viewModel;


    private void initToolbar(){
        binding.titleBar.setDisplay(5);
        binding.titleBar.init(R.drawable.cancel_btn_bg, 0, R.string.login);
        binding.titleBar.setListener(new LoginTitleClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // ViewModelProviders returns the same instance across configuration changes, so field
        // values and the subscription survive rotation.
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        initToolbar();
        viewModel.getToken().addOnPropertyChangedCallback(new LoginSuccessCallback(this));
        viewModel.getPasswordVisible().addOnPropertyChangedCallback(new ForgetPasswordNavigator(this));
        binding.setViewModel(viewModel);
    }
}
