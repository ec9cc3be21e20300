/*
 * Shows one episode in a bottom sheet with its title, HTML description and rows for download,
 * like, share and cancel. showEpisode builds a new dialog on each call, binds the views with
 * ButterKnife and sets the download and like rows from the episode's current state. It also hides
 * the share row. Row taps reach download, favorite, shareEpisode and onCance through the generated
 * binding, and each acts on the stored episode and closes the sheet. Trimming the description and
 * expanding the sheet happen in tasks posted after the text is laid out.
 */
package com.elrinix.app.podcast.ui.customized;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import com.lidroid.xutils.http.HttpHandler;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.download.DownloaderService;
import com.elrinix.app.podcast.event.EpisodeEvent;
import com.elrinix.app.podcast.event.DownloadDeletedEvent;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.sync.EpisodeRepository;
import com.elrinix.app.podcast.utils.ShareUtil;
import com.orhanobut.logger.Logger;

public class EpisodeItemDialog {

    @BindView(R.id.tv_episode_title)
    TextView tvTitle;
    @BindView(R.id.tv_episode_description)
    TextView tvDes;
    @BindView(R.id.btn_more)
    TextView tvMore;
    @BindView(R.id.share_menu)
    ListItemMenu mShareMenu;
    @BindView(R.id.view_share_divider)
    View mShareDivider;
    @BindView(R.id.download_menu)
    ListItemMenu mDownloadMenu;
    @BindView(R.id.favorite_menu)
    ListItemMenu mLikeMenu;

    /**
     * Replaced on every showEpisode call, so dismiss and onCance act only on the latest dialog.
     */
    private BottomSheetDialog dialog;

    private Context context;

    private Episode episode;
    /**
     * Used for the share text. When it is unset, shareEpisode loads it from the database by the
     * episode's podcast id and keeps it.
     */
    private Podcast podcast;

    public EpisodeItemDialog(Context context) {
        this.context = context;
    }

    /**
     * Closes the dialog only if one is showing. Any exception from dismissing is logged rather
     * than thrown.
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

    public void showEpisode(Episode episode) {
        this.episode = episode;

        dialog = new BottomSheetDialog(context);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View view = LayoutInflater.from(context).inflate(R.layout.episode_item_detail_dialog, null);

        // Binding has to happen before any of the view fields below are used.
        ButterKnife.bind(this, view);

        // Only a completed download shows the remove label and downloaded icon. Every other state,
        // including waiting or loading, shows the download label.
        if (episode.getState() == HttpHandler.State.SUCCESS) {
            mDownloadMenu.setMenuIcon(R.mipmap.player_icon_downloaded);
            mDownloadMenu.setMenuName(R.string.remove_download);
        } else {
            mDownloadMenu.setMenuName(R.string.download);
            mDownloadMenu.setMenuIcon(R.mipmap.player_icon_download);
        }

        // is_like 0 means not liked. Any other value shows the liked icon.
        if (episode.getIs_like() == 0) {
            mLikeMenu.setMenuIcon(R.mipmap.pdc_popmenu_like_menu_icon);
        } else {
            mLikeMenu.setMenuIcon(R.mipmap.pdc_popmenu_liked_menu_icon);
        }

        mShareMenu.setVisibility(View.GONE);
        mShareDivider.setVisibility(View.GONE);

        tvTitle.setText(episode.getTitle());
        tvDes.setText(Html.fromHtml(episode.getContent()));
        tvDes.setMovementMethod(LinkMovementMethod.getInstance());
        // Posted so the line count is read after the text view has laid out the description. The
        // task clamps long text to five lines and expands the sheet.
        tvDes.post(new ExpandDescriptionRunnable(this, view));

        tvMore.setOnClickListener(new EpisodeDescriptionToggleListener(this, view));

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setOnShowListener(new EpisodeDialogShowListener(this, view));
        dialog.show();
    }

    /**
     * Acts by download state. No download, a failed one or a cancelled one is queued through
     * enqueueWithWifiCheck. A completed one is dequeued and announced with a DownloadDeletedEvent.
     * Waiting, started or loading ones are dequeued. The sheet closes afterwards in every handled
     * state.
     */
    @OnClick(R.id.download_menu)
    public void download(View view) {
        switch (episode.getState()) {

            case NULL:
                DownloaderService.enqueueWithWifiCheck(context, episode.getId());
                break;

            case SUCCESS:
                DownloaderService.dequeue(context, episode.getId());
                // The event carries both the podcast id and the episode id of the removed
                // download.
                EventBus.getDefault().post(new DownloadDeletedEvent(episode.getPodcast_id(), episode.getId()));
                break;

            case FAILURE:
            case CANCELLED:
                DownloaderService.enqueueWithWifiCheck(context, episode.getId());
                break;

            case WAITING:
            case STARTED:
            case LOADING:
                DownloaderService.dequeue(context, episode.getId());
                break;

        }
        dismiss();
    }

    /**
     * Flips the like flag locally first, so 0 becomes 1 and any other value becomes 0. It then
     * asks EpisodeRepository to toggle the like, posts an EpisodeEvent with the updated episode
     * and closes the sheet.
     */
    @OnClick(R.id.favorite_menu)
    public void favorite(View view) {
        if (this.episode != null) {
            episode.setIs_like(episode.getIs_like() == 0 ? 1 : 0);
            (new EpisodeRepository()).toggleLike(this.episode, null);
            EventBus.getDefault().post(new EpisodeEvent(episode));
        }
        dismiss();
    }

    /**
     * Unlike dismiss, this skips the isShowing check. Exceptions are still logged rather than
     * thrown.
     */
    @OnClick(R.id.cancel_menu)
    public void onCance(View view) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e("error:%s", e);
        }

    }


    public void setPodcast(Podcast podcast) {
        this.podcast = podcast;
    }

    @OnClick(R.id.share_menu)
    public void shareEpisode(View view) {
        // Unless the episode, its title and its share link are all present, nothing happens and
        // the sheet stays open.
        if (this.episode != null && episode.getTitle() != null && episode.getShare_link() != null) {
            String content;
            if (podcast == null) {
                try {
                    // A failed lookup is logged and leaves podcast null. Sharing is then skipped,
                    // but the sheet still closes.
                    podcast = PodcastDbManager.getInstance().getPodcast(episode.getPodcast_id());
                } catch (Exception e) {
                    Logger.e("error:%s", e);
                }
            }
            if (podcast != null) {
                content = String.format("I love %s | %s, let's play it!\n%s", podcast.getTitle(), episode.getTitle(), episode.getShare_link());
                ShareUtil.shareText(context, content);
            }
            dismiss();
        }
    }
}
