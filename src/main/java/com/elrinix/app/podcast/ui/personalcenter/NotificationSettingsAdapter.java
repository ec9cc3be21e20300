/*
 * Adapts a list of podcasts to rows showing a logo, a title and a notification toggle. The adapter
 * keeps its own copy of the list and a map from podcast id to checked state. updateChecked records
 * a state and refreshes only the matching row; bind applies the stored state and tags the toggle
 * with the podcast id. That tag lets the single shared listener tell which podcast a change
 * belongs to.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationSettingsAdapter extends RecyclerView.Adapter<NotificationSettingsAdapter.ViewHolder> {
    private List<Podcast> podcasts = new ArrayList<>();
    /**
     * Keyed by podcast id. A row whose id has no entry keeps whatever checked state its toggle
     * view already shows.
     */
    private Map<String, Boolean> checkedStates = new HashMap<>();
    private Context context;
    private LayoutInflater inflater;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public NotificationSettingsAdapter(Context context,
                                       CompoundButton.OnCheckedChangeListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        checkedListener = listener;
    }

    /**
     * Stores the state even when no row has that id. It then refreshes only the first row with a
     * matching id, found by a linear scan, and nothing is refreshed when no row matches.
     */
    public void updateChecked(Podcast podcast, boolean checked) {
        checkedStates.put(podcast.getId(), checked);
        for (int i = 0; i < podcasts.size(); i++) {
            if (podcasts.get(i).getId().equals(podcast.getId())) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Podcast podcast = podcasts.get(position);
        holder.bind(podcast);
    }

    public void setPodcasts(List<Podcast> podcasts) {
        // A null or empty list is ignored, so the rows already shown stay on screen rather than
        // being cleared.
        if (podcasts == null || podcasts.size() <= 0) {
            return;
        }
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not affect what is shown until setPodcasts is called again.
        this.podcasts.clear();
        this.podcasts.addAll(podcasts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return podcasts.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.notification_settings_item_layout, parent, false);
        return new ViewHolder(convertView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_podcast_logo)
        ImageView ivPdcLogo;

        @BindView(R.id.tv_podcast_title)
        TextView tvPdcTitle;

        @BindView(R.id.tb_notify)
        ToggleButton tbNotify;

        Podcast podcast;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Podcast podcast) {
            this.podcast = podcast;
            // The logo loads through the app's ImageLoader with the adapter's context, and the
            // title is set directly from the podcast.
            ImageLoader.loadImage(context, podcast.getLogo(), ivPdcLogo);
            tvPdcTitle.setText(podcast.getTitle());
            Boolean state = checkedStates.get(podcast.getId());
            // A null lookup result means no state has been recorded for this id, and unboxing it
            // would throw, so the toggle is left as it is.
            if (state != null) {
                tbNotify.setChecked(state);
            }
            // The tag is set on every bind because a recycled view may still carry the id of the
            // podcast it showed earlier.
            tbNotify.setTag(podcast.getId());
            tbNotify.setOnCheckedChangeListener(checkedListener);
        }
    }
}
