/*
 * Shows a podcast's title and description in a bottom sheet with refresh and cancel rows, building
 * a new dialog on each showPodcast call. ButterKnife binds the text views and routes both rows to
 * onMenuClick. Refresh asks the owning PodcastActivity to fetch the podcast info again, and either
 * row then closes the sheet. The description layout task and the more-button listener both receive
 * this dialog and the content view.
 */
package com.elrinix.app.podcast.ui.customized;

import android.support.design.widget.BottomSheetDialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.ui.home.PodcastActivity;
import com.orhanobut.logger.Logger;

public class PodcastInfoDialog {

    @BindView(R.id.tv_podcast_title)
    TextView tvTitle;
    @BindView(R.id.tv_podcast_description)
    TextView tvDes;
    @BindView(R.id.btn_more)
    TextView tvMore;

    private Podcast podcast;

    private BottomSheetDialog dialog;

    private PodcastActivity activity;

    public PodcastInfoDialog(PodcastActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the dialog only if one is showing. Any exception is logged rather than thrown.
     */
    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e("error:%s", e);
        }
    }

    public void showPodcast(Podcast podcast) {
        this.podcast = podcast;
        dialog = new BottomSheetDialog(activity);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View view = LayoutInflater.from(activity).inflate(R.layout.pdcinfo_menu_pop_layout, null);

        ButterKnife.bind(this, view);

        tvTitle.setText(podcast.getTitle());
        // The subtitle is preferred. The full description is used only when the subtitle is null
        // or empty.
        if (!TextUtils.isEmpty(this.podcast.getSubtitle())) {
            tvDes.setText(Html.fromHtml(this.podcast.getSubtitle()));
        } else {
            tvDes.setText(Html.fromHtml(podcast.getDesc()));
        }
        tvDes.setMovementMethod(LinkMovementMethod.getInstance());
        // Posted to run later on the UI thread, after the text view has been laid out.
        tvDes.post(new PodcastInfoDescriptionLayoutTask(this, view));

        tvMore.setOnClickListener(new PodcastInfoDescriptionToggleListener(this, view));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setOnShowListener(new PodcastInfoShowListener(this, view));
        dialog.show();
    }

    /**
     * Both rows share this handler. Only refresh triggers a fetch, and every tap closes the sheet.
     */
    @OnClick({R.id.refresh_menu, R.id.cancel_menu})
    public void onMenuClick(View view) {
        if (view.getId() == R.id.refresh_menu) {
            activity.fetchPodcastInfo();
        }
        dismiss();
    }
}
