/*
 * Shows followed podcasts in a three-column grid through data binding, with an activity-scoped
 * FollowingVM and a FollowingAdapter that sends taps to FollowingItemListener. Observers follow
 * the view model's list, loading flag and toast text, and loadFollowing starts the first load.
 * showUnfollowDialog asks for confirmation before anything changes. OK hands the podcast and its
 * index to UnfollowConfirmListener, and Cancel uses the shared DismissDialogListener.DISMISS. The
 * static accessors let other classes of this package reach the view model, adapter and binding.
 */
package com.elrinix.app.podcast.ui.following;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.base.CommonBaseActivity;
import com.elrinix.app.podcast.databinding.FollowingBinding;
import com.elrinix.app.podcast.model.Podcast;

/**
 * Followed podcasts in a three-column grid. A tap opens the podcast; the button follows it, or
 * unfollows it after a confirm dialog.
 */
public class FollowingActivity extends CommonBaseActivity {

    private FollowingBinding binding;
    private FollowingVM viewModel;
    private FollowingAdapter adapter;

    static FollowingVM getViewModel(FollowingActivity activity) {
        return activity.viewModel;
    }

    static FollowingAdapter getAdapter(FollowingActivity activity) {
        return activity.adapter;
    }

    static FollowingBinding getBinding(FollowingActivity activity) {
        return activity.binding;
    }

    /**
     * Only builds and shows the dialog. The podcast and index are used only if OK is pressed, and
     * nothing happens on cancel.
     */
    void showUnfollowDialog(Podcast podcast, int index) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.unfollow_confirm, podcast.getTitle()))
                .setPositiveButton(android.R.string.ok, new UnfollowConfirmListener(this, podcast, index))
                .setNegativeButton(R.string.cancel, DismissDialogListener.DISMISS)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_following);
        viewModel = ViewModelProviders.of(this).get(FollowingVM.class);
        binding.setFollowingViewModel(viewModel);

        binding.titleBar.setDisplay(5);
        binding.titleBar.init(R.drawable.back_btn_bg, 0, R.string.following);
        // Unlike the favourites screen, the title bar listener here is TitleBarClickListener.
        binding.titleBar.setListener(new TitleBarClickListener(this));

        adapter = new FollowingAdapter(this, new FollowingItemListener(this));
        // The grid has three cells per row, and the decoration is added before the adapter is
        // attached.
        binding.followingList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.followingList.addItemDecoration(new FollowingItemDecoration());
        binding.followingList.setAdapter(adapter);

        // The activity is the lifecycle owner, so the three observers receive values only while it
        // is started.
        viewModel.getData().observe(this, new FollowingListObserver(this));
        viewModel.getLoading().observe(this, new ProgressVisibilityObserver(this));
        viewModel.getToast().observe(this, new ToastMessageObserver(this));
        viewModel.loadFollowing();
    }
}
