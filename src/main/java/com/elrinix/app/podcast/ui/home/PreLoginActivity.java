package com.elrinix.app.podcast.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.signup.SignUpActivity;

/**
 * First screen of a signed-out user: both email buttons open the email login, the others single
 * sign-on and sign-up. It stays below the screen it opens, so backing out of that returns here.
 */
public class PreLoginActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_login);
        findViewById(R.id.btn_email_login).setOnClickListener(this);
        // btn_email_log goes to the same email login as btn_email_login.
        findViewById(R.id.btn_email_log).setOnClickListener(this);
        findViewById(R.id.btn_sso_login).setOnClickListener(this);
        findViewById(R.id.btn_sign_up).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_sso_login) {
            startActivity(new Intent(this, SSOLoginActivity.class));
        } else if (id == R.id.btn_sign_up) {
            startActivity(new Intent(this, SignUpActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
