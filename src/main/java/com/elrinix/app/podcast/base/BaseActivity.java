package com.elrinix.app.podcast.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.widget.TitleBar;

/**
 * Base of the screens with the app's title bar: the window starts as the title bar over an empty
 * content area, which inflateContentLayout fills. A screen that sets its own content view has no
 * title bar on screen.
 */
public class BaseActivity extends CommonBaseActivity {

    private ViewGroup rootView;
    private TitleBar titleBar;
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two lookups below need this layout. A subclass that sets its own content view after
        // super.onCreate replaces it, so rootView and titleBar then point at views that are not on
        // screen.
        setContentView(R.layout.activity_base);
        rootView = (ViewGroup) findViewById(R.id.base_root_view);
        titleBar = (TitleBar) findViewById(R.id.base_title_bar);
    }

    /**
     * Adds the layout below the title bar.
     */
    public void inflateContentLayout(int layoutId) {
        // attachToRoot is true, so the inflated views are added to rootView directly; calling this
        // twice stacks two layouts.
        LayoutInflater.from(this).inflate(layoutId, rootView, true);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void showToast(String message) {
        AppUtil.showToast(message, this);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to give the input method, so nothing is
        // hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void dismissProgressDialog() {
        // progressDialog stays null until a subclass creates one; checking isShowing lets this be
        // called any number of times.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void playSlideOutTransition() {
        overridePendingTransition(R.anim.fade_forward, R.anim.slide_out_right);
    }

    /**
     * Called once the screen has finished: plays the slide-out transition.
     */
    public void afterFinish() {
        playSlideOutTransition();
    }
}
