package com.elrinix.app.podcast.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.sync.TokenManager;
import com.elrinix.app.podcast.utils.ActivityUtils;
import com.elrinix.app.podcast.utils.SharedPrefs;

import com.orhanobut.logger.Logger;

/**
 * Splash screen that waits three seconds, then sends the user to login or to the channels screen
 * depending on the stored access token.
 */
public class LauncherActivity extends AppCompatActivity {


    private Handler handler = new Handler();
    private Runnable navigateRunnable = new LauncherMainRedirectTask(this);

    final void openPreLogin() {
        final Intent intent = new Intent(this, PreLoginActivity.class);
        startActivity(intent);
        finish();
    }

    final void openChannels(){
        final Intent intent = new Intent(this, ChannelsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtils.applyScreenOrientation(this);

        Logger.i("episode id = %s", getIntent().getStringExtra("episode_id"));
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);

        // no access token: go to login
        if (TextUtils.isEmpty(SharedPrefs.getAccessToken(App.appContext)) ) {
            // onDestroy cancels this task with the handler's others if the screen is left early.
            handler.postDelayed(new LauncherLoginRedirectTask(this), 3000L);
        }else {
            if(TokenManager.isTokenExpired()){
                // With an expired token, the next screen is chosen by the refresh callback instead
                // of the timer.
                TokenManager.refreshToken(new TokenRefreshCallback(this, this));
            }else{
                // if logged in user exists, move to channels
                handler.postDelayed(navigateRunnable, 3000L);
            }

        }

    }


    @Override
    protected void onDestroy(){
        if(handler != null){
            // Cancels the pending move to the channels or pre-login screen so it does not start
            // after this activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
