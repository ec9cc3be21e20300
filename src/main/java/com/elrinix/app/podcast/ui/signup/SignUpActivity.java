package com.elrinix.app.podcast.ui.signup;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.base.CommonBaseActivity;
import com.elrinix.app.podcast.databinding.SignUpBinding;
import com.elrinix.app.podcast.sync.TokenManager;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.elrinix.app.podcast.widget.TitleBar;

/**
 * Sign-up screen: a password that AppUtil.isValidPassword refuses is not sent; a created account
 * is signed in and the channels screen opens, as after the email login.
 */
public class SignUpActivity extends CommonBaseActivity implements View.OnClickListener, TitleBar.TitleClickListener {

    private SignUpBinding binding;
    private SignUpVm viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        viewModel = ViewModelProviders.of(this).get(SignUpVm.class);
        binding.titleBar.setDisplay(5);
        binding.titleBar.init(R.drawable.cancel_btn_bg, 0, R.string.sign_up);
        binding.titleBar.setListener(this);
        binding.setVm(viewModel);
        binding.signUpButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String password = viewModel.getPassword().get();
        if (!AppUtil.isValidPassword(password)) {
            AppUtil.showToast(getString(R.string.sign_up_pwd_rule, PbConf.SIGNUP_MIN_PWD_LEN), this);
            return;
        }
        showLoading(true);
        addSubscription(TokenManager.signUp(viewModel.getUsername().get(), password, new SignUpCallback(this)));
    }

    void showLoading(boolean loading) {
        binding.signUpButton.setEnabled(!loading);
        binding.loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    void onSignedUp() {
        SharedPrefs.saveSsoLoginState(false);
        startActivity(new Intent(this, ChannelsActivity.class));
        finish();
    }

    @Override
    public void onLeftBtnClick(View view) {
        finish();
        overridePendingTransition(R.anim.fade_forward, R.anim.slide_out_right);
    }

    @Override
    public void onRightBtnClick(View view) {
    }
}
