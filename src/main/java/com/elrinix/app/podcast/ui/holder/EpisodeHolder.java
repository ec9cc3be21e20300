/*
 * Row view holder for an episode list. The constructor binds the row's views with ButterKnife,
 * tags the root view with the holder and attaches listeners that post EventBus events for the row
 * and its download button. bind fills the views from an Episode and its EpisodeIdV2. The listeners
 * read the episode field at click time, so a tap acts on whichever episode was bound last.
 */
package com.elrinix.app.podcast.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.http.HttpHandler;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.EpisodeIdV2;
import com.elrinix.app.podcast.utils.AppUtil;

public class EpisodeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivPremium)
    public ImageView ivPremium;

    @BindView(R.id.tv_episode_title)
    public TextView tvTitle;

    @BindView(R.id.tv_loading_status)
    public TextView tvStatus;

    @BindView(R.id.tv_episode_publishdate)
    public TextView tvPubTime;

    @BindView(R.id.iv_download_btn)
    public ImageView ivDlBtn;

    @BindView(R.id.tv_played_completion)
    public TextView tvPlayedComletion;

    @BindView(R.id.tv_liked_count)
    public TextView tvLikedCount;

    @BindView(R.id.ivDlInd)
    public ImageView ivDlInd;

    public Episode episode;
    public EpisodeIdV2 episodeInfo;
    public int filterType;
    public View rootView;

    public EpisodeHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        ButterKnife.bind(this, rootView);
        // The tag lets code that holds only the row view get back to this holder.
        rootView.setTag(this);
        rootView.setOnClickListener(new EpisodeClickListener(this));
        if (ivDlBtn != null) {
            ivDlBtn.setOnClickListener(new EpisodeDownloadClickListener(this));
        }
    }

    public void bind(EpisodeIdV2 episodeIdV2, Episode epi, int filterType) {
        // With a null episode, every view keeps whatever the previous bind set.
        if (epi == null) {
            return;
        }
        this.filterType = filterType;
        this.episode = epi;
        this.episodeInfo = episodeIdV2;
        if (episode.isPremium()) {
            ivPremium.setVisibility(View.VISIBLE);
        } else {
            ivPremium.setVisibility(View.GONE);
        }
        tvTitle.setText(episode.getTitle());
        tvPubTime.setText(AppUtil.formatDate(Long.valueOf(episode.getPublish_time())));
        // Concatenating with an empty string produces text, so setText never treats the count as a
        // string resource id.
        tvLikedCount.setText(episodeIdV2.getLikedCount() + "");

        if (episode.isPlayedCompleted()) {
            tvPlayedComletion.setVisibility(View.VISIBLE);
        } else {
            tvPlayedComletion.setVisibility(View.GONE);
        }
        // The status text depends on the download state. NULL shows the duration with no
        // indicator, SUCCESS shows the duration with the downloaded indicator, and any other state
        // shows download progress.
        if (episode.getState() == HttpHandler.State.NULL) {
            tvStatus.setText(AppUtil.formatDuration(Integer.valueOf(episode.getDuration())));
            ivDlInd.setVisibility(View.GONE);
        }

        else if (episode.getState() == HttpHandler.State.SUCCESS) {
            tvStatus.setText(AppUtil.formatDuration(Long.valueOf(episode.getDuration())));
            ivDlInd.setVisibility(View.VISIBLE);
        } else {
            ivDlInd.setVisibility(View.GONE);
            // Progress as a percentage of file length. For example, 512 of 2048 gives 25. The
            // float math keeps the fraction until the int cast truncates it.
            int dlPercent = (int) (PodcastDbManager.getInstance().getDownloadedProgress(episode.getId()) * 100.0f / episode.getFileLength());
            // Results outside 0 to 100 fall back to the plain "Downloading..." text.
            if (dlPercent >= 0 && dlPercent <= 100) {
                tvStatus.setText("Downloading " + dlPercent + "%");
            } else {
                tvStatus.setText("Downloading...");
            }
        }
    }
}
