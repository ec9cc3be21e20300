/*
 * Shows the license screen from a data-bound layout given a LicenseVM; start opens it from a given
 * context.
 */
package com.elrinix.app.podcast.ui.license;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.databinding.LicenseBinding;

/**
 * Shows the license text.
 */
public class LicenseActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LicenseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LicenseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_license);
        // The binding stays local because nothing reads it after onCreate; the model comes from
        // ViewModelProviders, so it is kept across rotation.
        binding.setViewModel(ViewModelProviders.of(this).get(LicenseVM.class));
    }
}
