/*
 * Handles the login screen's title bar: the left button finishes the screen with a fade and
 * slide-out animation, and the right button does nothing.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.widget.TitleBar;

class LoginTitleClickListener implements TitleBar.TitleClickListener {
  final LoginActivity activity;

  LoginTitleClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLeftBtnClick(View view) {
    activity.finish();
    activity.overridePendingTransition(R.anim.fade_forward, R.anim.slide_out_right);
  }

  @Override
  public void onRightBtnClick(View view) {
  }
}
