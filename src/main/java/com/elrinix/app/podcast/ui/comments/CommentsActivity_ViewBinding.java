/*
 * Looks up the comments screen's required views in the given root view and stores them in the
 * activity's fields, then attaches a SendClickListener, given both this binding and the activity,
 * to the send button. unbind reverses this by clearing the activity's fields and removing the
 * button's listener.
 */
package com.elrinix.app.podcast.ui.comments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elrinix.app.lenovo.R;

/**
 * Binds the comments screen's views and sends clicks on the send button to onSend.
 */
public class CommentsActivity_ViewBinding implements Unbinder {
  private CommentsActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for the
   * send button.
   */
  private View sendView;

  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is missing or
    // the view has another type.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComment'", EditText.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment_yet, "field 'tvNoComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSend'");
    sendView = view;
    view.setOnClickListener(new SendClickListener(this, target));
  }

  @Override
  public void unbind() {
    CommentsActivity target = this.target;
    // Clearing target right after this check makes unbind work once; a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.etComment = null;
    target.tvNoComment = null;

    // Detaching the listener lets the button stop referring to the listener, which holds the
    // activity.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
