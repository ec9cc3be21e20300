package com.elrinix.app.podcast.ui.holder;

import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrinix.app.lenovo.R;

/**
 * Holds the views of the episode description popup, which are bound by
 * DescriptionPopViewHolder_ViewBinding through the resource ids given below.
 */
public class DescriptionPopViewHolder {

    /**
     * Bound to the close button through the view binding's click listener. The holder keeps no
     * popup of its own to close.
     */
    @OnClick(R.id.ib_close_button)
    public void close() {
    }

    @BindView(R.id.ib_close_button)
    ImageButton btnClose;

    @BindView(R.id.tv_episode_title)
    TextView tvEpiTitle;

    @BindView(R.id.tv_pub_time)
    TextView tvPubTime;

    @BindView(R.id.tv_episode_description)
    TextView tvDesc;

    @BindView(R.id.scrollview)
    public ScrollView scrollview;

}
