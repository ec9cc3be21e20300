/*
 * Builds the forgot password screen from a data-bound layout and its ForgetPwdVM, then observes
 * the model's click, loading and toast values with helper observers. Those observers reach the
 * binding and the model through the static getters.
 */
package com.elrinix.app.podcast.ui.forgetpwd;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.databinding.ForgetPwdBinding;

/**
 * Forgot password screen: the account is sent to the server and its answer shown in a dialog.
 */
public final class ForgetPwdActivity extends AppCompatActivity {

    private ForgetPwdBinding binding;
    private ForgetPwdVM viewModel;

    public static final ForgetPwdBinding getBinding(ForgetPwdActivity activity) {
        return activity.binding;
    }

    public static final ForgetPwdVM getViewModel(ForgetPwdActivity activity) {
        return activity.viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_pwd);
        // ViewModelProviders keeps one ForgetPwdVM per activity scope, so the typed state survives
        // rotation; the observers are tied to this activity's lifecycle and stop when it is
        // destroyed.
        viewModel = ViewModelProviders.of(this).get(ForgetPwdVM.class);
        binding.setForgetPwdViewModel(viewModel);
        viewModel.getClickEvent().observe(this, new ForgetPwdActionObserver(this));
        viewModel.getLoading().observe(this, new ForgetPwdProgressObserver(this));
        viewModel.getToast().observe(this, new ForgetPwdToastObserver(this));
    }
}
